/*
 * A dnsjava SimpleResolver aimed at the given server host, adding nothing beyond its constructor.
 */
package com.lanmelor;

import java.net.UnknownHostException;

import org.xbill.DNS.SimpleResolver;

/**
 * 直接查询的 DNS 服务器
 */
public class DnsServer extends SimpleResolver {

    public DnsServer(String host) throws UnknownHostException {
        super(host);
    }
}
