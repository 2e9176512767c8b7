/*
 * Gson-mapped request body carrying msisdn, status and requestId, where each @SerializedName fixes
 * the JSON key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushRequest extends Object implements Serializable {
  @SerializedName("msisdn")
  public String msisdn;

  @SerializedName("status")
  public String status;

  @SerializedName("requestId")
  public String requestId;

  /**
   * Only status is set here; msisdn and requestId stay null until assigned.
   */
  public PushRequest(String status) {
    this.status = status;
  }
}
