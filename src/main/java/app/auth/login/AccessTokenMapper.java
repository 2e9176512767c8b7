/*
 * Extracts the datToken string from a DatResponse without looking at whether the response
 * succeeded. The view model is ignored.
 */
package app.auth.login;

import dat.change.model.DatResponse;

import io.reactivex.functions.Function;

public class AccessTokenMapper implements Function<DatResponse, String> {
    public AccessTokenMapper(LoginViewModel viewModel) {
    }

    @Override
    public String apply(DatResponse datResponse) {
        return datResponse.datToken;
    }
}
