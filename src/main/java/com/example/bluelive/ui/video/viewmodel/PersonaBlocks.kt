/*
 * Each block runs one apiCall and hands the Result to PersonaViewModel's deliver, along with
 * mFailBean and a setter for the matching LiveData.
 */
package com.example.bluelive.ui.video.viewmodel

import com.example.bluelive.base.deliver
import com.example.bluelive.network.apiCall

// Server calls of PersonaViewModel; run inside launchUI. Failures go to mFailBean.

suspend fun getMemberViewBlock(map: Map<String, String>, vm: PersonaViewModel) =
    vm.deliver(apiCall { getMemberView(map) }, vm.mFailBean) { vm.userInfoBean.value = it }

/**
 * A null answer from setMemberAttention is stored as an empty list rather than null.
 */
suspend fun setMemberAttentionBlock(map: Map<String, String>, vm: PersonaViewModel) =
    vm.deliver(apiCall { setMemberAttention(map) }, vm.mFailBean) { vm.isAttention.value = it ?: emptyList() }

suspend fun setDeleteAnnounceBlock(map: Map<String, String>, vm: PersonaViewModel) =
    vm.deliver(apiCall { deleteAnnounce(map) }, vm.mFailBean) { vm.deleteAnnounceBean.value = it }

suspend fun isVipDataBlock(map: Map<String, String>, vm: PersonaViewModel) =
    vm.deliver(apiCall { isVipData(map) }, vm.mFailBean) { vm.mIsVipBean.value = it }

suspend fun getSplashListBlock(map: Map<String, String>, vm: PersonaViewModel) =
    vm.deliver(apiCall { getSplashList(map) }, vm.mFailBean) { vm.mSplashList.value = it }

/**
 * A null blacklist answer is stored as an empty list, so observers see an empty blacklist rather
 * than null.
 */
suspend fun getBlackMemberBlock(map: Map<String, String>, vm: PersonaViewModel) =
    vm.deliver(apiCall { getBlackMember(map) }, vm.mFailBean) { vm.mBlackMemberBean.value = it ?: emptyList() }
