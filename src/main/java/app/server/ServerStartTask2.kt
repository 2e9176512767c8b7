package app.server

import java.io.IOException

class ServerStartTask2(
    @JvmField val server: RedirectServer,
    @JvmField val restart: Boolean) : Runnable {

  override fun run() {
    if (restart) {
      d3.a.a.d.i("restart")
      server.g()
    }
    try {

      // Start is tried only when c() is false. A failure is logged and never retried by this task.
      if (!server.c()) {
        d3.a.a.d.i("start")
        try {
          server.start(15000, true)
        } catch (e: IOException) {
          d3.a.a.d.e(e)
        }
      }
    } catch (e: NullPointerException) {
      d3.a.a.d.f(e, "failed to start server, check for multiple VPNs")
    }


  }
}
