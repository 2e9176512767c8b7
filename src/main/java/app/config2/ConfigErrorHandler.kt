package app.config2

import android.content.Context
import u2.d.e0.Function

class ConfigErrorHandler(private val context: Context) : Function<Throwable, String> {

    override fun apply(throwable: Throwable): String {
        ConfigAgent.onConfigFailure(context, throwable)
        return ""
    }
}
