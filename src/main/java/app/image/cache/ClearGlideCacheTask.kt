/*
 * Runnable that asserts it is on the main thread, empties Glide's memory cache, bitmap pool and
 * array pool, then resets GlideCacheCleaner.clearPending.
 */
package app.image.cache

import com.bumptech.glide.Glide
import com.bumptech.glide.util.Util

object ClearGlideCacheTask : Runnable {
  override fun run() {
    timber.log.Timber.d("Clear Glide memory cache")
    val glide: Glide = GlideCacheCleaner.glide
    Util.assertMainThread()
    glide.clearMemory()
    glide.bitmapPool.clearMemory()
    glide.arrayPool.clearMemory()
    GlideCacheCleaner.clearPending = false
  }
}
