package track;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashSet;

import app.ad.local.LocalAdInfo;
import app.builder.AbstractBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.Nullable;

/**
 * Mutable settings of one feed ad request. The callbacks start as no-ops returning Unit.INSTANCE.
 */
public final class TrackHelper {

    /**
     * getAdInfos returns this same set, so changes made through it change this config.
     */
    private HashSet<LocalAdInfo> adInfos = new HashSet<>();

    private int count = 1;

    private String placement;

    private Context context;

    private Activity activity;

    /**
     * Width of a platform's express ad view in pixels; null lets the platform fill the width.
     */
    private Integer width;

    private CoroutineScope scope;

    private Function1<AbstractBuilder, Unit> loadCallback = builder -> Unit.INSTANCE;

    private Function1<View, Unit> showCallback = view -> Unit.INSTANCE;

    private Function0<Unit> failCallback = () -> Unit.INSTANCE;

    /**
     * A copy for one platform's builder: ad infos (own set), count, placement, context, width and scope.
     * Activity and callbacks are not carried over; they are set when the builder is taken from the cache.
     */
    public final TrackHelper getAdConfig() {
        TrackHelper copy = new TrackHelper();
        copy.adInfos = new HashSet<>(this.adInfos);
        copy.count = this.count;
        copy.placement = this.placement;
        copy.context = this.context;
        copy.width = this.width;
        copy.scope = this.scope;
        return copy;
    }

    public final HashSet<LocalAdInfo> getAdInfos() {
        return this.adInfos;
    }

    public final String getPlacement() {
        return this.placement;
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
    public final Integer getWidth() {
        return this.width;
    }

    @Nullable
    public final CoroutineScope getScope() {
        return this.scope;
    }

    public final Function1<AbstractBuilder, Unit> getLoadCallback() {
        return this.loadCallback;
    }

    public final Function1<View, Unit> getShowCallback() {
        return this.showCallback;
    }

    public final Function0<Unit> getFailCallback() {
        return this.failCallback;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setPlacement(String placement) {
        this.placement = placement;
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

    public final void setLoadCallback(Function1<AbstractBuilder, Unit> loadCallback) {
        this.loadCallback = loadCallback;
    }

    public final void setShowCallback(Function1<View, Unit> showCallback) {
        this.showCallback = showCallback;
    }

    public final void setFailCallback(Function0<Unit> failCallback) {
        this.failCallback = failCallback;
    }
}
