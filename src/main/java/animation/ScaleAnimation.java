/*
 * Supplies a pair of scale animators that grow a view from a starting factor back to full size.
 */
package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 缩放动画实现类
 * 通过把视图从起始缩放比例放大到原始大小来创建动画效果
 * 实现了AnimatorProvider接口
 */
public class ScaleAnimation implements AnimatorProvider {

    /** 起始缩放比例 */
    private final float scale;

    public ScaleAnimation() {
        // Defaults to starting at half size.
        this(0.5f);
    }

    /**
     * 构造函数
     * 
     * @param scale 起始缩放比例
     */
    public ScaleAnimation(float scale) {
        this.scale = scale;
    }

    /**
     * 创建动画Animator数组
     * 包含X轴和Y轴两个方向的缩放动画
     * 
     * @param view 动画目标视图
     * @return 缩放动画Animator数组
     */
    @Override
    public Animator[] createAnimators(View view) {
        // Both animators end at 1; for example, scale 0.5 grows the view from half its width and
        // height.
        return new ObjectAnimator[]{
                ObjectAnimator.ofFloat(view, "scaleX", scale, 1),
                ObjectAnimator.ofFloat(view, "scaleY", scale, 1)
        };
    }
}
