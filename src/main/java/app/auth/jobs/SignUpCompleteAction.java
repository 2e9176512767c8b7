/*
 * Completion callback for SignUpJobIntentService: when the sign-up stream finishes, run posts a
 * new ServerErrorException labelled "SIGN_UP" on the service's event bus.
 */
package app.auth.jobs;

import com.dallenia.safepath.family.core.jobintentservice.authentication.SignUpJobIntentService;

import app.model.result.ServerErrorException;
import io.reactivex.functions.Action;

public final class SignUpCompleteAction implements Action {
    public final SignUpJobIntentService service;

    public SignUpCompleteAction(SignUpJobIntentService signUpJobIntentService) {
        this.service = signUpJobIntentService;
    }

    @Override
    public final void run() {
        // Posted as an event object, not thrown.
        this.service.eventBus.g(new ServerErrorException("SIGN_UP"));
    }
}
