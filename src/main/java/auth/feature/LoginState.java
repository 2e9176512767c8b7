/*
 * Sign-in states; AppConfig.loginState holds the current one and is null until assigned.
 */
package auth.feature;

public enum LoginState
{
    UNKNOWN,
    LOGGED_OUT,
    LOGGED_IN,
    LOGGED_IN_NOTME
}
