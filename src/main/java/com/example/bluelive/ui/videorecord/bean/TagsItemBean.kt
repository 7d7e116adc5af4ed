/*
 * A tag id and title that can travel in Intent extras, as SelectLabelActivity's "labelStr" result
 * does.
 */
package com.example.bluelive.ui.videorecord.bean

import android.os.Parcel
import android.os.Parcelable

/** A topic tag of posts. */
data class TagsItemBean(val tags_id: String?, val title: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tags_id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TagsItemBean> {
        /**
         * Reads tags_id and then title, the same order writeToParcel writes them. Swapping the two
         * would exchange the values on every round-trip.
         */
        override fun createFromParcel(parcel: Parcel): TagsItemBean = TagsItemBean(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<TagsItemBean?> = arrayOfNulls(size)
    }
}

/** Answer of getTagsList. */
data class TagsListBean(val list: List<TagsItemBean>)
