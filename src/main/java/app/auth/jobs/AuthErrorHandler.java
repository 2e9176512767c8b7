/*
 * Reports a failed sign-in step: each Throwable this Consumer receives is mapped with h.k0 and
 * handed to notifySignInError on the service given at construction.
 */
package app.auth.jobs;

import com.dallenia.safepath.family.core.jobintentservice.authentication.AuthJobIntentService;

import java.util.Objects;

import b.l.e.x.h;
import io.reactivex.functions.Consumer;

public final class AuthErrorHandler implements Consumer {
    public final AuthJobIntentService service;

    public AuthErrorHandler(AuthJobIntentService authJobIntentService) {
        this.service = authJobIntentService;
    }

    @Override
    public final void accept(Object obj) {
        AuthJobIntentService authJobIntentService = this.service;
        Throwable error = (Throwable) obj;
        // A null service throws NullPointerException here, so nothing is reported; a non-Throwable
        // argument has already failed the cast above.
        Objects.requireNonNull(authJobIntentService);
        authJobIntentService.notifySignInError(h.k0(error));
    }
}
