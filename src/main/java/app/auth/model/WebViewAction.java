package app.auth.model;

/**
 * One action for the sign-in web view: the action text (an action string or a session id) and
 * its type (4 for actions reported by a response or a failure, 7 for a finished bio step).
 */
public class WebViewAction {
    public final String action;
    public final int type;

    public WebViewAction(String action, int type) {
        this.action = action;
        this.type = type;
    }

    @Override
    public String toString() {
        return "WebViewAction{action='" + action + "', type=" + type + '}';
    }
}
