/*
 * Holds the application context in a static field set in onCreate and routes in-process broadcasts
 * through LocalBroadcastManager, so services can report results to listeners without a Context of
 * their own. The context must be assigned before any companion member is used; calling
 * registerReceiver, sendBroadcast, unregisterReceiver or isNetworkAvailable earlier throws because
 * the lateinit field is still unset. isNetworkAvailable picks a connectivity API by SDK level.
 */
package io.open.vinxav.ruufc

import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class App : Application() {
  companion object {
    @SuppressLint("StaticFieldLeak") // this will be a reference to the application context
    lateinit var context: Context

    /**
     * Each helper looks up the LocalBroadcastManager for the stored context on every call, so a
     * receiver registered here only hears intents sent through sendBroadcast below, not
     * system-wide broadcasts.
     */
    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
      val broadcastManager = LocalBroadcastManager.getInstance(App.context)
      broadcastManager.registerReceiver(receiver, filter)
    }

    fun sendBroadcast(intent: Intent) {
      val broadcastManager = LocalBroadcastManager.getInstance(App.context)
      broadcastManager.sendBroadcast(intent)
    }

    fun unregisterReceiver(receiver: BroadcastReceiver) {
      val broadcastManager = LocalBroadcastManager.getInstance(App.context)
      broadcastManager.unregisterReceiver(receiver)
    }

    val isNetworkAvailable: Boolean
      get() {
        val service = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Below M the older activeNetworkInfo connected flag decides; from M on, the capabilities
        // of the active network are read instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
          val networkInfo = service.activeNetworkInfo
          if (networkInfo != null && networkInfo.isConnected) {
            return true
          }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          val network = service.activeNetwork
          if (network != null) {
            val networkCapabilities = service.getNetworkCapabilities(network) ?: return false
            // Only these two transports count as available. Any other transport, or no active
            // network or capabilities, yields false.
            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
          }
        }
        return false
      }
  }

  override fun onCreate() {
    super.onCreate()
    // Assigned here so the companion helpers work for the rest of the process lifetime.
    context = applicationContext
  }
}
