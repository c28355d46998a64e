/*
 * Mutable holder for a session's activity, context, set of LocalAdInfo tags, tag string, a
 * no-argument action and a CoroutineScope. copy returns a new state that shares the context and
 * scope and gets its own copy of the tag set. The copy does not carry over activity, tag or
 * factory: activity and tag start null, and factory is the default no-op.
 */
package state;

import android.app.Activity;
import android.content.Context;

import app.ad.local.LocalAdInfo;

import java.util.HashSet;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class SessionState {
   private Activity activity;

   private Context context;

   /**
    * Starts empty. getTags returns this live set, so changes made by callers affect this state
    * directly.
    */
   private HashSet<LocalAdInfo> tags = new HashSet<>();
   private String tag;

   /**
    * The default action returns Unit.INSTANCE and does nothing. getFactory therefore never returns
    * null unless setFactory(null) is called.
    */
   private Function0<Unit> factory = () -> defaultFactory();

   private CoroutineScope repository;

   private static final Unit defaultFactory() {
      return Unit.INSTANCE;
   }

   public final SessionState copy() {

      SessionState newState = new SessionState();
      newState.context = this.context;
      // A new set means adding or removing tags in the copy leaves the original alone. The
      // LocalAdInfo elements themselves are shared between the two.
      newState.tags = new HashSet<>(this.tags);
      newState.repository = this.repository;
      return newState;
   }

   public final HashSet<LocalAdInfo> getTags() {
      return this.tags;
   }

   public final Function0<Unit> getFactory() {
      return this.factory;
   }

   public final String getTag() {
      return this.tag;
   }

   public final CoroutineScope getRepository() {
      return this.repository;
   }

   @Nullable
   public final Activity getActivity() {


      return this.activity;
   }

   @Nullable
   public final Context getContext() {


      return this.context;
   }

   public final void setActivity(Activity activity) {
      this.activity = activity;
   }

   public final void setContext(Context context) {
      this.context = context;
   }

   public final void setFactory(Function0<Unit> clickAction) {

      // Replaces the action returned by getFactory; the default no-op is not kept.
      this.factory = clickAction;
   }

   public final void setTag(String tag) {

      this.tag = tag;
   }

   public final void setRepository(CoroutineScope repository) {

      this.repository = repository;
   }
}
