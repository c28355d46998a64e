package adconfig;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;

import app.ad.local.LocalAdInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.Nullable;

/**
 * Mutable settings of one interstitial ad request. The show listener hears the end of the ad (closed, failed or
 * none at all), the preload listener its showing. Both start as no-ops returning Unit.INSTANCE.
 */
public final class BuilderConfig {

    /**
     * getAdInfos returns this same set, so changes made through it change this config.
     */
    private HashSet<LocalAdInfo> adInfos = new HashSet<>();

    private String placementId;

    private int adType;

    private Context context;

    private Activity activity;

    /**
     * Orientation of a full-screen video ad; null leaves the platform's default.
     */
    private Integer orientation;

    private CoroutineScope scope;

    private Function0<Unit> showListener = () -> Unit.INSTANCE;

    private Function0<Unit> preloadListener = () -> Unit.INSTANCE;

    /**
     * A copy for one platform's builder: ad infos (own set), placement id, ad type, context, orientation and
     * scope. Activity and listeners are set when the builder is taken from the cache.
     */
    public final BuilderConfig getConfig() {
        BuilderConfig copy = new BuilderConfig();
        copy.adInfos = new HashSet<>(this.adInfos);
        copy.placementId = this.placementId;
        copy.adType = this.adType;
        copy.context = this.context;
        copy.orientation = this.orientation;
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
    public final Integer getOrientation() {
        return this.orientation;
    }

    @Nullable
    public final CoroutineScope getScope() {
        return this.scope;
    }

    public final Function0<Unit> getShowListener() {
        return this.showListener;
    }

    public final Function0<Unit> getPreloadListener() {
        return this.preloadListener;
    }

    public final void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public final void setAdType(int adType) {
        this.adType = adType;
    }

    public final void bindContext(Context context) {
        this.context = context;
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void setScope(CoroutineScope scope) {
        this.scope = scope;
    }

    public final void setShowListener(Function0<Unit> showListener) {
        this.showListener = showListener;
    }

    public final void setPreloadListener(Function0<Unit> preloadListener) {
        this.preloadListener = preloadListener;
    }
}
