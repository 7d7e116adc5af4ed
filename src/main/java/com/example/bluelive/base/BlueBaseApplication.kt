package com.example.bluelive.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelStore
import com.blankj.utilcode.util.Utils
import androidx.lifecycle.ViewModelStoreOwner

class BlueBaseApplication : Application(), ViewModelStoreOwner {

    /** Holds the app-scoped view models (EventViewModel). */
    private val appViewModelStore = ViewModelStore()

    override fun getViewModelStore(): ViewModelStore = appViewModelStore

    override fun onCreate() {
        super.onCreate()
        CONTEXT = this
        instance = this
        // blankj's utils are not started by a merged manifest provider here, so the app hands itself over.
        Utils.init(this)
    }

    companion object {
        lateinit var CONTEXT: Context
        lateinit var instance: BlueBaseApplication
    }
}
