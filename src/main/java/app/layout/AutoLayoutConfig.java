package app.layout;

/**
 * 屏幕适配开关：打开时 AutoLayoutInflater 才检查清单中的设计尺寸
 */
public class AutoLayoutConfig {
    public static boolean enabled;
}
