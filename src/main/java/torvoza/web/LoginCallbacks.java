/*
 * Holds no state: the constructor stores nothing and Listener declares no methods.
 */
package torvoza.web;

public class LoginCallbacks {

    public LoginCallbacks(final Listener listener) {
    }

    public interface Listener {
    }
}
