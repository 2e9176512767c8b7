package app.log

internal object HttpLogger : z2.q0.a.b {
    override fun log(message: String) {
        if (message.contains("Content-Type: application/octet-stream")) {
            timber.log.Timber.tag("HBOkHttp").d("<BINARY DATA>")
        } else {
            timber.log.Timber.tag("HBOkHttp").d(message)
        }
    }
}
