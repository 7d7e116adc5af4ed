package com.example.bluelive.network

import com.example.bluelive.base.BaseNetBean
import com.google.gson.JsonParseException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/** Runs a request; any exception becomes a failure with a message the UI can toast. */
suspend fun <T> callRequest(block: suspend () -> Result<T>): Result<T> = try {
    block()
} catch (e: CancellationException) {
    throw e
} catch (e: IOException) {
    Result.failure(Exception("网络连接失败，请稍后重试", e))
} catch (e: JsonParseException) {
    Result.failure(Exception("数据解析失败", e))
} catch (e: Throwable) {
    Result.failure(Exception(e.message ?: "请求失败", e))
}

/** code 0 → success(data); otherwise failure carrying the server's message. */
fun <T> BaseNetBean<T>.handlerResponse(): Result<T> =
    if (code == 0) Result.success(data) else Result.failure(Exception(msg ?: "请求失败"))

@JvmName("handlerResponseOf")
fun <T> handlerResponse(response: BaseNetBean<T>): Result<T> = response.handlerResponse()

/** One service call on the IO dispatcher, unwrapped by handlerResponse. */
suspend fun <T> apiCall(call: suspend ApiService.() -> BaseNetBean<T>): Result<T> =
    withContext(Dispatchers.IO) {
        callRequest { RetrofitFactory.getInstance().service.call().handlerResponse() }
    }
