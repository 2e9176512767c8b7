/*
 * Runnable that calls server.g() only when restart is set, then calls start(15000, true) if
 * server.c() returns false. An IOException from start and a NullPointerException inside the try
 * are both logged rather than thrown.
 */
package app.server

import java.io.IOException

class ServerStartTask2(
    @JvmField val server: RedirectServer,
    @JvmField val restart: Boolean) : Runnable {

  override fun run() {
    if (restart) {
      timber.log.Timber.i("restart")
      server.g()
    }
    try {

      if (!server.c()) {
        timber.log.Timber.i("start")
        try {
          server.start(15000, true)
        } catch (e: IOException) {
          timber.log.Timber.e(e)
        }
      }
    } catch (e: NullPointerException) {
      timber.log.Timber.e(e, "failed to start server, check for multiple VPNs")
    }


  }
}
