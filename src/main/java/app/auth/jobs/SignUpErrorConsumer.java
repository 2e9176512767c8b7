/*
 * Error callback for sign-up: each Throwable is mapped with h.k0 and posted on the service's event
 * bus as an ErrorResult tagged "SIGN_UP".
 */
package app.auth.jobs;

import com.dallenia.safepath.family.core.jobintentservice.authentication.SignUpJobIntentService;

import app.model.result.ErrorResult;
import b.l.e.x.h;
import io.reactivex.functions.Consumer;

public final class SignUpErrorConsumer implements Consumer {
    public final SignUpJobIntentService service;

    public SignUpErrorConsumer(SignUpJobIntentService signUpJobIntentService) {
        this.service = signUpJobIntentService;
    }

    @Override
    public final void accept(Object obj) {
        SignUpJobIntentService signUpJobIntentService = this.service;
        Throwable error = (Throwable) obj;
        // Unlike the sign-in consumers, the failure goes only to the event bus, not to
        // notifySignInError.
        signUpJobIntentService.eventBus.g(new ErrorResult("SIGN_UP", h.k0(error)));
    }
}
