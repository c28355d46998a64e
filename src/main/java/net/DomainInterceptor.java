package net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Moves a request that carries a "Domain-Name" header onto that key's base URL, keeping the base
 * URL's path in front of the request path; the header itself is not sent.
 */
public final class DomainInterceptor implements Interceptor {
    private final DomainManager domainManager;

    public DomainInterceptor(DomainManager domainManager) {
        this.domainManager = domainManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String key = request.header(DomainManager.DOMAIN_NAME);
        if (key == null) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder().removeHeader(DomainManager.DOMAIN_NAME);
        HttpUrl base = domainManager.fetchDomain(key);
        if (base != null) {
            String prefix = base.encodedPath();
            if (prefix.endsWith("/")) {
                prefix = prefix.substring(0, prefix.length() - 1);
            }
            HttpUrl url = request.url();
            builder.url(url.newBuilder()
                    .scheme(base.scheme())
                    .host(base.host())
                    .port(base.port())
                    .encodedPath(prefix + url.encodedPath())
                    .build());
        }
        return chain.proceed(builder.build());
    }
}
