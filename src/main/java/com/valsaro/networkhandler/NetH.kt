package com.valsaro.networkhandler

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.util.Log
import app.sdk.io.OperationQueue

/**
 * NetH, The Network Helper.  A simple class to provide static Android/Kotlin code to ease some of the
 * pain of network interactions.
 *
 */
object NetH {
    /**
     * Must be set before isNetworkConnected is read; while it is null the getter throws
     * NoContextException.
     */
    @JvmField
    var context: Context? = null

    init {
        // Makes sure the shared operation queue exists.
        if (OperationQueue.instance == null) {
            // Only created when no other code has already set the shared queue, so an existing
            // instance is kept.
            OperationQueue.instance = OperationQueue(10)
        }
    }

    internal val TAG = NetH::class.java.simpleName

    /**
     * Check if the network is connected.
     *
     * @return True if the network is connected.
     */
    val isNetworkConnected: Boolean
        @Throws(NoContextException::class)
        get() {
            val activeContext: Context? = context
            if( null == activeContext ) {
                Log.e(TAG, "CSDK requires a non null context.")
                throw NoContextException()
            }
            val connectivityManager = activeContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Without ACCESS_NETWORK_STATE the check is skipped and the result is false rather
            // than an exception.
            if (activeContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                val activeNetwork = connectivityManager.activeNetworkInfo
                // No active network is reported as disconnected.
                return if (null != activeNetwork) {
                    activeNetwork.isConnected
                } else {
                    Log.e(TAG, "Network is reporting not connected.")
                    false
                }
            } else {
                Log.e(TAG, "CSDK lacks permssion: android.permission.ACCESS_NETWORK_STATE")
            }

            return false
        }

    /**
     * An exception to indicate that the network handler cannot use the service without a context.
     *
     * @param msg The message to convey.
     */
    class NoContextException(
            msg: String = "Network handler cannot operate without a valid Android Context object.  See NetH.context for more information."
    ) : Exception(msg)
}
