package com.example.bluelive.utils

import android.content.Context
import android.util.Log

/**
 * Ad-conversion report ("REGISTER", "PAY"). No ad network is connected: the event is logged.
 */
fun vivoSendData(context: Context, type: String) {
    Log.i("vivoSendData", "conversion $type package=${context.packageName} time=${System.currentTimeMillis()}")
}
