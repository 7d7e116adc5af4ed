/*
 * Holds one user's profile record and lets Android pass it between components inside a Parcel.
 * writeToParcel flattens the twenty properties in declaration order: sixteen strings, then an int,
 * a double and two ints. The Creator rebuilds an instance by reading them back in that same order.
 * Both methods must change together whenever a property is added, removed or reordered.
 */
package com.example.bluelive.ui.starsociety.bean

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(
        val accout: String,
        val age: String,
        val attribute: String,
        val avatar: String,
        val characteristic: String,
        val create_time: String,
        val height: String,
        val hobby: String,
        val location: String,
        val member_id: String,
        val nickname: String,
        val password: String,
        val sign: String,
        val status: String,
        val is_prohibit: String,
        val weight: String,
        var isHaveChat: Int,
        var distance: Double,
        val is_vip: Int,
        val is_online: Int
) :
        Parcelable {

    /**
     * A Parcel stores values by position, not name, so moving one write without moving its read in
     * createFromParcel shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accout)
        parcel.writeString(age)
        parcel.writeString(attribute)
        parcel.writeString(avatar)
        parcel.writeString(characteristic)
        parcel.writeString(create_time)
        parcel.writeString(height)
        parcel.writeString(hobby)
        parcel.writeString(location)
        parcel.writeString(member_id)
        parcel.writeString(nickname)
        parcel.writeString(password)
        parcel.writeString(sign)
        parcel.writeString(status)
        parcel.writeString(is_prohibit)
        parcel.writeString(weight)
        // Each read in the Creator must use the same type as its write; for example, reading
        // distance with readInt would misalign the last two ints.
        parcel.writeInt(isHaveChat)
        parcel.writeDouble(distance)
        parcel.writeInt(is_vip)
        parcel.writeInt(is_online)
    }

    /**
     * Returning 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserInfo> {
        // Reads the fields in the order written by writeToParcel
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // Each !! throws NullPointerException if a null string sits at that position.
            return UserInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        /**
         * Parcel fills this null-initialised array when it unparcels an array of UserInfo.
         */
        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = Creator()
    }
}
