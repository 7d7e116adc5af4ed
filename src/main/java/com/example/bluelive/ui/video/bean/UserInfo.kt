/*
 * Holds one user's profile as nullable strings plus a non-null prohibition flag, an update
 * timestamp and a VIP int, and makes it Parcelable. writeToParcel writes the fields in a fixed
 * order, and the nested Creator reads them back in that same order to rebuild the object. The
 * framework reaches that Creator through the static CREATOR field.
 */
package com.example.bluelive.ui.video.bean

import android.os.Parcel
import android.os.Parcelable

data class UserInfo (
    val accout: String?,
    val age: String?,
    val attribute: String?,
    val avatar: String?,
    val characteristic: String?,
    val create_time: String?,
    val height: String?,
    val hobby: String?,
    val member_id: String?,
    val nickname: String?,
    val password: String?,
    val sign: String?,
    val status: String?,
    val is_prohibit: String,
    val weight: String?,
    val myFan: String?,
    val myLike: String?,
    val myAttention: String?,
    var isAttribute: String?,
    var location: String?,
    var longitude: String?,
    var latitude: String?,
    val update_time: Long,
    var is_vip:Int,
): Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the wire format: 22 strings, then a long, then an int. It must match
     * createFromParcel exactly, or every later field is read into the wrong slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accout)
        dest.writeString(age)
        dest.writeString(attribute)
        dest.writeString(avatar)
        dest.writeString(characteristic)
        dest.writeString(create_time)
        dest.writeString(height)
        dest.writeString(hobby)
        dest.writeString(member_id)
        dest.writeString(nickname)
        dest.writeString(password)
        dest.writeString(sign)
        dest.writeString(status)
        // is_prohibit is non-null, so a parcel always carries a real string at this position.
        dest.writeString(is_prohibit)
        dest.writeString(weight)
        dest.writeString(myFan)
        dest.writeString(myLike)
        dest.writeString(myAttention)
        dest.writeString(isAttribute)
        dest.writeString(location)
        dest.writeString(longitude)
        dest.writeString(latitude)
        dest.writeLong(update_time)
        dest.writeInt(is_vip)
    }

    /**
     * Rebuilds UserInfo positionally, so adding, removing or reordering a field needs the same
     * change in writeToParcel.
     */
    class Creator : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // The fourteenth read uses !! because is_prohibit is non-null, so a null there throws
            // instead of building the object.
            return UserInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
            )
        }

        /**
         * Gives an array of the requested size with every slot null.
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
