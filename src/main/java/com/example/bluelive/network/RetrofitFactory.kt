/*
 * Builds the one ApiService that network calls use. The OkHttp client has fixed timeouts and an
 * interceptor that reads the cached user's token on each request, so a login or logout takes
 * effect on the next call without rebuilding anything. The base URL comes from the api_host string
 * resource.
 */
package com.example.bluelive.network

import com.example.bluelive.R
import com.example.bluelive.base.BlueBaseApplication
import com.example.bluelive.ext.CacheUtil
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitFactory private constructor() {

    val service: ApiService

    init {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                val token = CacheUtil.getUser()?.token
                // A null or empty token sends the request with no Authorization header.
                if (!token.isNullOrEmpty()) builder.header("Authorization", token)
                chain.proceed(builder.build())
            }
            .build()
        service = Retrofit.Builder()
            .baseUrl(BlueBaseApplication.CONTEXT.getString(R.string.api_host))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    companion object {
        /**
         * Created when the companion initialises, and that reads BlueBaseApplication.CONTEXT, so
         * CONTEXT must be set before the first call to getInstance.
         */
        @JvmField
        val instance = RetrofitFactory()

        @JvmStatic
        fun getInstance() = instance
    }
}
