package app.ad.local

import com.ad.entry.AdSelfInfo
import com.ad.entry.NetworkAdInfo

class LocalAdInfo(val platform: String, val id: String, val alraNor: AdSelfInfo?) {

    companion object factory {

        /**
         * Returns null when the network info is null or lacks a platform or an id; alraNor may stay null.
         */
        fun from(info: NetworkAdInfo?): LocalAdInfo? {
            val platform = info?.platform ?: return null
            val id = info.id ?: return null
            return LocalAdInfo(platform, id, info.alraNor)
        }
    }

    // Identity is defined by platform and id only; alraNor is not compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals a LocalAdInfo.
        if (other?.javaClass != javaClass) return false

        other as LocalAdInfo

        return platform == other.platform && id == other.id
    }

    override fun hashCode(): Int {
        var result = platform.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocalAdInfo(platform=$platform, id=$id, alraNor=$alraNor)"
    }

}
