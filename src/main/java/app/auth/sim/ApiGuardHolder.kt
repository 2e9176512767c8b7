/*
 * Creates an `APIGuard` instance and pairs it with a callback that only logs certificate checks
 * and status messages through Timber. The context and environment are stored but not used in this
 * code.
 */
package app.auth.sim

import android.content.Context
import app.environment.Environment2
import com.talradex.APIGuard
import java.security.cert.Certificate

class ApiGuardHolder @Throws(IllegalAccessException::class, NoSuchMethodException::class) constructor(
        val context: Context, val environment: Environment2) {
    val apiGuard: APIGuard
    val callback: APIGuard.Callback = ApiGuardCallback()

    init {
        apiGuard = APIGuard()
    }

    /**
     * Neither method can reject anything; each only logs its argument at info level.
     */
    class ApiGuardCallback : APIGuard.Callback {
        override fun checkCertificates(list: List<Certificate>, debugInfo: String) {
            timber.log.Timber.i("ShapeUtil Check certificates: %s", debugInfo)
        }

        override fun log(status: String) {
            timber.log.Timber.i("ShapeUtil logAGMessage: %s", status)
        }
    }
}
