/*
 * Declares an empty public class with no fields or behaviour.
 */
package app.upload;

public class DetectionStub {
}
