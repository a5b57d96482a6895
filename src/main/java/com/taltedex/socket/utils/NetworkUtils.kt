package com.taltedex.socket.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** The phone's network as the socket clients need to know it. */
object NetworkUtils {

    /** Whether a network with internet is connected. */
    fun isNetConnection(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Whether a network with internet is connected; false without a context. */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = context != null && isNetConnection(context)

    /** Whether the connected network is Wi-Fi. */
    fun isWifi(): Boolean {
        val manager = ProtoUtils.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }
}
