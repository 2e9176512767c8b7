/*
 * Empty interface with no methods, so implementers provide nothing.
 */
package app.auth.login;

public interface AuthCallbacks {
}
