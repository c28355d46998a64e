// Stand-in for the Haorui/Meishu ad SDK (cn.haorui.sdk.core): SDK settings, which the stand-in does not need.
package cn.haorui.sdk.core;

public class HRConfig {
    private HRConfig() {
    }

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder enableDebug(boolean debug) {
            return this;
        }

        public Builder downloadConfirm(int downloadConfirm) {
            return this;
        }

        public HRConfig build() {
            return new HRConfig();
        }
    }
}
