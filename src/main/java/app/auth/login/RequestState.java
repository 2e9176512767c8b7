package app.auth.login;

/**
 * State of the sign-in request under way on a session: the label of the step that started it
 * (for example "Access Token Forgot Password").
 */
public class RequestState {
    public String label;
}
