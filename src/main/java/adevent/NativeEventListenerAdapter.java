package adevent;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;

/**
 * ATNativeEventListener whose callbacks do nothing; a listener overrides the ones it needs.
 */
public abstract class NativeEventListenerAdapter implements ATNativeEventListener {

    @Override
    public void onAdImpressed(ATNativeAdView view, ATAdInfo atAdInfo) {
    }

    @Override
    public void onAdClicked(ATNativeAdView view, ATAdInfo atAdInfo) {
    }
}
