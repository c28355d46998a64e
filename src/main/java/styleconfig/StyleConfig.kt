package styleconfig

object StyleConfig {

    /**
     * 各页面风格的默认值，每个风格 4 位（见 AppStyle），全为 0 即默认风格
     */
    @JvmField
    val DEFAULT_INT_ARRAY = intArrayOf(0)
}
