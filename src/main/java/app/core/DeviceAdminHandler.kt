package app.core

import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.VpnService

/**
 * The app's device administrator, which keeps the child's VPN protection from being removed, with
 * the checks for it and for the VPN permission that the setup screens use.
 */
class DeviceAdminHandler : DeviceAdminReceiver() {

    companion object {
        @JvmStatic
        fun component(context: Context): ComponentName = ComponentName(context, DeviceAdminHandler::class.java)

        @JvmStatic
        fun isAdminActive(context: Context): Boolean {
            val policyManager = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager?
            return policyManager != null && policyManager.isAdminActive(component(context))
        }

        @JvmStatic
        fun isAdminActive2(context: Context): Boolean = isAdminActive(context)

        @JvmStatic
        fun isActive(context: Context): Boolean = isAdminActive(context)

        /** The system screen that asks the user to make this app a device administrator. */
        @JvmStatic
        fun createAddAdminIntent(context: Context): Intent =
            Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, component(context))

        /** True once the user has allowed the app's VPN. */
        @JvmStatic
        fun isPrepared(context: Context): Boolean = VpnService.prepare(context) == null

        /** The system dialog that asks for the VPN permission; null once it is granted. */
        @JvmStatic
        fun getPrepareIntent(context: Context): Intent? = VpnService.prepare(context)
    }
}
