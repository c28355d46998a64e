// Stand-in for the Haorui/Meishu ad SDK (cn.haorui.sdk.core.loader): ad click callback.
package cn.haorui.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();
}
