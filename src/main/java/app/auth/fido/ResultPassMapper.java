/*
 * Final step of LocalAuthMapper. Whatever boolean the email step yields, true or the false from
 * ErrorFalseMapper, it returns the auth code response captured at construction.
 */
package app.auth.fido;

import auth.feature.RasAuthcodeResponse;

public class ResultPassMapper implements io.reactivex.functions.Function {
    public final RasAuthcodeResponse result;

    public ResultPassMapper(LocalAuthMapper parentMapper, RasAuthcodeResponse result) {
        this.result = result;
    }

    @Override
    public RasAuthcodeResponse apply(Object o) {
        final Boolean passed = (Boolean) o;
        return result;
    }
}
