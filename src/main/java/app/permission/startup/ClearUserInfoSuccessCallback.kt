package app.permission.startup

import app.asdk.core.AsdkApi

/**
 * Logs only. A successful clear changes no state here.
 */
object ClearUserInfoSuccessCallback : AsdkApi.SuccessCallback {
    override fun onSuccess() {
        d3.a.a.d.a("Clear User Info success")
    }
}
