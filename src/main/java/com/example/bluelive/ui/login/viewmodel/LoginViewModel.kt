package com.example.bluelive.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.bluelive.base.BaseViewModel
import com.example.bluelive.ui.login.bean.MobileLoginEntity
import com.example.bluelive.ui.login.bean.ThirdLoginEntity
import kotlinx.coroutines.Job

class LoginViewModel : BaseViewModel() {
    /** verify_id of the SMS code just sent. */
    val mSmsEntity = MutableLiveData<String>()
    val mMobileLoginEntity = MutableLiveData<MobileLoginEntity>()
    /** A login confirmed by token (observed by LoginActivity). */
    val mCheckTokenEntity = MutableLiveData<MobileLoginEntity>()
    val mThirdLoginEntity = MutableLiveData<ThirdLoginEntity>()
    /** The slider captcha was accepted by the server. */
    val mVerificationCodeSuccess = MutableLiveData<Boolean>()
    /** IM signature of the cached member. */
    val mUserSig = MutableLiveData<String>()
    /** A third-party sign-in bound to a mobile: the logged-in member (with token). */
    val mBindMobileEntity = MutableLiveData<MobileLoginEntity>()

    fun getMobileLogin(map: Map<String, String>): Job =
        request(call = { getMobileLogin(map) }) { mMobileLoginEntity.value = it }

    fun getSendSms(map: Map<String, String>): Job =
        request(call = { getSendSms(map) }) { mSmsEntity.value = it ?: "" }

    fun getThirdLogin(map: Map<String, String>): Job =
        request(call = { getThirdLogin(map) }) { mThirdLoginEntity.value = it }

    fun getUserSig(): Job = request(call = { getUserSig(HashMap()) }) { mUserSig.value = it ?: "" }

    fun verificationCode(map: Map<String, String>): Job =
        request(call = { verificationCode(map) }) { mVerificationCodeSuccess.value = true }

    fun bindThridMobile(map: Map<String, String>): Job =
        request(call = { bindThridMobile(map) }) { mBindMobileEntity.value = it }
}
