/*
 * Empty generic result type; the trace jobs use it as their return type.
 */
package connection.core;

public class Result<T> {
}
