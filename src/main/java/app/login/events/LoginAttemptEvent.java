package app.login.events;

/**
 * A login attempt: the common login event fields only.
 */
public class LoginAttemptEvent extends LoginEvent {
}
