package com.example.bluelive.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BlueBaseApplication : Application(), ViewModelStoreOwner {

    /** Holds the app-scoped view models (EventViewModel). */
    private val appViewModelStore = ViewModelStore()

    override fun getViewModelStore(): ViewModelStore = appViewModelStore

    override fun onCreate() {
        super.onCreate()
        CONTEXT = this
        instance = this
    }

    companion object {
        lateinit var CONTEXT: Context
        lateinit var instance: BlueBaseApplication
    }
}
