/*
 * Holds the LiveData that a profile screen observes and starts the network calls that feed it.
 * Every request method returns the Job from launchUI, so callers can cancel it. All but the last
 * pass their parameter map and this view model to a separate block function. setChangeShare
 * performs its request inline on the IO dispatcher and reports the outcome through mChangeShare
 * and uiState.
 */
package com.example.bluelive.ui.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.example.bluelive.base.BaseViewModel
import com.example.bluelive.common.UiState
import com.example.bluelive.network.RetrofitFactory
import com.example.bluelive.network.callRequest
import com.example.bluelive.network.handlerResponse
import com.example.bluelive.ui.login.bean.BlackMemberBean
import com.example.bluelive.ui.login.bean.MobileLoginEntity
import com.example.bluelive.ui.login.bean.SplashBean
import com.example.bluelive.ui.mine.bean.VipCheckOutBean
import com.example.bluelive.ui.video.bean.DeleteAnnounceBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class PersonaViewModel : BaseViewModel() {
    val userInfoBean = MutableLiveData<MobileLoginEntity>()
    val isAttention = MutableLiveData<List<String>>()
    val mFailBean = MutableLiveData<String>()
    val deleteAnnounceBean = MutableLiveData<DeleteAnnounceBean>()
    val mIsVipBean = MutableLiveData<VipCheckOutBean>()
    val mSplashList = MutableLiveData<SplashBean>()
    val mBlackMemberBean = MutableLiveData<List<BlackMemberBean>>()
    /**
     * Carries the string returned by the changeShare request on success.
     */
    val mChangeShare = MutableLiveData<String>()

    fun getMemberView(map: HashMap<String, String>): Job = launchUI {
        getMemberViewBlock(map, this@PersonaViewModel)
    }

    fun setMemberAttention(map: Map<String,String>): Job = launchUI {
        setMemberAttentionBlock(map, this@PersonaViewModel)
    }

    fun setDeleteAnnounce(map: Map<String,String>): Job = launchUI {
        setDeleteAnnounceBlock(map, this@PersonaViewModel)
    }

    fun isVipData(map: Map<String,String>): Job = launchUI {
        isVipDataBlock(map, this@PersonaViewModel)
    }

    fun getSplashList(map: Map<String, String>): Job = launchUI {
        getSplashListBlock(map, this@PersonaViewModel)
    }

    fun getBlackMember(map: Map<String, String>): Job = launchUI {
    getBlackMemberBlock(map, this@PersonaViewModel)
    }

    fun setChangeShare(map: Map<String, String>): Job = launchUI {
        // The Retrofit call runs on the IO dispatcher, and the LiveData writes below happen only
        // after withContext returns to the coroutine's original context.
        val baseResponse = withContext(Dispatchers.IO) {
            callRequest { RetrofitFactory.instance.service.changeShare(map).handlerResponse() }
        }
        // fold handles both outcomes: success publishes the value before marking the load
        // complete, while failure shows the exception message as a toast, sets LoadError and
        // leaves mChangeShare unchanged.
        baseResponse.fold(
            onSuccess = {
                mChangeShare.value = it
                uiState.value = UiState.LoadComplete
            },
            onFailure = {
                //失败
                ToastUtils.showShort(it.message)
                uiState.value = UiState.LoadError
            }
        )
    }


}
