/*
 * Resolves host names for OkHttp in order: Tencent HTTPDNS if its init succeeded, then the
 * platform resolver, then a direct record query to a DNS server taken from the dns_server setting
 * or a default. resolveRecords and applyResolver pick that server from a static flag shared by all
 * instances. resolveRecords flips the flag when the preferred server returns nothing, so later
 * queries start with the other one.
 */
package me.jessyan.art.http;

import android.content.Context;

import com.dallafen.novelmatthew.utils.SpHelper;
import com.lanmelor.DnsServer;
import com.lanmelor.RecordLookup;
import com.tencent.msdk.dns.DnsConfig;
import com.tencent.msdk.dns.MSDKDnsResolver;

import dns.DnsLookupTask;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Dns;

import org.xbill.DNS.Record;
import org.xbill.DNS.Type;

public class DnsUtils implements Dns {
    /**
     * Both point at the configured host when dns_server is set; otherwise each uses its own
     * default address.
     */
    public final DnsServer ipv4Resolver;
    public final DnsServer ipv6Resolver;
    /**
     * Shared by every instance; compareAndSet keeps two threads that fail at once from flipping it
     * twice.
     */
    public final static AtomicBoolean useIpv4 = new AtomicBoolean(true);
    /**
     * Set only when Tencent init throws nothing; while false, lookup skips HTTPDNS.
     */
    public boolean tencentReady = false;

    public DnsUtils(Context context) throws UnknownHostException {
        // Initialize Tencent DNS
        initTencentDns(context);
        
        // Both servers are queried on the standard DNS port 53.
        // The dns_server setting (host or host:port, as DnsLookupTask reads it) replaces both servers.
        String server = SpHelper.getInstance().getString(DnsLookupTask.KEY_DNS_SERVER, "");
        int colon = DnsLookupTask.portColon(server);
        int port = colon > 0 ? Integer.parseInt(server.substring(colon + 1)) : 53;
        ipv4Resolver = new DnsServer(server.isEmpty() ? "223.5.5.5" : colon > 0 ? server.substring(0, colon) : server);
        ipv4Resolver.setPort(port);
        ipv6Resolver = new DnsServer(server.isEmpty() ? "2400:3200::1" : colon > 0 ? server.substring(0, colon) : server);
        ipv6Resolver.setPort(port);
    }

    public final Record[] resolveRecords(String host) throws Exception {
        RecordLookup recordLookup = new RecordLookup(host, 255);
        boolean wasIpv4 = useIpv4.get();
        recordLookup.setServer(wasIpv4 ? this.ipv4Resolver : this.ipv6Resolver);
        Record[] records = recordLookup.fetchRecords();

        // 如果第一次返回null，尝试另一个DNS服务器
        if (records == null) {
            // The flag stays flipped even if the second server also returns null.
            useIpv4.compareAndSet(wasIpv4, !wasIpv4);
            recordLookup.setServer(wasIpv4 ? this.ipv6Resolver : this.ipv4Resolver);
            records = recordLookup.fetchRecords();
        }

        if (records == null) {
            throw new UnknownHostException(host);
        }

        return records;
    }
    /**
     * Initialize Tencent DNS resolver
     */
    public final void initTencentDns(Context context) {
        try {
            DnsConfig config = new DnsConfig.Builder()
                    .dnsId("YOUR_DNS_ID")  // 替换为您的DNSID
                    .dnsKey("YOUR_DNS_KEY")   // 替换为您的加密密钥
                    .aesHttp()
                    .build();

            MSDKDnsResolver.getInstance().init(context, config);
            tencentReady = true;
        } catch (Exception e) {
            // 初始化失败，但不影响后续使用其他DNS解析器
        }
    }

    public final void applyResolver(RecordLookup recordLookup) {
        // Sets the currently preferred server on a caller's query, with no failover to the other
        // server.
        recordLookup.setServer(useIpv4.get() ? this.ipv4Resolver : this.ipv6Resolver);
    }

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {

        // 1. 优先尝试腾讯云 DNS 解析（HTTPDNS）
        if (tencentReady) {
            try {
                String ips = MSDKDnsResolver.getInstance().getAddrByName(host);
                if (ips != null && !ips.isEmpty()) {
                    String[] ipArray = ips.split(";");
                    if (ipArray.length > 0) {
                        List<InetAddress> result = new ArrayList<>(ipArray.length);
                        for (String ip : ipArray) {
                            if (!"0".equals(ip) && !ip.isEmpty()) {
                                try {
                                    result.add(InetAddress.getByName(ip));
                                } catch (UnknownHostException e) {
                                }
                            }
                        }
                        if (!result.isEmpty()) {
                            return result;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        
        // 2. 尝试系统 DNS
        try {
            List<InetAddress> list = Dns.SYSTEM.lookup(host);
            // Treating an empty answer as a failure still gives the record query a chance.
            if (list.isEmpty()) {
                throw new UnknownHostException(host);
            }
            return list;
        } catch (Exception e) {
            // 3. 使用自定义 DNS 解析器（CNAME 解析）
            try {
                final Record[] records = resolveRecords(host);
                List<InetAddress> list = new ArrayList<>();

                // A CNAME target goes through the whole lookup chain again; other record types are
                // ignored, so a reply holding only those returns an empty list.
                for (Record record : records) {
                    if (record.getType() == Type.A || record.getType() == Type.AAAA) {
                        list.add(InetAddress.getByName(record.rdataToString()));
                    } else if (record.getType() == Type.CNAME) {
                        list.addAll(lookup(record.rdataToString()));
                    }
                }
                return list;
            } catch (Exception e2) {
                // Failures, including those from nested CNAME lookups, are reported under the
                // original host name.
                throw new UnknownHostException(host);
            }
        }
    }
}
