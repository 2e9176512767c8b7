package app.image.cache

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import b.g.a.j
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.attribute.BasicFileAttributes
import java.util.concurrent.TimeUnit

/**
 * Listener that checks the on-disk cache age. Files that are empty or older than maxAgeMillis are
 * deleted and downloaded again without being shown.
 */
class CachedFileLoader<T>(
    @JvmField val requestManager: j,
    @JvmField val url: String,
    @JvmField val maxAgeMillis: Long) : RequestListener<T> {
  @JvmField
  var deliverResults = true
  @JvmField
  val callback: CustomTarget<File> = object : CustomTarget<File>() {
    override fun onLoadCleared(drawable: Drawable?) = Unit

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
      DownloadCache.cachedPaths.put(url, resource.absolutePath)
      // A refresh load only records the new path and pushes back the memory-cache clear. It never
      // re-validates, so it cannot loop.
      if (deliverResults) {
        validateCachedFile(resource)
      } else {
        // requesting image only for loading result into cache and checking its age
        // not delivering results to the original destination
        GlideCacheCleaner.scheduleClear(GlideCacheCleaner.DELIVER_IMAGE_TIMEOUT_MS)
      }
    }
  }

  init {
    if (GlideCacheCleaner.clearPending) {
      GlideCacheCleaner.scheduleClear(GlideCacheCleaner.DELIVER_IMAGE_TIMEOUT_MS)
    }
  }

  fun validateCachedFile(file: File) {
    if (!file.exists()) {
      DownloadCache.cachedPaths.remove(url)
      return
    }

    val created: Long = if (!file.exists()) -1 else {
      var creationTime: Long? = null
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        try {
          creationTime = Files.readAttributes(file.toPath(), BasicFileAttributes::class.java).creationTime().toMillis()
        } catch (e: IOException) {
          timber.log.Timber.w("Unable to read creation time for file: %s", file)
        }
      }
      // Before API 26, or when it can't be read, creation time is not available, so using lastModified
      creationTime ?: file.lastModified()
    }
    // lastModified returns 0 when the time is unknown. Such a file is kept and its age is never
    // checked.
    if (created <= 0) {
      timber.log.Timber.w("Incorrect creation time: $created - $file - $url")
      return
    }
    val instant = System.currentTimeMillis()
    val age = instant - created
    // Logs only when the file is within one minute of expiring or already past it.
    if (maxAgeMillis - age <= TimeUnit.MINUTES.toMillis(1)) {
      timber.log.Timber.d("Cached file age: ${TimeUnit.MILLISECONDS.toSeconds(age)} seconds - $url")
    }

    // An empty file is deleted whatever its age.
    var deleteFile = file.length() <= 0
    if (deleteFile) {
      timber.log.Timber.w("Cached file is empty: $file - $url")
    } else {
      deleteFile = age > maxAgeMillis
    }
    // Recorded as downloaded only if the file is kept. A deleted one is forgotten.
    DownloadCache.recordDownload(url, !deleteFile)

    if (deleteFile) {
      var deleteAndReload = false
      if (file.delete()) {
        // it is too early to set new cache path here?
        DownloadCache.cachedPaths.remove(url)
        DownloadCache.pendingDeletes.add(url)
        timber.log.Timber.d("File deleted. Download again into file: $url")
        deleteAndReload = true
      } else {
        timber.log.Timber.w("Deleting file failed - $file - $url")
      }

      // Scheduled even when the delete failed, so the decoded copy in memory is still dropped
      // after 500 ms.
      GlideCacheCleaner.scheduleClear(GlideCacheCleaner.DELIVER_IMAGE_TIMEOUT_MS)

      if (deleteAndReload) {
        // download the deleted file again
        mainHandler.post({load(true)})
      }
    }
  }

  fun load(refresh: Boolean) {
    // doing this we don't show downloaded image
    deliverResults = !refresh
    requestManager.o().V(url).B(refresh).M(callback)
  }

  override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean): Boolean {
    return false
  }

  override fun onResourceReady(resource: T, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
    // maxAgeMillis of zero or less turns off all age checks. Returning false leaves delivery to
    // the target as usual.
    if (maxAgeMillis <= 0) {
      return false
    }

    if (GlideCacheCleaner.clearPending) {
      // delay memory cache cleanup even more on image load
      GlideCacheCleaner.scheduleClear(GlideCacheCleaner.DELIVER_IMAGE_TIMEOUT_MS)
    }

    // the data source is matched by its ordinal: 1 was just downloaded, 2 and 4 came from a cache
    when (dataSource?.ordinal) {
      2, 4 -> {
        val lastDownloadTime = DownloadCache.downloadTimes.get(url)
        // A cache hit within 5 s of the last recorded download is skipped. For example, if it was
        // recorded at 10 000 ms, a hit at 14 000 ms is skipped and one at 15 001 ms is checked.
        if (lastDownloadTime == null || SystemClock.elapsedRealtime() - lastDownloadTime > 5000) {
          DownloadCache.recordDownload(url, true)
          val cachedPath = DownloadCache.cachedPaths.get(url)
          // With no known path, load(false) fetches the file so the callback can validate it.
          if (cachedPath.isNullOrEmpty()) {
            // resolving file and path
            load(false)
          } else {
            // resolving abnormal cases when time of the download is unknown
            // or when time is quite long ago
            validateCachedFile(File(cachedPath))
          }
        }
      }
      1 -> {
        timber.log.Timber.d("Just downloaded into cache: $url")
        DownloadCache.recordDownload(url, true)
      }
      else -> {
        // nothing to do here
      }
    }

    return false
  }

  companion object {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
  }

}
