package ads3;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.compose.ui.graphics.Color;

import admodel.AdInfo;

import app.builder.AbstractBuilder;

import kotlin.Unit;

import functions.ClickAction;
import functions.Consumer2;

import java.util.HashSet;

import org.jetbrains.annotations.Nullable;

/**
 * Mutable settings for one ad slot. It starts enabled, with a white background and callbacks that
 * do nothing and return Unit.INSTANCE.
 */
public final class AdConfig {

    /**
     * getItems returns this same set, so changes made through it change this config.
     */
    private HashSet items = new HashSet();

    /**
     * Null until setSlotId is called.
     */
    private Integer slotId ;

    private boolean enabled = true;

    private Context context = null;
    private Activity activity = null;

    /**
     * A Compose colour stored in its packed long form, not as an ARGB int.
     */
    private long backgroundColor = Color.Companion.getWhite_0d7_KjU();


    private Consumer2 onBannerCreated = builder -> ignoreWrapper((AbstractBuilder) builder);


    private ClickAction onRelease = () -> ignore();

    private Consumer2 viewFactory = view -> ignoreView((View) view);

    private String label;

    private AdInfo adInfo;

    public AdConfig() {
    }

    // Label, activity and callbacks are not carried over to the copy.
    public final AdConfig copy() {
        AdConfig copysdf =  new AdConfig();
        // The copy gets its own set, so adding or removing items does not affect the original. The
        // elements themselves are shared.
        copysdf.items = new HashSet(this.items);
        copysdf.slotId = this.slotId;
        copysdf.enabled = this.enabled;
        // Context and adInfo are shared by reference with the copy.
        copysdf.context = this.context;
        copysdf.backgroundColor = this.backgroundColor;
        copysdf.adInfo = this.adInfo;



        return copysdf;
    }

    /**
     * Returns the live set, not a snapshot.
     */
    public final HashSet getItems() {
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

    public final AdInfo getAdInfo() {
        return this.adInfo;
    }

    public final Consumer2 getOnBannerCreated() {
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

    public final ClickAction getOnRelease() {
        return this.onRelease;
    }

    public final Consumer2 getViewFactory() {
        return this.viewFactory;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public final void setBackgroundColor(long backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setOnBannerCreated(Consumer2 onBannerCreated) {
        this.onBannerCreated = onBannerCreated;
    }

    public final void setOnRelease(ClickAction onRelease) {
        this.onRelease = onRelease;
    }

    public final void setViewFactory(Consumer2 viewFactory) {
        this.viewFactory = viewFactory;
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
     * These no-op defaults let the callbacks be invoked before any setter runs.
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
