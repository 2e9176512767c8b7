package app.auth.login;

import dat.change.model.DatResponse;

public class AuthCodeMapper implements io.reactivex.functions.Function {
    public AuthCodeMapper(LoginViewModel viewModel) { }

    @Override
    public Object apply(Object o) {
        DatResponse authResponse = (DatResponse) o;
        // Successful responses are wrapped and passed on; otherwise the response's exception is
        // handed to u2.d.p.q.
        if (authResponse.isSuccess()) {
            return new u2.d.f0.e.e.a0<>(authResponse);
        }
        return u2.d.p.q(authResponse.asdkException);
    }
}
