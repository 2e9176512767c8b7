package com.gallevo.sdk.data;

/**
 * Base of every data point the SDK stores and uploads: a timestamp (ms) and the upload size that
 * the uploader uses to size its batches.
 */
public abstract class Timestamped implements app.trip.records.Timestamped {
  public long timestamp;

  @Override
  public long getTimestamp() {
    return timestamp;
  }

  /**
   * The point's stored fields (those of its table) by name, as one entry of an upload batch. A
   * field that can't be read is left out.
   */
  public java.util.Map<String, Object> asMapForUpload() {
    java.util.Map<String, Object> map = new java.util.HashMap<>();
    for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
      for (java.lang.reflect.Field field : c.getDeclaredFields()) {
        int modifiers = field.getModifiers();
        if (java.lang.reflect.Modifier.isStatic(modifiers) || java.lang.reflect.Modifier.isTransient(modifiers)
            || field.isSynthetic() || map.containsKey(field.getName())) {
          continue;
        }
        try {
          field.setAccessible(true);
          map.put(field.getName(), field.get(this));
        } catch (IllegalAccessException | RuntimeException e) {
          // Left out of the upload.
        }
      }
    }
    return map;
  }

  /** Bytes one point takes in an upload batch. */
  public int uploadSizeBytes() {
    return 8;
  }
}
