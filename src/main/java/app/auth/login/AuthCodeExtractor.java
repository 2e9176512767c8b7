package app.auth.login;

import dat.change.model.DatResponse;

/**
 * Extracts the DAT token from a DAT response.
 */
public class AuthCodeExtractor implements io.reactivex.functions.Function<DatResponse, String> {
    /**
     * The view model argument is ignored; no field keeps it.
     */
    public AuthCodeExtractor(LoginViewModel viewModel){
        /* No code required */
    }
    @Override
    public String apply(DatResponse datResponse) {
        // Returns the token whether or not the DAT response succeeded.
        return datResponse.datToken;
    }
}
