/*
 * Lists the pairing states; Gson reads and writes each one as the lowercase text in its
 * SerializedName, such as "attach failed".
 */
package com.dallenia.safepath.homebase.data.model

import com.google.gson.annotations.SerializedName

enum class WifiStatus {
  @SerializedName("pairing")
  PAIRING,
  @SerializedName("paired")
  PAIRED,
  @SerializedName("attach failed")
  ATTACH_FAILED,
  @SerializedName("unpaired")
  UNPAIRED
}
