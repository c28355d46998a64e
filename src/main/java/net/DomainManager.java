package net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;

/**
 * Base URL of each domain key that a Retrofit method names in its "Domain-Name" header.
 */
public final class DomainManager {
    public static final String DOMAIN_NAME = "Domain-Name";

    private static final DomainManager INSTANCE = new DomainManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();

    private DomainManager() {
    }

    public static DomainManager getInstance() {
        return INSTANCE;
    }

    /**
     * A url that is not an http or https URL leaves the key as it was.
     */
    public void setDomain(String key, String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed != null) {
            domains.put(key, parsed);
        }
    }

    public void putDomain(String key, String url) {
        setDomain(key, url);
    }

    /**
     * Null when no base URL was set for key.
     */
    public HttpUrl fetchDomain(String key) {
        return domains.get(key);
    }
}
