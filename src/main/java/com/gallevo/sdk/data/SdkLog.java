package com.gallevo.sdk.data;

/**
 * One line of the SDK's own log kept for upload: its level, where it came from and the message.
 * A row of the SdkLog table.
 */
public class SdkLog extends TimestampedData {
  public String level;
  public String tag;
  public String message;

  @Override
  public int uploadSizeBytes() {
    return 8 + (tag == null ? 0 : tag.length()) + (message == null ? 0 : message.length());
  }
}
