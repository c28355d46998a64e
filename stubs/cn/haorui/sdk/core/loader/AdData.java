// Stand-in for the Haorui/Meishu ad SDK (cn.haorui.sdk.core.loader): bidding data of a loaded ad.
package cn.haorui.sdk.core.loader;

public interface AdData {
    String getEcpm();
}
