/*
 * Immutable, serializable rectangle whose minimum and maximum X and Y coordinates are set once in
 * the constructor and stored exactly as given.
 */
package app.upload;

import java.io.Serializable;

/**
 * Rectangular bounds given by their minimum and maximum coordinates.
 */
public final class BoundingBox implements Serializable {
  public final double minX;
  public final double minY;
  public final double maxX;
  public final double maxY;
  public static final double EPSILON = Double.longBitsToDouble(1L << 52);

  public BoundingBox(double minX, double minY, double maxX, double maxY) {
    this.minX = minX;
    this.minY = minY;
    this.maxX = maxX;
    this.maxY = maxY;
  }
}
