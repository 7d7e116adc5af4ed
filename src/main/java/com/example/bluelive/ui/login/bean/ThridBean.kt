/*
 * Makes a third-party sign-in pair Parcelable: its two nullable strings are written to a Parcel
 * and rebuilt by CREATOR.
 */
package com.example.bluelive.ui.login.bean

import android.os.Parcel
import android.os.Parcelable

/** One third-party sign-in bound to a member (element of MobileLoginEntity.third_login). */
data class ThridBean(val login_type: String?, val openid: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(login_type)
        parcel.writeString(openid)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ThridBean> {
        /**
         * Reads login_type, then openid, the same order writeToParcel writes them; if the two
         * orders differed, the fields would come back swapped.
         */
        override fun createFromParcel(parcel: Parcel): ThridBean = ThridBean(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<ThridBean?> = arrayOfNulls(size)
    }
}
