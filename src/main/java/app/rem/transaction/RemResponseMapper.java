package app.rem.transaction;

import b.v.u.state.StateHolder;

import z2.k0;
import z2.l0;

public final class RemResponseMapper implements u2.d.e0.i {
    public final StateHolder result;

    @Override
    public final Object apply(Object o) throws Exception {
        StateHolder result = this.result;
        k0 response = (k0) o;
        l0 body = response.h;
        // The status code is stored for every response. The body is read and logged only on a 200.
        if ((result.value = response.e_3) == 200) {
            String message = "Rem API response : " + body.g();
            Object[] args = new Object[0];
            timber.log.Timber.i(message, args);
        }

        return result;
    }

    public RemResponseMapper(StateHolder result) {
        this.result = result;
    }
}
