// Stand-in for the Tencent HTTPDNS SDK (com.tencent.msdk.dns): resolves through the system resolver instead of HTTPDNS.
package com.tencent.msdk.dns;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class MSDKDnsResolver {
    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    private MSDKDnsResolver() {
    }

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DnsConfig config) {
    }

    /**
     * Returns the host's addresses joined by ';', or "0" when it does not resolve.
     */
    public String getAddrByName(String domain) {
        try {
            StringBuilder ips = new StringBuilder();
            for (InetAddress address : InetAddress.getAllByName(domain)) {
                if (ips.length() > 0) {
                    ips.append(';');
                }
                ips.append(address.getHostAddress());
            }
            return ips.length() > 0 ? ips.toString() : "0";
        } catch (UnknownHostException e) {
            return "0";
        }
    }
}
