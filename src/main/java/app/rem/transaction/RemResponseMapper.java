/*
 * Maps an HTTP response to its StateHolder by storing the status code in the holder's value; the
 * body is read and logged at info level only for 200. The same holder object is returned for every
 * response this mapper handles.
 */
package app.rem.transaction;

import b.v.u.state.StateHolder;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class RemResponseMapper implements io.reactivex.functions.Function {
    public final StateHolder result;

    @Override
    public final Object apply(Object o) throws Exception {
        StateHolder result = this.result;
        Response response = (Response) o;
        ResponseBody body = response.body();
        // The assignment inside the condition stores every status, not only 200, before the
        // comparison.
        if ((result.value = response.code()) == 200) {
            String message = "Rem API response : " + body.string();
            Object[] args = new Object[0];
            timber.log.Timber.i(message, args);
        }

        return result;
    }

    public RemResponseMapper(StateHolder result) {
        this.result = result;
    }
}
