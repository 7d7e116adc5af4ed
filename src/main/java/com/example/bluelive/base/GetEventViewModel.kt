package com.example.bluelive.base

import androidx.lifecycle.ViewModelProvider

/** The one app-scoped EventViewModel, kept in the application's ViewModelStore. */
fun getEventViewModel(): EventViewModel =
    ViewModelProvider(BlueBaseApplication.instance).get(EventViewModel::class.java)
