package track;

import com.qq.e.ads.nativ.NativeExpressADView;

import app.builder.AbstractBuilder;

/**
 * Releasing destroys the GDT NativeExpressADView that was passed to the constructor.
 */
public final class ExpressAdWrapper extends AbstractBuilder {
    public ExpressAdWrapper(NativeExpressADView view) {
        super(view);
    }

    public NativeExpressADView getView() {
        return (NativeExpressADView) getTarget();
    }

    @Override
    public void release() {
        getView().destroy();
    }
}
