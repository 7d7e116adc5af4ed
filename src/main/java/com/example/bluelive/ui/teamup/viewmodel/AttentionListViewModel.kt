/*
 * Loads five lists of user relationships from the network: followings, fans, visitors, profiles
 * the user viewed, and whom a member follows. Each list is published through its own LiveData.
 * Every loader follows the same path: a coroutine from launchUI runs the Retrofit call on
 * Dispatchers.IO, wrapped in callRequest and handlerResponse. It then writes either the bean or
 * the failure signals once withContext returns. All five loaders share mFail and the inherited
 * uiState, so when calls overlap, whichever finishes last decides the final state.
 */
package com.example.bluelive.ui.teamup.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.bluelive.base.BaseViewModel
import com.example.bluelive.common.UiState
import com.example.bluelive.network.callRequest
import com.example.bluelive.network.handlerResponse
import com.example.bluelive.network.RetrofitFactory
import com.example.bluelive.ui.mine.bean.AttentionBean
import com.example.bluelive.ui.mine.bean.FollowMemeberBean
import com.example.bluelive.ui.mine.bean.VisitBean
import com.xuexiang.xutil.tip.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class AttentionListViewModel : BaseViewModel() {


    val mAttentionList = MutableLiveData<AttentionBean>() //关注集合
    val mFanList = MutableLiveData<AttentionBean>() //粉丝集合

    val mVistList = MutableLiveData<VisitBean>() //访客集合
    val mMySeeList = MutableLiveData<VisitBean>() //我看过的集合
    val mFollowList = MutableLiveData<FollowMemeberBean>() //关注了谁的集合

    /**
     * Failure signal shared by every loader; it is always set to an empty string, so the value
     * carries no message and the error text goes to the toast instead.
     */
    val mFail = MutableLiveData<String>()

    //关注
    fun getAttentionList(map:Map<String,String>): Job {
        // Returns the Job so the caller can cancel or join this load; the map is handed unchanged
        // to the service method as the request parameters.
        return launchUI {
            // Only the network call runs on the IO dispatcher; the LiveData assignments below
            // happen after withContext has switched back to the coroutine's original context.
            val result = withContext(Dispatchers.IO) {
                callRequest {
                    val response = RetrofitFactory.getInstance().service.getAttentionList(map)
                    handlerResponse(response)
                }
            }
            if (result.isSuccess) {
                // A success that holds null sets neither the list nor uiState, so observers see no
                // change at all.
                result.getOrNull()?.let {
                    mAttentionList.value = it
                    uiState.value = UiState.LoadComplete
                }
            } else {
                // On failure the exception message is toasted, mFail emits and uiState becomes
                // LoadError, while the list's previous value stays as it was.
                result.exceptionOrNull()?.let {
                    ToastUtils.toast(it.message)
                    mFail.value = ""
                    uiState.value = UiState.LoadError
                }
            }
        }
    }

    //粉丝
    fun getFanList(map:Map<String,String>): Job {
        // Same flow as the followings loader, but a successful bean goes to mFanList.
        return launchUI {
            val result = withContext(Dispatchers.IO) {
                callRequest {
                    val response = RetrofitFactory.getInstance().service.getFanList(map)
                    handlerResponse(response)
                }
            }
            if (result.isSuccess) {
                result.getOrNull()?.let {
                    mFanList.value = it
                    uiState.value = UiState.LoadComplete
                }
            } else {
                result.exceptionOrNull()?.let {
                    ToastUtils.toast(it.message)
                    mFail.value = ""
                    uiState.value = UiState.LoadError
                }
            }
        }
    }

    //访客
    fun getVistList(map:Map<String,String>): Job {
        // Same flow again, publishing visitors to mVistList.
        return launchUI {
            val result = withContext(Dispatchers.IO) {
                callRequest {
                    val response = RetrofitFactory.getInstance().service.getVistList(map)
                    handlerResponse(response)
                }
            }
            if (result.isSuccess) {
                result.getOrNull()?.let {
                    mVistList.value = it
                    uiState.value = UiState.LoadComplete
                }
            } else {
                result.exceptionOrNull()?.let {
                    ToastUtils.toast(it.message)
                    mFail.value = ""
                    uiState.value = UiState.LoadError
                }
            }
        }
    }

    //我看过的
    fun getMySeeList(map:Map<String,String>): Job {
       // Same flow, publishing the viewed-profiles bean to mMySeeList.
       return launchUI {
            val result = withContext(Dispatchers.IO) {
                callRequest {
                    val response = RetrofitFactory.getInstance().service.getMySeeList(map)
                    handlerResponse(response)
                }
            }
            if (result.isSuccess) {
                result.getOrNull()?.let {
                    mMySeeList.value = it
                    uiState.value = UiState.LoadComplete
                }
            } else {
                result.exceptionOrNull()?.let {
                    ToastUtils.toast(it.message)
                    mFail.value = ""
                    uiState.value = UiState.LoadError
                }
            }
        }
    }

    /**
     * Loads whom a member follows; success fills mFollowList, and failure is reported through the
     * same shared toast, mFail and uiState path.
     */
    fun getFollowMemberList(map:Map<String,String>): Job {
        return launchUI {
            val result = withContext(Dispatchers.IO) {
                callRequest {
                    val response = RetrofitFactory.getInstance().service.getFollowMemeberList(map)
                    handlerResponse(response)
                }
            }
            if (result.isSuccess) {
                result.getOrNull()?.let {
                    mFollowList.value = it
                    uiState.value = UiState.LoadComplete
                }
            } else {
                result.exceptionOrNull()?.let {
                    ToastUtils.toast(it.message)
                    mFail.value = ""
                    uiState.value = UiState.LoadError
                }
            }
        }
    }



}
