/*
 * Empty interface with no methods, implemented by AuthSession here.
 */
package app.auth.login;

public interface AuthContext {
}
