/*
 * Declares a public class with no fields or methods.
 */
package nnl.fps.ui;

public class FpPlaceholder {
}
