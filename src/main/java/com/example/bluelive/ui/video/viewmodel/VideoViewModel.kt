/*
 * Fetches video data from a remote service and hands the results to observers through LiveData
 * fields. Each public method starts a coroutine through launchUI and runs its Retrofit call
 * wrapped by callRequest on the IO dispatcher. It then checks the returned result: on success it
 * stores the payload in its own LiveData and sets the shared uiState to LoadComplete, and on
 * failure it shows a toast and sets LoadError. All methods write to the single uiState, and three
 * of them write to the same list LiveData, so observers see whichever request finished last.
 */
package com.example.bluelive.ui.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.bluelive.base.BaseViewModel
import com.example.bluelive.common.UiState
import com.example.bluelive.network.callRequest
import com.example.bluelive.network.handlerResponse
import com.example.bluelive.network.RetrofitFactory
import com.example.bluelive.ui.video.bean.VideoEntity
import com.example.bluelive.ui.video.bean.VideoListEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoViewModel : BaseViewModel() {

    /**
     * Written by getVideoList, getAttentionVideoList and getLikeVideoList alike, so an observer
     * cannot tell which of those requests produced the current value; a later completion replaces
     * an earlier one.
     */
    val mVideoListEntity: MutableLiveData<VideoListEntity> = MutableLiveData<VideoListEntity>()

    val mVideoMyListEntity: MutableLiveData<VideoListEntity> = MutableLiveData<VideoListEntity>()

    /**
     * Unlike the list fields, this is assigned without a non-null assertion, so a successful
     * response with no body is delivered to observers as null.
     */
    val mVideoLikeEntity: MutableLiveData<String> = MutableLiveData<String>()

    val mLocationEntity: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Like mVideoLikeEntity, this receives the raw success value, null included, from
     * getVideoCollect.
     */
    val mVideoCollectEntity: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Holds a single entity rather than a list; only getRefreshVideo writes it.
     */
    val mVideoEntity: MutableLiveData<VideoEntity> = MutableLiveData<VideoEntity>()

    val mVideoCollectListEntity: MutableLiveData<VideoListEntity> = MutableLiveData<VideoListEntity>()

    val mVideoLikeListEntity: MutableLiveData<VideoListEntity> = MutableLiveData<VideoListEntity>()

    /**
     * Stores the recommendation payload as a plain List rather than a VideoListEntity, matching
     * what getVideoRecommendList's service call returns.
     */
    val mVideoRecommendListEntity: MutableLiveData<List<VideoEntity>> = MutableLiveData<List<VideoEntity>>()

    fun getVideoList(map: Map<String, String>) = launchUI {
        // The network call runs on the IO dispatcher and only its result comes back, so the
        // LiveData assignments below happen outside that block; LiveData's value setter must be
        // called on the main thread.
        val result = withContext(Dispatchers.IO) {
            callRequest {
                RetrofitFactory.getInstance().service.getVideoList(map).handlerResponse()
            }
        }
        // Success or failure is decided only by whether the wrapped result holds an exception, not
        // by whether the payload is null.
        val exception: Throwable? = result.exceptionOrNull()
        if (exception == null) {
            // A success carrying null throws here instead of reaching the error branch.
            mVideoListEntity.value = result.getOrNull()!!
            // The data is assigned before uiState changes, so an observer reacting to LoadComplete
            // already finds the new value in the data LiveData.
            uiState.value = UiState.LoadComplete
        } else {
            // On failure the data LiveData is left unchanged, so observers keep the previous
            // value, if any, alongside the LoadError state.
            ToastUtils.showShort(exception.message)
            uiState.value = UiState.LoadError
        }
    }


    fun getAttentionVideoList(map: Map<String, String>) =
        launchUI {
            // Logs the request parameters at error level before sending; the map is only read,
            // never changed.
            LogUtils.eTag("resultData-map", map)
            val result = withContext(Dispatchers.IO) {
                callRequest {
                    RetrofitFactory.getInstance().service.getAttentionVideoList(map)
                        .handlerResponse()
                }

            }
            val exception: Throwable? = result.exceptionOrNull()
            if (exception == null) {
                // Writes into the same field as getVideoList, replacing whatever list that call
                // delivered.
                mVideoListEntity.value = result.getOrNull()!!
                uiState.value = UiState.LoadComplete
            } else {
                ToastUtils.showShort(exception.message)
                uiState.value = UiState.LoadError
            }
        }

    fun getLikeVideoList(map: Map<String, String>) =
        launchUI {
            // Same flow as getAttentionVideoList, with only the service endpoint differing.
            LogUtils.eTag("resultData-map", map)
            val result = withContext(Dispatchers.IO) {
                callRequest {
                    RetrofitFactory.getInstance().service.getLikeVideoList(map).handlerResponse()
                }

            }
            val exception: Throwable? = result.exceptionOrNull()
            if (exception == null) {
                // Also targets mVideoListEntity, so a like-list load and a general list load
                // started together leave whichever finishes second.
                mVideoListEntity.value = result.getOrNull()!!
                uiState.value = UiState.LoadComplete
            } else {
                ToastUtils.showShort(exception.message)
                uiState.value = UiState.LoadError
            }
        }

    fun getVideoRecommendList(map: Map<String, String>) = launchUI {
        val result = withContext(Dispatchers.IO) {
            callRequest {
                RetrofitFactory.getInstance().service.getVideoRecommendList(map).handlerResponse()
            }
        }
        val exception: Throwable? = result.exceptionOrNull()
        if (exception == null) {
            // The recommendation list goes to its own field, so it does not disturb
            // mVideoListEntity observers.
            mVideoRecommendListEntity.value = result.getOrNull()!!
            uiState.value = UiState.LoadComplete
        } else {
            ToastUtils.showShort(exception.message)
            uiState.value = UiState.LoadError
        }
    }

    fun getVideoMyList(map: Map<String, String>) = launchUI {
        val result = withContext(Dispatchers.IO) {
            callRequest {
                RetrofitFactory.getInstance().service.getVideoMyList(map).handlerResponse()
            }
        }
        val exception: Throwable? = result.exceptionOrNull()
        if (exception == null) {
            // Kept separate from mVideoListEntity, so this list survives loads of the shared list.
            mVideoMyListEntity.value = result.getOrNull()!!
            uiState.value = UiState.LoadComplete
        } else {
            ToastUtils.showShort(exception.message)
            uiState.value = UiState.LoadError
        }
    }

    fun getVideoLike(map: Map<String, String>) = launchUI {
        val result = withContext(Dispatchers.IO) {
            callRequest {
                RetrofitFactory.getInstance().service.getVideoLike(map).handlerResponse()
            }
        }
        val exception: Throwable? = result.exceptionOrNull()
        if (exception == null) {
            // No non-null assertion here, so an empty success still reports LoadComplete and
            // passes null to observers.
            mVideoLikeEntity.value = result.getOrNull()
            uiState.value = UiState.LoadComplete
        } else {
            ToastUtils.showShort(exception.message)
            uiState.value = UiState.LoadError
        }
    }

    fun getVideoCollect(map: Map<String, String>) = launchUI {
        val result = withContext(Dispatchers.IO) {
            callRequest {
                RetrofitFactory.getInstance().service.getVideoCollect(map).handlerResponse()
            }
        }
        val exception: Throwable? = result.exceptionOrNull()
        if (exception == null) {
            // Same null-tolerant handling as getVideoLike.
            mVideoCollectEntity.value = result.getOrNull()
            uiState.value = UiState.LoadComplete
        } else {
            ToastUtils.showShort(exception.message)
            uiState.value = UiState.LoadError
        }
    }


    fun getRefreshVideo(map: Map<String, String>) = launchUI {
        val result = withContext(Dispatchers.IO) {
            callRequest {
                RetrofitFactory.getInstance().service.getRefreshVideo(map).handlerResponse()
            }
        }
        val exception: Throwable? = result.exceptionOrNull()
        if (exception == null) {
            // Replaces the single refreshed entity each time the call succeeds.
            mVideoEntity.value = result.getOrNull()!!
            uiState.value = UiState.LoadComplete
        } else {
            ToastUtils.showShort(exception.message)
            uiState.value = UiState.LoadError
        }
    }

    fun getVideoCollectList(map: Map<String, String>) = launchUI {
        val result = withContext(Dispatchers.IO) {
            callRequest {
                RetrofitFactory.getInstance().service.getVideoCollectList(map).handlerResponse()
            }
        }
        val exception: Throwable? = result.exceptionOrNull()
        if (exception == null) {
            // Goes to its own field, separate from the like list in mVideoLikeListEntity.
            mVideoCollectListEntity.value = result.getOrNull()!!
            uiState.value = UiState.LoadComplete
        } else {
            ToastUtils.showShort(exception.message)
            uiState.value = UiState.LoadError
        }
    }


    fun getVideoLikeList(map: Map<String, String>) = launchUI {
        val result = withContext(Dispatchers.IO) {
            callRequest {
                RetrofitFactory.getInstance().service.getVideoLikeList(map).handlerResponse()
            }
        }
        val exception: Throwable? = result.exceptionOrNull()
        if (exception == null) {
            // Separate from mVideoListEntity, which getLikeVideoList fills, so two like-list flows
            // may keep different values at once.
            mVideoLikeListEntity.value = result.getOrNull()!!
            uiState.value = UiState.LoadComplete
        } else {
            ToastUtils.showShort(exception.message)
            uiState.value = UiState.LoadError
        }
    }


    fun uploadLocation(map: Map<String, String>) = launchUI {
        val result = withContext(Dispatchers.IO) {
            callRequest {
                RetrofitFactory.getInstance().service.uploadLocation(map).handlerResponse()
            }
        }
        val exception: Throwable? = result.exceptionOrNull()
        if (exception == null) {
            // The string returned by the location call is published for observers after a
            // successful upload.
            mLocationEntity.value = result.getOrNull()!!
            uiState.value = UiState.LoadComplete
        } else {
            ToastUtils.showShort(exception.message)
            uiState.value = UiState.LoadError
        }
    }

    /**
     * Sends the request for its effect only; no payload is stored, and the result is reported
     * solely through uiState.
     */
    fun comfromMember(map: Map<String, String>) = launchUI {
        val result = withContext(Dispatchers.IO) {
            callRequest {
                RetrofitFactory.getInstance().service.comfromMember(map).handlerResponse()
            }
        }
        val exception: Throwable? = result.exceptionOrNull()
        if (exception == null) {
            // The success value is ignored; observers learn of completion only from this state
            // change.
            uiState.value = UiState.LoadComplete
        } else {
            ToastUtils.showShort(exception.message)
            uiState.value = UiState.LoadError
        }
    }

}
