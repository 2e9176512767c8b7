/*
 * Declares the ConfigUtils class, which has no fields or methods.
 */
package app.config;

public class ConfigUtils {
}
