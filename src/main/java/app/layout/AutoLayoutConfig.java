/*
 * Holds one process-wide static flag, which is false until some code sets it.
 */
package app.layout;

/**
 * 按设计稿尺寸适配布局的开关
 */
public class AutoLayoutConfig {
    public static boolean enabled;
}
