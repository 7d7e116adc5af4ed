package com.example.bluelive.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.example.bluelive.ui.login.LoginActivity
import com.example.bluelive.ui.login.SetPersonInfoThreeHobbyActivity

/** Near-member filters (sent as text); the defaults cover everyone. */
var age_min = 18
var age_max = 100
var height_min = 100
var height_max = 250
var weight_min = 30
var weight_max = 200

/** Wanted member attribute; empty = any. */
var meet_attrite = ""

/** Comma-joined hobbies to match; empty = any. */
var selectHobby: String = ""

/** "province city" (one space between); empty = anywhere. */
var province_city: String = ""

/** Whether locating has been started. */
var isLocationStarted = false
    private set

fun setLocationSuccess(success: Boolean) {
    isLocationStarted = success
}

/** Logged in → true; otherwise opens the login screen and returns false. */
fun Context.verifyingLogin(): Boolean {
    if (CacheUtil.isLogin()) return true
    val intent = Intent(this, LoginActivity::class.java)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
    return false
}

@JvmName("verifyingLoginOf")
fun verifyingLogin(context: Context): Boolean = context.verifyingLogin()

/** A disabled account: status "0" or is_prohibit "1". */
fun isDiseaseAccount(status: String?, is_prohibit: String?): Boolean = status == "0" || is_prohibit == "1"

@JvmName("isDiseaseAccountOf")
fun String.isDiseaseAccount(is_prohibit: String?): Boolean = isDiseaseAccount(this, is_prohibit)

/** A cached member without hobbies is sent to the hobby set-up; returns true when it was opened. */
fun isSetInfo(activity: AppCompatActivity): Boolean {
    val user = CacheUtil.getUser() ?: return false
    if (!user.hobby.isNullOrBlank()) return false
    activity.startActivity(Intent(activity, SetPersonInfoThreeHobbyActivity::class.java))
    return true
}

/** The trimmed text, or null after toasting [tip] when it is blank. */
fun checkBlank(view: EditText, tip: String): String? {
    val text = view.text.toString().trim()
    if (text.isEmpty()) {
        ToastUtils.showShort(tip)
        return null
    }
    return text
}
