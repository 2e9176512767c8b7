package com.gallevo.sdk.detection;

import android.content.Intent;

/**
 * The local broadcasts about the SDK's Google Play services clients: GmsHelper sends one when a
 * client's connection is suspended, and AppStateMetricGenerator counts them.
 */
public final class ConnectionIntents {

  public static final String ACTION_CONNECTION_SUSPENDED = "play_api_client_event";
  public static final String EXTRA_CLIENT_NAME = "client_name";
  public static final String EXTRA_CAUSE = "cause";
  public static final String EXTRA_TIMESTAMP = "timestamp";

  private ConnectionIntents() {
  }

  /**
   * The cause is the Play services suspension cause (1 service disconnected, 2 network lost).
   */
  public static Intent createSuspendedIntent(int cause, long timestamp, String clientName) {
    Intent intent = new Intent(ACTION_CONNECTION_SUSPENDED);
    intent.putExtra(EXTRA_CLIENT_NAME, clientName);
    intent.putExtra(EXTRA_CAUSE, cause);
    intent.putExtra(EXTRA_TIMESTAMP, timestamp);
    return intent;
  }
}
