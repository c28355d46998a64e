/*
 * Supplies the animators to run on a given view, as an array.
 */
package animation;

import android.animation.Animator;
import android.view.View;

/**
 * 为视图创建动画
 */
public interface AnimatorProvider {

    Animator[] createAnimators(View view);
}
