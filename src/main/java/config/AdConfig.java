package config;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;

import app.ad.local.LocalAdInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.Nullable;

/**
 * Mutable settings of one reward ad request. The close callback hears that the reward was earned, the show
 * callback that the ad ended without it (closed early, failed or none at all). Both start as no-ops returning
 * Unit.INSTANCE.
 */
public final class AdConfig {

    /**
     * getAdInfos returns this same set, so changes made through it change this config.
     */
    private HashSet<LocalAdInfo> adInfos = new HashSet<>();

    private String placementId;

    private Context context;

    private Activity activity;

    private CoroutineScope scope;

    private Function0<Unit> showCallback = () -> Unit.INSTANCE;

    private Function0<Unit> closeCallback = () -> Unit.INSTANCE;

    /**
     * A copy for one platform's builder: ad infos (own set), placement id, context and scope. Activity and
     * callbacks are set when the builder is taken from the cache.
     */
    public final AdConfig copy() {
        AdConfig copy = new AdConfig();
        copy.adInfos = new HashSet<>(this.adInfos);
        copy.placementId = this.placementId;
        copy.context = this.context;
        copy.scope = this.scope;
        return copy;
    }

    public final HashSet<LocalAdInfo> getAdInfos() {
        return this.adInfos;
    }

    public final String getPlacementId() {
        return this.placementId;
    }

    @Nullable
    public final Context getContext() {
        return this.context;
    }

    @Nullable
    public final Activity getActivity() {
        return this.activity;
    }

    @Nullable
    public final CoroutineScope getScope() {
        return this.scope;
    }

    public final Function0<Unit> getShowCallback() {
        return this.showCallback;
    }

    public final Function0<Unit> getCloseCallback() {
        return this.closeCallback;
    }

    public final void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void setScope(CoroutineScope scope) {
        this.scope = scope;
    }

    public final void setShowCallback(Function0<Unit> showCallback) {
        this.showCallback = showCallback;
    }

    public final void setCloseCallback(Function0<Unit> closeCallback) {
        this.closeCallback = closeCallback;
    }
}
