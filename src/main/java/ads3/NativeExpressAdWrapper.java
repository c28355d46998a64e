/*
 * Wraps a TTNativeExpressAd as an AbstractBuilder whose release casts the target back to that ad
 * and destroys it.
 */
package ads3;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.builder.AbstractBuilder;

public final class NativeExpressAdWrapper extends AbstractBuilder {
    public NativeExpressAdWrapper(TTNativeExpressAd ad) {
        super(ad);
    }


    @Override
    public void release() {
        ((TTNativeExpressAd) getTarget()).destroy();
    }

}
