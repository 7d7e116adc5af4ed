/*
 * Fetches a flash message on the IO dispatcher using the given parameter map, then reports the
 * outcome through the view model's state.
 */
package com.example.bluelive.ui.mine.viewmodel

import android.util.Log

import com.example.bluelive.common.UiState
import com.example.bluelive.ui.mine.chat.bean.FlashMessageBean
import com.xuexiang.xutil.tip.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ViewModel层
suspend fun ChatFlashPhotoViewModel.sendFlash(map: MutableMap<String, String>) {
    Log.e("sendFlash",""+map)
    val baseResult = withContext(Dispatchers.IO) {
        flashBaseResponse(map)
    }
    // A failure toasts and sets LoadError; only a success stores the message, and !! throws if
    // that value is null.
    baseResult.exceptionOrNull()?.run {
        ToastUtils.toast(message)
        uiState.value = UiState.LoadError
    } ?: run {
        flashMessageBean.value = baseResult.getOrNull()!!
        uiState.value = UiState.LoadComplete
    }
}
