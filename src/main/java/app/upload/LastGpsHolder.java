/*
 * Holds the newest GPS fix and its timestamp; update never changes the previous fields.
 */
package app.upload;

import com.gallevo.sdk.data.GPS;

public class LastGpsHolder {

  public long currentTimestamp = -1;
  public long previousTimestamp = -1;
  public GPS current;
  public GPS previous;

  public void update(GPS gps) {
    currentTimestamp = gps.timestamp;
    current = gps;
  }
}
