/*
 * Wraps a UnifiedBannerView as an AbstractBuilder whose release casts the target back to that view
 * and destroys it.
 */
package ads3;

import com.qq.e.ads.banner2.UnifiedBannerView;

import app.builder.AbstractBuilder;

public final class BannerAdWrapper extends AbstractBuilder {
    public BannerAdWrapper(UnifiedBannerView view) {
        super(view);
    }



    @Override
    public void release() {
        ((UnifiedBannerView) getTarget()).destroy();
    }
}
