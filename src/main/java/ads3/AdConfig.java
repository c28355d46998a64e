/*
 * Holds the settings for one ad slot: a set of LocalAdInfo items, a nullable slot id, an enabled
 * flag (default true), context and activity, colour, corner radius, label, a CoroutineScope and
 * three callbacks. The callbacks default to no-ops that return Unit.INSTANCE, so they can be
 * invoked without null checks until a setter replaces them. copy() makes a partial duplicate whose
 * item set is its own, while the elements and the other shared references point to the same
 * objects.
 */
package ads3;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.ad.local.LocalAdInfo;
import app.builder.AbstractBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

import java.util.HashSet;

import org.jetbrains.annotations.Nullable;

public final class AdConfig {

    /**
     * getItems returns this set itself, so adding to what it returns changes this config; only
     * copy() gives a separate set.
     */
    private HashSet<LocalAdInfo> items = new HashSet<>();

    /**
     * Being boxed and given no initial value, it reads back null until setSlotId is called.
     */
    private Integer slotId ;

    private boolean enabled = true;

    private Context context = null;
    private Activity activity = null;

    /**
     * A Compose colour stored in its packed long form (Color.value), not as an ARGB int. White here.
     */
    private long backgroundColor = 0xFFFFFFFF00000000L;


    /**
     * The default lambdas are instance fields, so each AdConfig gets its own. copy() does not
     * transfer them, so a copy falls back to these no-ops.
     */
    private Function1<AbstractBuilder, Unit> onBannerCreated = builder -> ignoreWrapper(builder);


    private Function0<Unit> onRelease = () -> ignore();

    private Function1<View, Unit> viewFactory = view -> ignoreView(view);

    private String label;

    private CoroutineScope adInfo;

    /**
     * Set through BannerBuilder.setRadius, in pixels.
     */
    private int radius;

    public AdConfig() {
    }

    // Label, activity and callbacks are not carried over to the copy.
    public final AdConfig copy() {
        AdConfig copysdf =  new AdConfig();
        // A new HashSet stops later adds or removes on either config from reaching the other. The
        // LocalAdInfo elements themselves are shared.
        copysdf.items = new HashSet<>(this.items);
        copysdf.slotId = this.slotId;
        copysdf.enabled = this.enabled;
        // The context and the coroutine scope are passed by reference, so both configs use the
        // same objects.
        copysdf.context = this.context;
        copysdf.backgroundColor = this.backgroundColor;
        copysdf.adInfo = this.adInfo;
        copysdf.radius = this.radius;



        return copysdf;
    }

    public final HashSet<LocalAdInfo> getItems() {
        return this.items;
    }

    public final Integer getSlotId() {
        return slotId;
    }
    public final boolean isEnabled() {
        return this.enabled;
    }


    public final long getBackgroundColor() {
        return this.backgroundColor;
    }

    public final CoroutineScope getAdInfo() {
        return this.adInfo;
    }

    public final Function1<AbstractBuilder, Unit> getOnBannerCreated() {
        return this.onBannerCreated;
    }

    @Nullable
    public final Activity getActivity() {
        return this.activity;
    }

    @Nullable
    public final Context getContext() {
        return this.context;
    }

    public final Function0<Unit> getOnRelease() {
        return this.onRelease;
    }

    public final Function1<View, Unit> getViewFactory() {
        return this.viewFactory;
    }

    public final int getRadius() {
        return this.radius;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void setAdInfo(CoroutineScope adInfo) {
        this.adInfo = adInfo;
    }

    public final void setBackgroundColor(long backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setOnBannerCreated(Function1<AbstractBuilder, Unit> onBannerCreated) {
        this.onBannerCreated = onBannerCreated;
    }

    public final void setOnRelease(Function0<Unit> onRelease) {
        this.onRelease = onRelease;
    }

    public final void setViewFactory(Function1<View, Unit> viewFactory) {
        this.viewFactory = viewFactory;
    }

    public final void setRadius(int radius) {
        this.radius = radius;
    }

    public final void setLabel(String label) {
        this.label=label;
    }



    public final void setSlotId(Integer slotId) {
        this.slotId=slotId;
    }
    public final void setEnabled(boolean enabled) {
        this.enabled=enabled;
    }




    /**
     * These are the targets of the default lambdas. Each ignores its argument and returns
     * Unit.INSTANCE, the value a Kotlin function type expects from a function with no result.
     */
    private static final Unit ignoreWrapper(AbstractBuilder builder) {
        return Unit.INSTANCE;
    }

    private static final Unit ignore() {
        return Unit.INSTANCE;
    }
    private static final Unit ignoreView(View view) {
        return Unit.INSTANCE;
    }
}
