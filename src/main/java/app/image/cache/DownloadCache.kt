/*
 * Shared URL-keyed state: two LRU maps of 32 entries each hold the last download time and the
 * cached file path, plus an unbounded set of URLs whose files were deleted.
 */
package app.image.cache

import android.os.SystemClock
import android.util.LruCache

object DownloadCache {
  @JvmField
  val downloadTimes = LruCache<String, Long>(32)
  @JvmField
  val cachedPaths = LruCache<String, String>(32)
  @JvmField
  val pendingDeletes = HashSet<String>()

  /**
   * Stores the current elapsedRealtime for true and drops the entry for false.
   */
  fun recordDownload(url: String, downloaded: Boolean) {
    if (downloaded) {
      downloadTimes.put(url, SystemClock.elapsedRealtime())
    } else {
      downloadTimes.remove(url)
    }
  }
}
