/*
 * Debounces clearing Glide's memory caches: each scheduleClear removes any queued
 * ClearGlideCacheTask and reposts it after the delay on the main looper. Only the last call in a
 * burst runs, and clearPending stays true until then.
 */
package app.image.cache

import android.os.Handler
import android.os.Looper
import app.resources.BaseApplication
import com.bumptech.glide.Glide

object GlideCacheCleaner {
  const val DELIVER_IMAGE_TIMEOUT_MS: Long = 500
  @JvmField
  val mainHandler = Handler(Looper.getMainLooper())
  @JvmField
  val clearTask: Runnable
  @JvmField
  val glide: Glide
  @JvmField
  var clearPending = false

  fun scheduleClear(delayMillis: Long) {
    mainHandler.removeCallbacks(clearTask)
    mainHandler.postDelayed(clearTask, delayMillis)
    clearPending = true
  }

  init {
    glide = Glide.get(BaseApplication.instance)
    clearTask = ClearGlideCacheTask
  }
}
