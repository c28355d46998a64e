/*
 * Holds HTTP header names mapped to lists of values. Reads are read-only, and all writes go
 * through the nested builder a_2. The builder lowercases every name it stores, so lookups ignore
 * case. d() deep-copies the current headers into a new builder, and the builder's b() takes a
 * fresh read-only snapshot. Edits made on either side therefore never reach the other.
 */
package coil3.network

/**
 * 名字（小写）到值列表的映射。
 */
public class NetworkHeaders private constructor(private val data: Map<String, List<String>>) {

    /** 返回全部名字与值。 */
    public fun b(): Map<String, List<String>> = data

    /** 按名字（不区分大小写）获取第一个值。 */
    public fun c(name: String): String? {
        // Stored keys are always lowercase, so c("Content-Type") finds the entry saved under
        // "content-type".
        val key = name.lowercase()
        // Returns null when the name is absent, and also when its list is empty.
        return data[key]?.firstOrNull()
    }

    public fun d(): a_2 {
        return a_2(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NetworkHeaders) {
            return false
        }
        // Compares whole maps, so two instances are equal only when every name has the same values
        // in the same order.
        return this.data == other.data
    }

    override fun hashCode(): Int = data.hashCode()

    override fun toString(): String = "NetworkHeaders(data=$data)"

    public companion object {

        /**
         * A shared instance with no headers, made from an empty builder.
         */
        @JvmField
        public val c_3: NetworkHeaders = a_2().b()
    }

    public class a_2 {

        private val data: MutableMap<String, MutableList<String>>

        public constructor() {
            this.data = mutableMapOf()
        }

        internal constructor(headers: NetworkHeaders) {
            // Copies each list so that adding values in the builder leaves the source headers
            // unchanged.
            this.data = headers.data.mapValuesTo(mutableMapOf()) { (_, value) -> value.toMutableList() }
        }

        /**
         *  设置一个键值对，替换该名字已有的值。
         */
        public fun c(name: String, value: String): a_2 {
            data[name.lowercase()] = mutableListOf(value)
            return this
        }

        /**
         * 设置一个键的值列表，替换该名字已有的值。
         */
        public fun d(name: String, values: List<String>): a_2 {
            data[name.lowercase()] = values.toMutableList()
            return this
        }

        /**
         * 在请求头中添加一个键值对。
         */
        public fun a(name: String, value: String): a_2 {
            // Appends to the existing list. For example, a("Accept","x") then a("ACCEPT","y")
            // leaves ["x","y"] under "accept".
            data[name.lowercase()]?.add(value) ?: data.put(name.lowercase(), mutableListOf(value))
            return this
        }

        /** 返回只读的 [NetworkHeaders]。 */
        public fun b(): NetworkHeaders {
            // Copies each list, so later edits to this builder do not change the returned headers.
            return NetworkHeaders(data.mapValues { (_, value) -> value.toList() })
        }
    }
}
