/*
 * Wraps a ComposeView as an AbstractBuilder whose release is empty, so releasing it destroys
 * nothing.
 */
package ads3;

import androidx.compose.ui.platform.ComposeView;

import app.builder.AbstractBuilder;

public final class ComposeAdWrapper extends AbstractBuilder {
    public ComposeAdWrapper(ComposeView view) {
        super(view);
    }



    @Override
    public void release() {
    }
}
