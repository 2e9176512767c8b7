package app.image.cache

import b.g.a.c
import b.g.a.u.g
import b.g.a.u.j

object ClearGlideCacheTask : Runnable {
  override fun run() {
    timber.log.Timber.d("Clear Glide memory cache")
    val glide: c = GlideCacheCleaner.glide
    j.a()
    (glide.b_4 as g).e(0)
    glide.a_4.b()
    glide.e_3.b()
    // Reset only after clearing, so loaders stop postponing until the next scheduleClear.
    GlideCacheCleaner.clearPending = false
  }
}
