package toast2;

/**
 * ToastTextFilter：Toast 文本过滤器
 */
public interface ToastTextFilter {

    /**
     * 判断是否允许显示该 Toast
     *
     * @param text Toast 文本内容
     * @return true 表示允许显示，false 表示拦截
     */
    boolean accept(CharSequence text);
}
