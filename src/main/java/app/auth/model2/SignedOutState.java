package app.auth.model2;

import java.io.Serializable;

/**
 * Class is used to determine whether the user has signed out or not.
 *
 */
public class SignedOutState implements Serializable {

    /**
     * Boxed, so it stays null until a value is set; nothing here assigns it.
     */
    @b.l.f.o.c("isSignedOut")
    private Boolean isSignedOut;

    /**
     * May return null, so unboxing the result without a check can throw.
     */
    public Boolean getIsSignedOut() {
        return isSignedOut;
    }

}
