/*
 * Holds the default id constant 0, and creates one DefaultHolder when the class loads without
 * keeping it.
 */
package com.gallevo.sdk.detection;

public class DefaultValues {

  public static final int DEFAULT_ID = 0;

  static {
    new DefaultHolder();
  }

  public abstract static class DefaultBase { }

  public static class DefaultHolder extends DefaultBase {
    private DefaultHolder() { }
  }
}
