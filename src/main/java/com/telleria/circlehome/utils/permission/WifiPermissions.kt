package com.telleria.circlehome.utils.permission

import android.os.Build

/** Reading the Wi-Fi name and scanning for networks needs fine location from Android 8.1 on. */
class WifiPermissions {
    companion object {
        fun shouldShowPermissionForWifi(): Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1
    }
}
