// Stand-in for the Tencent HTTPDNS SDK (com.tencent.msdk.dns): resolver settings.
package com.tencent.msdk.dns;

public class DnsConfig {
    private DnsConfig() {
    }

    /**
     * Each setter ignores its argument, and build() returns an empty config.
     */
    public static class Builder {
        public Builder dnsId(String dnsId) {
            return this;
        }

        public Builder dnsKey(String dnsKey) {
            return this;
        }

        public Builder aesHttp() {
            return this;
        }

        public DnsConfig build() {
            return new DnsConfig();
        }
    }
}
