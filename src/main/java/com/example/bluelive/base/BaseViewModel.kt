package com.example.bluelive.base

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.example.bluelive.common.UiState
import com.example.bluelive.network.ApiService
import com.example.bluelive.network.apiCall
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    val uiState = MutableLiveData<UiState>()

    /** Runs the block on the main thread; anything it throws ends as LoadError. */
    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(Dispatchers.Main) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.e("BaseViewModel", "request failed", e)
            uiState.value = UiState.LoadError
        }
    }

    /** One server call: success → [success] + LoadComplete; failure → toast, [fail], LoadError. */
    protected fun <T> request(
        fail: MutableLiveData<String>? = null,
        call: suspend ApiService.() -> BaseNetBean<T>,
        success: (T) -> Unit
    ): Job = launchUI { deliver(apiCall(call), fail, success) }
}

/** Publishes a call's result on the view model (used by the Task/Block functions too). */
fun <T> BaseViewModel.deliver(result: Result<T>, fail: MutableLiveData<String>? = null, success: (T) -> Unit) {
    result.fold(
        onSuccess = {
            success(it)
            uiState.value = UiState.LoadComplete
        },
        onFailure = {
            ToastUtils.showShort(it.message)
            fail?.value = it.message ?: ""
            uiState.value = UiState.LoadError
        }
    )
}
