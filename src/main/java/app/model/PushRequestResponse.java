/*
 * Gson-mapped reply to a push validation request, holding the session id, status, expiry fields
 * and creation time, with a toString used when the reply is logged.
 */
package app.model;

import app.helpers.Helpers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushRequestResponse extends Object implements Serializable {
  @SerializedName("contextSessionId")
  public String contextSessionId;

  @SerializedName("status")
  public String status;

  @SerializedName("statusDescription")
  public String statusDescription;

  @SerializedName("expiresIn")
  public String expiresIn;

  @SerializedName("isExpired")
  public boolean isExpired;

  @SerializedName("createdAt")
  public String createdAt;

  public PushRequestResponse() {
  }

  public PushRequestResponse(String status) {
    this.status = status;
  }

  /**
   * Each Helpers call gets the current field, a closing quote and the label that opens the next
   * field, so fields appear in the order status, statusDescription, contextSessionId, expiresIn,
   * isExpired, createdAt; createdAt is appended without surrounding quotes.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("PushRequestResponse{status='");
    Helpers.appendStringCharString(builder, this.status, '\'', ", statusDescription='");
    Helpers.appendStringCharString(builder, this.statusDescription, '\'', ", contextSessionId='");
    Helpers.appendStringCharString(builder, this.contextSessionId, '\'', ", expiresIn='");
    Helpers.appendStringCharString(builder, this.expiresIn, '\'', ", isExpired=");
    builder.append(this.isExpired);
    builder.append('\'');
    builder.append(", createdAt=");
    builder.append(this.createdAt);
    builder.append('}');
    return builder.toString();
  }
}
