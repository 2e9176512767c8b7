/*
 * onErrorReturn step in LocalAuthMapper that replaces any error with false, so the chain carries
 * on.
 */
package app.auth.fido;

public class ErrorFalseMapper implements io.reactivex.functions.Function {
    public ErrorFalseMapper(LocalAuthMapper parentMapper) {
    }

    @Override
    public Boolean apply(Object throwable) {
        return Boolean.FALSE;
    }
}
