/*
 * Defines two suspend hooks that take a request, options and an OkHttp interceptor chain. Hook a
 * returns a b_3 wrapping a request. Hook b also gets a fallback request and returns a c whose
 * request may be null. The default instance is NetworkFetcherImpl.
 */
package coil3.network

import request.Options
import request.Request2
import impl.NetworkFetcherImpl
import okhttp3.Interceptor.Chain

public interface b_2 {

    public suspend fun a(
        request: Request2,
        options: Options,
        chain: Chain
    ): b_3

    public suspend fun b(
        request: Request2,
        options: Options,
        fallbackRequest: Request2,
        chain: Chain
    ): c

    /**
     * 只由 [b] 构造，[a] 始终为 null。
     */
    public class b_3(
        public val b: Request2,
    ) {
        public val a: Options? = null
    }

    /**
     * 无参构造时 [a] 为 null。
     */
    public class c(public val a: Request2?) {

        public constructor() : this(null)

        public companion object {

            // A shared instance whose request is null.
            @JvmField
            val c: c = c()
        }
    }

    public companion object {

        /** 默认实现。 */
        @JvmField
        public val b: b_2 = NetworkFetcherImpl()
    }
}
