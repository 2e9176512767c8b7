/*
 * Holds one stop-sign grid cell and can fetch it: the cell gets its data either from the cache or
 * from a `GET` request signed with the driver id, and `fetch` stores the result in
 * `data`/`fetchTimestamp` and reports success through its callback. It also builds a default blob:
 * the JSON string `"[]"` encrypted with AES-CBC plus HMAC-SHA256, using `driverId` as the password
 * and `iterations` as the cost. `StopSignViolationDetector` decrypts the blob with those same two
 * values, so they must match on both sides. Only the GPS constructor can produce a URL with
 * coordinates; the other constructor leaves `gps` null.
 */
package com.gallevo.sdk.data

import android.content.Context
import android.util.Base64
import app.core2.Logger2
import app.drive.callback.DriveScheduler
import app.upload.BaseGridDataStore
import app.upload.Callback
import com.gallevo.sdk.utilities.Clock
import com.gallevo.sdk.utilities.HttpHelperFunctions
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import org.cryptonode.jncryptor.CryptorException
import org.json.JSONObject
import n2.a.e1
import okhttp3.Headers
import okhttp3.Headers.Companion.headersOf

class StopSignGrid : ApiRequest {

  /**
   * The header value is `driverId`, so the same string both identifies the request and serves as
   * the blob password.
   */
  private val tokenHeader = "X-Request-Token"
  /**
   * The detector passes this same value when it decrypts, so changing it changes both the
   * encrypting and the decrypting side.
   */
  val iterations = 1000
  val blobDataKey = "data"
  /**
   * The fallback payload is `{"data":"[]"}`; the detector reads this plain string when a blob
   * cannot be decoded.
   */
  val defaultBlobJson = JSONObject().put(blobDataKey, "[]")

  val driverId: String

  /**
   * Null only when the object is built from stored grid values, as the second constructor does.
   */
  private val gps: GPS?

  /**
   * StopSignGrid constructor internal to sdk
   */
  internal constructor(gps: GPS, driverId: String) : super(gps) {
    this.gps = gps
    this.driverId = driverId
  }

  constructor(gridLat: Long, gridLong: Long, expiration: Long, encryptedBlob: ByteArray?,
              driverId: String)
      : super(gridLat, gridLong, expiration, encryptedBlob) {
    this.gps = null
    this.driverId = driverId
  }

  /**
   * A single string id for a given grid
   */
  override fun getName() = "stop_sign"

  override fun getHeaders(): Headers {
    return headersOf(tokenHeader, driverId)
  }

  /**
   * The `pt` value is longitude first, then latitude, with seven decimals, e.g. lon -122.4194, lat
   * 37.7749 gives `pt=-122.4194000,37.7749000`.
   */
  override fun getUrl(): String {
    if (this.gps == null) {
      Logger2.log("StopSignsGrid", "getEndpointForGrid",
          "Cannot build stop sign url with null gps point")
    }

    return String.format(
        Locale.US,
        "/v1/stop_signs?pt=%.7f,%.7f",
        gps?.longitude,
        gps?.latitude
    )
  }

