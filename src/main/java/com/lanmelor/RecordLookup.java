/*
 * Wraps one dnsjava Lookup for a name and record type: construct it, optionally call setServer,
 * then fetchRecords runs the query.
 */
package com.lanmelor;

import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.TextParseException;

/**
 * 向指定服务器查询一个名字的记录
 */
public class RecordLookup {

    private final Lookup lookup;

    /**
     * Throws TextParseException when name is not a valid DNS name.
     */
    public RecordLookup(String name, int type) throws TextParseException {
        lookup = new Lookup(name, type);
    }

    public void setServer(DnsServer server) {
        lookup.setResolver(server);
    }

    /**
     * 查不到时为 null
     */
    public Record[] fetchRecords() {
        return lookup.run();
    }
}
