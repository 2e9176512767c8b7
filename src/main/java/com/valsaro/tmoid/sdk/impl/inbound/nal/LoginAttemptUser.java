package com.valsaro.tmoid.sdk.impl.inbound.nal;

/** The three states of login attempt user representation */
public enum LoginAttemptUser {
  /** not applicable or not set */
  UNKNOWN,
  /** the primary user attempting login */
  MAIN_USER,
  /** the "not me" user attempting login */
  NOT_ME_USER
}
