package ad.protect

import com.ad.util.AdType

/**
 * An ad position key (see AdPosition): the key the ad config names it by, and the kind of ad shown there.
 */
interface AdPositionInfo2 {
    fun getValue(): String

    fun getType(): AdType

    val position: String
        get() = getValue()
}
