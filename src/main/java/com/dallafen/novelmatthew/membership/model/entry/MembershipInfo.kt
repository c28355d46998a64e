/*
 * Holds a user's membership figures, filled from JSON by Gson through the SerializedName keys and
 * passed on either as Parcelable or as Serializable. The Parcelable path writes the six Int fields
 * in a fixed order, and CREATOR reads them back positionally into the primary constructor.
 */
package com.dallafen.novelmatthew.membership.model.entry

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 会员信息模型
 */
data class MembershipInfo(
    @SerializedName("user_id")
    var userId: Int = 0,
    var level: Int = 0,
    @SerializedName("free_vip_seconds")
    var freeVipSeconds: Int = 0,
    @SerializedName("read_seconds")
    var readSeconds: Int = 0,
    @SerializedName("today_read_seconds")
    var todayReadSeconds: Int = 0,
    var coins: Int = 0,
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userId)
        dest.writeInt(level)
        dest.writeInt(freeVipSeconds)
        dest.writeInt(readSeconds)
        dest.writeInt(todayReadSeconds)
        dest.writeInt(coins)
    }

    companion object CREATOR : Parcelable.Creator<MembershipInfo> {
        /**
         * Reads six ints in the order writeToParcel writes them, matching the constructor
         * parameters userId through coins; a field added to one side must be added to the other at
         * the same place.
         */
        override fun createFromParcel(parcel: Parcel): MembershipInfo {
            return MembershipInfo(
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MembershipInfo?> {
            return arrayOfNulls(size)
        }
    }
}
