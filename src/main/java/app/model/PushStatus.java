/*
 * Gson-mapped pair of status and requestId; no constructor is declared, so both start null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushStatus extends Object implements Serializable {
  @SerializedName("status")
  public String status;

  @SerializedName("requestId")
  public String requestId;
}
