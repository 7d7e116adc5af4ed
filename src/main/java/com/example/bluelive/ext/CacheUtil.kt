/*
 * Keeps three entries under fixed keys: the member and the location as JSON strings, and the
 * permission flag as a boolean. No decoded object is held in memory, so every read reparses the
 * stored string and every write replaces or removes it. Kotlin code may use the properties, which
 * only forward to the @JvmStatic functions that Java calls.
 */
package com.example.bluelive.ext

import android.content.Context
import android.content.SharedPreferences
import com.example.bluelive.base.BlueBaseApplication
import com.example.bluelive.ui.login.bean.MobileLoginEntity
import com.example.bluelive.ui.starsociety.bean.YaoContentBean
import com.example.bluelive.ui.teamup.bean.LocationSaveBean
import com.google.gson.Gson

/** Persistent app cache (SharedPreferences, objects as Gson JSON): a login survives a restart. */
object CacheUtil {
    private const val KEY_USER = "user"
    private const val KEY_LOCATION = "location"
    private const val KEY_SHOW_LOCATION = "isShowLocation"
    private val gson = Gson()

    /**
     * Looked up on every access, so BlueBaseApplication.CONTEXT must already be set; Android
     * returns the same preferences instance for the same file name.
     */
    private val sp: SharedPreferences
        get() = BlueBaseApplication.CONTEXT.getSharedPreferences("bluelive_cache", Context.MODE_PRIVATE)

    /** The logged-in member, null when logged out. */
    var user: MobileLoginEntity?
        @JvmName("userProperty") get() = getUser()
        @JvmName("userPropertySet") set(value) = setUser(value)

    val isLogin: Boolean
        @JvmName("isLoginProperty") get() = isLogin()

    val location: LocationSaveBean?
        @JvmName("locationProperty") get() = getLocation()

    @JvmStatic
    fun getUser(): MobileLoginEntity? = read(KEY_USER, MobileLoginEntity::class.java)

    @JvmStatic
    fun setUser(user: MobileLoginEntity?) = write(KEY_USER, user)

    /**
     * True whenever the stored user JSON parses; a corrupt entry reads as logged out.
     */
    @JvmStatic
    fun isLogin(): Boolean = getUser() != null

    @JvmStatic
    fun getLocation(): LocationSaveBean? = read(KEY_LOCATION, LocationSaveBean::class.java)

    @JvmStatic
    fun setLocation(location: LocationSaveBean?) = write(KEY_LOCATION, location)

    /** Whether the location permission was granted. */
    @JvmStatic
    fun setIsShowLocation(isShow: Boolean) = sp.edit().putBoolean(KEY_SHOW_LOCATION, isShow).apply()

    @JvmStatic
    fun isShowLocation(): Boolean = sp.getBoolean(KEY_SHOW_LOCATION, false)

    /** Greeting texts for a first message; the selected one is sent. */
    @JvmStatic
    fun getYaoContentList(): List<YaoContentBean>? = listOf(
            YaoContentBean(true, "你好，很高兴认识你~"),
            YaoContentBean(false, "嗨，可以和你交个朋友吗？"),
            YaoContentBean(false, "在吗？看到你在附近，想和你聊聊天")
        )

    private fun <T> read(key: String, type: Class<T>): T? {
        val json = sp.getString(key, null) ?: return null
        // Malformed JSON yields null instead of an exception, so a damaged entry looks the same as
        // an absent one.
        return runCatching { gson.fromJson(json, type) }.getOrNull()
    }

    private fun write(key: String, value: Any?) {
        // A null value deletes the key, so setUser(null) makes isLogin false; apply updates memory
        // at once and writes to disk later.
        if (value == null) sp.edit().remove(key).apply() else sp.edit().putString(key, gson.toJson(value)).apply()
    }
}
