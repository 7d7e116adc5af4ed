package com.example.bluelive.utils

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.ui.teamup.bean.LocationSaveBean
import com.example.bluelive.ui.video.bean.EventbusLocationFixedSuccessBean
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * Device location: the newest last-known fix of the GPS, network or fused provider, its address from
 * Geocoder (province = admin area, city = locality), cached as a LocationSaveBean, then
 * EventbusLocationFixedSuccessBean is posted on the main thread. No fix (or no permission): nothing
 * is cached or posted.
 */
class LocationUtils private constructor() {

    companion object {
        private val INSTANCE = LocationUtils()

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    private val main = Handler(Looper.getMainLooper())

    /** Made on first use and kept; a test may set its own (shadowed) Geocoder here. */
    var geocoder: Geocoder? = null

    fun startLocalService(activity: FragmentActivity?) {
        val context = activity?.applicationContext ?: return
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        val providers = mutableListOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) providers.add(LocationManager.FUSED_PROVIDER)
        val fix = providers.mapNotNull {
            try {
                manager.getLastKnownLocation(it)
            } catch (e: Exception) { // SecurityException without the permission, unknown provider
                null
            }
        }.maxByOrNull { it.time } ?: return
        if (!Geocoder.isPresent()) return save(fix, null)
        val coder = geocoder ?: Geocoder(context, Locale.CHINA).also { geocoder = it }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            coder.getFromLocation(fix.latitude, fix.longitude, 1, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) = onMain { save(fix, addresses.firstOrNull()) }
                override fun onError(errorMessage: String?) = onMain { save(fix, null) }
            })
        } else {
            Thread {
                @Suppress("DEPRECATION")
                val address = runCatching { coder.getFromLocation(fix.latitude, fix.longitude, 1)?.firstOrNull() }.getOrNull()
                onMain { save(fix, address) }
            }.start()
        }
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else main.post(block)
    }

    private fun save(fix: Location, address: Address?) {
        CacheUtil.setLocation(
            LocationSaveBean(
                fix.latitude.toString(), fix.longitude.toString(),
                address?.getAddressLine(0), address?.adminArea, address?.locality
            )
        )
        EventBus.getDefault().post(EventbusLocationFixedSuccessBean())
    }
}
