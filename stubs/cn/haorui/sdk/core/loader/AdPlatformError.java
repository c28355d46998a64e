// Stand-in for the Haorui/Meishu ad SDK (cn.haorui.sdk.core.loader): an error from one of the mediated ad platforms.
package cn.haorui.sdk.core.loader;

public class AdPlatformError {
}
