/*
 * Declares no methods, so any class can implement it without adding code.
 */
package app.extension.processor;

public interface ExtensionHandle {
}
