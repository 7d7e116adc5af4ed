/*
 * Exposes LiveData fields that receive results of attribute loading, member info submission, file
 * uploads, third-party binding, setLuLuCode and account deletion. Each public method starts work
 * through launchUI. Seven of them pass the parameter map or request body, together with this view
 * model, to a task function. The two general upload methods instead run their request on the IO
 * dispatcher and write the result into fields here themselves.
 */
package com.example.bluelive.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData

import com.example.bluelive.base.BaseViewModel
import com.example.bluelive.common.UiState
import com.example.bluelive.ui.login.bean.MobileLoginEntity
import com.example.bluelive.ui.mine.bean.AttributeBeanData
import com.xuexiang.xutil.tip.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.RequestBody

class PersonInfoViewModel : BaseViewModel() {

    val attributeListAllBean: MutableLiveData<AttributeBeanData> = MutableLiveData()

    val subResultBean: MutableLiveData<String> = MutableLiveData()
    val failBean: MutableLiveData<String> = MutableLiveData()
    /**
     * Both fileUpload and fileUploadNoShenhe write their successful result here, so an observer
     * cannot tell which call produced it.
     */
    val fileUploadBean: MutableLiveData<String> = MutableLiveData()
    val fileUploadFaceBean: MutableLiveData<String> = MutableLiveData()
    val fileUploadCoverBean: MutableLiveData<String> = MutableLiveData()
    /**
     * Receives the error message of a failed fileUpload or fileUploadNoShenhe call.
     */
    val fileFailBean: MutableLiveData<String> = MutableLiveData()

    val bindThridLoginBean: MutableLiveData<String> = MutableLiveData()

    val setLuLuCodeBean: MutableLiveData<MobileLoginEntity> = MutableLiveData()
    val delAccountBean: MutableLiveData<String> = MutableLiveData()
    val delAccountFailBena: MutableLiveData<String> = MutableLiveData()

    /**
     * 获取属性列表
     */
    fun getAttribute(map: MutableMap<String, String>) = launchUI {
        getAttributeTask(map, this@PersonInfoViewModel)
    }
    /**
     * 提交
     */
    fun subMemberInfo(map: MutableMap<String, String>) = launchUI {
        subMemberInfoTask(map, this@PersonInfoViewModel)
    }
    /**
     * 上传文件
     */
    fun fileUpload(requestBody: RequestBody, isToast: Boolean = true) = launchUI {
        //IO线程调用
        val baseResult = withContext(Dispatchers.IO) {
            fileUploadBaseResponse(requestBody = requestBody)
        }
        baseResult.exceptionOrNull()?.run {
            // isToast only suppresses the toast; uiState and fileFailBean are still set on
            // failure.
            if (isToast) {
                ToastUtils.toast(message)
            }
            uiState.value = UiState.LoadError
            fileFailBean.value = message
        } ?: run {
            // The !! throws if the successful result holds null.
            fileUploadBean.value = baseResult.getOrNull()!!
        }

    }

    /**
     * 上传文件不需要审核
     */
    fun fileUploadNoShenhe(requestBody: RequestBody) = launchUI {
        //IO线程调用
        val baseResult = withContext(Dispatchers.IO) {
            fileUploadNoShenheBaseResponse(requestBody = requestBody)
        }
        // Unlike fileUpload, this variant has no isToast flag and always toasts the error.
        baseResult.exceptionOrNull()?.run {
            ToastUtils.toast(message)
            uiState.value = UiState.LoadError
            fileFailBean.value = message
        } ?: run {
            fileUploadBean.value = baseResult.getOrNull()!!
        }

    }

    /**
     * 上传封面文件
     */
    fun fileUploadCover(requestBody: RequestBody) = launchUI {

        // The cover and face uploads hand the body to task functions instead of handling the
        // result inline as the two uploads above do.
        fileUploadCoverTask(requestBody, this@PersonInfoViewModel)
    }

    /**
     * 上传头像文件
     */
    fun fileUploadFace(requestBody: RequestBody) = launchUI {
        fileUploadFaceTask(requestBody, this@PersonInfoViewModel)
    }

    //绑定三方登录账号
    fun bindThridLogin(map: MutableMap<String, String>)= launchUI{
        bindThridLoginTask(map,this@PersonInfoViewModel)
    }

    //设置露露号
    fun setLuLuCode(map: MutableMap<String, String>) = launchUI{

        setLuLuCodeTask(map,this@PersonInfoViewModel)
    }

    //删除账号
    fun delAccount(map: MutableMap<String, String>) = launchUI{
        delAccountTask(map,this@PersonInfoViewModel)
    }

}
