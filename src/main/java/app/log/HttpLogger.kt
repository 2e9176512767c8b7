package app.log

internal object HttpLogger : z2.q0.a.b {
    override fun log(message: String) {
        if (message.contains("Content-Type: application/octet-stream")) {
            d3.a.a.d("HBOkHttp").a("<BINARY DATA>")
        } else {
            d3.a.a.d("HBOkHttp").a(message)
        }
    }
}
