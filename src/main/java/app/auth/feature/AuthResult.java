package app.auth.feature;

/**
 * Result of a biometric authentication step: the server's response body as JSON, which the next
 * step (the bio notification email) reads through body.getJson().
 */
public class AuthResult {

    public final Body body;

    public AuthResult(String json) {
        this.body = new Body(json);
    }

    public static final class Body {
        public final String json;

        public Body(String json) {
            this.json = json;
        }

        public String getJson() {
            return json;
        }
    }
}
