/*
 * Both queries post to the same mNearMember, so observers cannot tell a nearby result from an
 * online one. A null answer becomes an empty list, and mFail is passed as the failure target.
 */
package com.example.bluelive.ui.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.bluelive.base.BaseViewModel
import com.example.bluelive.ui.video.bean.NearMemberBean

/** Nearby and online members. */
class NearbyModel : BaseViewModel() {
    val mNearMember = MutableLiveData<List<NearMemberBean>>()
    val mFail = MutableLiveData<String>()

    fun getNearMember(map: Map<String, String?>) =
        request(mFail, { getNearMember(map.withoutNulls()) }) { mNearMember.value = it ?: emptyList() }

    fun getOnLineMember(map: Map<String, String?>) =
        request(mFail, { getOnLineMember(map.withoutNulls()) }) { mNearMember.value = it ?: emptyList() }

    /**
     * Drops entries whose value is null; the keys are already non-null.
     */
    private fun Map<String, String?>.withoutNulls(): Map<String, String> =
        entries.mapNotNull { (k, v) -> v?.let { k to it } }.toMap()
}
