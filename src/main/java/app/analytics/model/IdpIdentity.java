package app.analytics.model;

/**
 * Identity of an identity-provider purchase, sent inside IdpPayload as "idp_identity".
 */
public class IdpIdentity {

    public IdpIdentity() {
    }
}
