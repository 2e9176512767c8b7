/*
 * Sends OkHttp log lines to Timber under one tag and replaces any line mentioning an octet-stream
 * content type with a placeholder.
 */
package app.log

import okhttp3.logging.HttpLoggingInterceptor

internal object HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        if (message.contains("Content-Type: application/octet-stream")) {
            timber.log.Timber.tag("HBOkHttp").d("<BINARY DATA>")
        } else {
            timber.log.Timber.tag("HBOkHttp").d(message)
        }
    }
}
