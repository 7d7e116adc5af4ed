/*
 * Each task function wraps one server call in apiCall and hands the Result to the view model's
 * deliver, together with a failure LiveData and a setter for the matching success LiveData. The
 * functions ending in BaseResponse skip deliver and return the Result itself, so the caller
 * decides how to handle success and failure. Profile calls report failure to failBean, the cover
 * and face uploads to fileFailBean, and account deletion to delAccountFailBena.
 */
package com.example.bluelive.ui.mine.viewmodel

import com.example.bluelive.base.deliver
import com.example.bluelive.network.apiCall
import com.example.bluelive.ui.mine.chat.bean.FlashMessageBean
import okhttp3.RequestBody

// Server calls of PersonInfoViewModel / ChatFlashPhotoViewModel; run inside launchUI.

suspend fun getAttributeTask(map: MutableMap<String, String>, vm: PersonInfoViewModel) =
    vm.deliver(apiCall { getAttribute(map) }, vm.failBean) { vm.attributeListAllBean.value = it }

/**
 * A null success value is stored as an empty string, so this path never sets subResultBean to
 * null.
 */
suspend fun subMemberInfoTask(map: MutableMap<String, String>, vm: PersonInfoViewModel) =
    vm.deliver(apiCall { subMemberInfo(map) }, vm.failBean) { vm.subResultBean.value = it ?: "" }

/** Uploads a multipart body (part "file"); success value = the file's URL. */
suspend fun fileUploadBaseResponse(requestBody: RequestBody): Result<String?> = apiCall { fileUpload(requestBody) }

/**
 * Same shape as fileUploadBaseResponse, but the body goes to the fileUploadNoShenhe endpoint.
 */
suspend fun fileUploadNoShenheBaseResponse(requestBody: RequestBody): Result<String?> =
    apiCall { fileUploadNoShenhe(requestBody) }

suspend fun fileUploadCoverTask(requestBody: RequestBody, vm: PersonInfoViewModel) =
    vm.deliver(apiCall { fileUploadCover(requestBody) }, vm.fileFailBean) { vm.fileUploadCoverBean.value = it }

suspend fun fileUploadFaceTask(requestBody: RequestBody, vm: PersonInfoViewModel) =
    vm.deliver(apiCall { fileUploadFace(requestBody) }, vm.fileFailBean) { vm.fileUploadFaceBean.value = it }

/**
 * As with subMemberInfoTask, a null answer becomes "".
 */
suspend fun bindThridLoginTask(map: MutableMap<String, String>, vm: PersonInfoViewModel) =
    vm.deliver(apiCall { bindThridLogin(map) }, vm.failBean) { vm.bindThridLoginBean.value = it ?: "" }

suspend fun setLuLuCodeTask(map: MutableMap<String, String>, vm: PersonInfoViewModel) =
    vm.deliver(apiCall { setLuLuCode(map) }, vm.failBean) { vm.setLuLuCodeBean.value = it }

/**
 * A null answer becomes "". Failures go to the separate delAccountFailBena rather than failBean.
 */
suspend fun delAccountTask(map: MutableMap<String, String>, vm: PersonInfoViewModel) =
    vm.deliver(apiCall { delAccount(map) }, vm.delAccountFailBena) { vm.delAccountBean.value = it ?: "" }

/**
 * Returns the raw Result, so the caller must handle both outcomes itself.
 */
suspend fun flashBaseResponse(map: MutableMap<String, String>): Result<FlashMessageBean> = apiCall { sendFlash(map) }
