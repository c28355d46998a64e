package presenter;

import me.jessyan.art.mvp.d_2;

/**
 * View 契约接口（MVP 中的 View）
 * <p>
 * 当前接口未定义额外方法
 */
public interface ViewContract extends d_2 {


}
