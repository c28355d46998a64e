/*
 * Supplies empty start and repeat handlers, so a subclass needs to implement only onAnimationEnd,
 * the one listener method left abstract.
 */
package animation2;

import android.view.animation.Animation;

public abstract class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