  /**
   * Returns the bytes of `{"data":"<Base64 ciphertext>"}`, the same shape `onGridFetched` parses.
   */
  override fun getDefaultBlob(): ByteArray {
    val rawJson =
        this.defaultBlobJson.getString(this.blobDataKey)

    val data = rawJson.toByteArray(charset = Charsets.UTF_8)
    val e = b3.b.a.b_2(this.iterations)
    val password = this.driverId.toCharArray()
    u2.d.i0.a.V(data, "Plaintext cannot be null.")
    u2.d.i0.a.V(password, "Password cannot be null.")
    u2.d.i0.a.N(password.size > 0, "Password cannot be empty.")
    // Random salts for the encryption and HMAC keys, and a random IV
    val encryptionSalt = b3.b.a.b_2.e(8)
    val hmacSalt = b3.b.a.b_2.e(8)
    val iv = b3.b.a.b_2.e(16)
    u2.d.i0.a.V(data, "Plaintext cannot be null.")
    u2.d.i0.a.V(password, "Password cannot be null.")
    u2.d.i0.a.N(password.size > 0, "Password cannot be empty.")
    u2.d.i0.a.L(encryptionSalt, 8, "Encryption salt")
    u2.d.i0.a.L(hmacSalt, 8, "HMAC salt")
    u2.d.i0.a.L(iv, 16, "IV")
    // `encryptionKey` keys the AES cipher and `hmacKey` keys the MAC; each comes from the same
    // password but its own salt.
    val encryptionKey = e.f(password, encryptionSalt)
    val hmacKey = e.f(password, hmacSalt)
    // AES-CBC encryption, authenticated with an HMAC-SHA256 over the ciphertext data
    val encryptedBlob = try {
      val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
      cipher.init(Cipher.ENCRYPT_MODE, encryptionKey, IvParameterSpec(iv))
      // PKCS5 padding rounds up to 16-byte blocks, so the 2-byte plaintext `[]` yields one 16-byte
      // block.
      val cipherText = cipher.doFinal(data)
      val ciphertext: b3.b.a.a = b3.b.a.d(encryptionSalt, hmacSalt, iv, cipherText)
      val mac = Mac.getInstance("HmacSHA256")
      mac.init(hmacKey)
      // The MAC result is assigned before `b()` is called, and `b()`'s result becomes
      // `encryptedBlob`.
      ciphertext.g = mac.doFinal(ciphertext.a())
      ciphertext.b()
    } catch (ex: InvalidKeyException) {
      throw CryptorException(
          "Caught InvalidKeyException. Do you have unlimited strength jurisdiction files installed?",
          ex)
    } catch (ex: GeneralSecurityException) {
      throw CryptorException("Failed to generate ciphertext.", ex)
    }
    // `DEFAULT` flags add line breaks to the output; the detector decodes with the same flags.
    val base64Blob = Base64.encode(encryptedBlob, Base64.DEFAULT)

    return JSONObject().put(this.blobDataKey, String(base64Blob,
        Charsets.UTF_8)).toString().toByteArray(charset = Charsets.UTF_8)
  }

  /**
   * Loads this cell's data into data on the scheduler's thread: a fresh cached copy is used as is;
   * otherwise the server is asked and a 200 answer is cached. When the server gives nothing, the
   * cell is cached with its default blob (see BaseGridDataStore.updateGrid) and the callback is
   * told false.
   */
  fun fetch(context: Context, cache: BaseGridDataStore, scheduler: DriveScheduler, sdkKey: String,
            callback: (Boolean) -> Unit) {
    scheduler.launch(Callback<e1> {
      val cached = cache.touchGrid(this)
      if (cached?.data != null) {
        data = cached.data
        // The cached timestamp is kept rather than set to now, so the cell's age counts from the
        // original fetch.
        fetchTimestamp = cached.fetchTimestamp
        callback(true)
        return@Callback
      }
      // The cast throws `ClassCastException` if the provider is of any other type.
      val response = (HttpHelperFunctions.provider as HttpHelperFunctions.SdkHttpFunctionProvider)
          .get(getName(), context, getUrl(), sdkKey, getHeaders(), null)
      // `version` carries the HTTP status code, as the failure log shows; a 200 with no body still
      // takes the failure path.
      if (response.version == 200 && response.configData != null) {
        data = response.configData
        fetchTimestamp = Clock.now()
        // A cache write failure is only logged, and the callback still gets `true` because `data`
        // is already set in memory.
        if (!cache.insertGrid(this)) {
          Logger2.log("StopSignsGrid", "fetch", "Could not cache grid: $this")
        }
        callback(true)
      } else {
        Logger2.log("StopSignsGrid", "fetch", "Fetching grid $this failed with code ${response.version}")
        cache.updateGrid(this)
        callback(false)
      }
    })
  }

  /**
   * Used in log lines; prints only the cell coordinates.
   */
  override fun toString(): String {
    return "StopSignsGrid{" +
        "gridLat=" + gridLat +
        ", gridLong=" + gridLong +
        '}'
  }
}
