/*
 * Reports the sign-up outcome: a success holder, an exception, or a parsed error.
 */
package signup.callback;

import app.auth.sim.Holder;
import signup.model.SignUpError;

public interface SignUpListener {
    void onSuccess(Holder successHolder);

    void onFailure(Exception e);

    void onError(SignUpError e);
}
