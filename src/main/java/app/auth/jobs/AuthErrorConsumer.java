/*
 * RxJava error callback for AuthJobIntentService: each Throwable it receives is mapped with h.k0,
 * and the result goes to the service's notifySignInError.
 */
package app.auth.jobs;

import com.dallenia.safepath.family.core.jobintentservice.authentication.AuthJobIntentService;

import java.util.Objects;

import b.l.e.x.h;
import io.reactivex.functions.Consumer;

public final class AuthErrorConsumer implements Consumer {
    public final AuthJobIntentService service;

    public AuthErrorConsumer(AuthJobIntentService authJobIntentService) {
        this.service = authJobIntentService;
    }

    @Override
    public final void accept(Object obj) {
        AuthJobIntentService authJobIntentService = this.service;
        Throwable error = (Throwable) obj;
        // If the consumer was built with a null service, this throws NullPointerException before
        // any notification is sent.
        Objects.requireNonNull(authJobIntentService);
        authJobIntentService.notifySignInError(h.k0(error));
    }
}
