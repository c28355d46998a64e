/*
 * Holds the free-VIP state for a user who is not logged in, filled by Gson (the first three fields
 * from snake_case keys) and sent between Android components as a Parcel. writeToParcel and
 * createFromParcel must keep the same field order, or fields read back shifted.
 */
package com.dallafen.novelmatthew.membership.model.entry

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 未登录免费VIP信息模型
 */
data class UnLoginFreeVIPInfo(
    @SerializedName("can_participate")
    var canParticipate: Boolean = false, //是否可以参与
    @SerializedName("can_use")
    var canUse: Boolean = false, //当前是否可以使用
    @SerializedName("expires_at")
    var expiresAt: String? = null,  //到期时间
    var seconds: Int = 0,
    var pseconds: Int = 0,
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans go out as 1 or 0; reading treats any nonzero int as true.
        dest.writeInt(if (canParticipate) 1 else 0)
        dest.writeInt(if (canUse) 1 else 0)
        // A null expiry is written as null and comes back as null.
        dest.writeString(expiresAt)
        dest.writeInt(seconds)
        dest.writeInt(pseconds)
    }

    companion object CREATOR : Parcelable.Creator<UnLoginFreeVIPInfo> {
        override fun createFromParcel(parcel: Parcel): UnLoginFreeVIPInfo {
            val canParticipate = parcel.readInt() != 0
            val canUse = parcel.readInt() != 0
            val expiresAt = parcel.readString()
            val seconds = parcel.readInt()
            val pseconds = parcel.readInt()
            // Arguments follow the constructor's positions: canParticipate, canUse, expiresAt,
            // seconds, pseconds.
            return UnLoginFreeVIPInfo(canParticipate, canUse, expiresAt, seconds, pseconds)
        }

        override fun newArray(size: Int): Array<UnLoginFreeVIPInfo?> {
            return arrayOfNulls(size)
        }
    }
}
