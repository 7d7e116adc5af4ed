package com.example.bluelive.ui.aliyun

object Constant {
    /** True while no MainActivity runs (MainActivity sets it false and back to true on destroy). */
    @JvmField
    var isQuitFlag = true
}
