/*
 * Maps any throwable to false regardless of the error; it is built with a StartAuthMapper.
 */
package app.auth.fido;

public class ErrorToFalseMapper implements io.reactivex.functions.Function {
    public ErrorToFalseMapper(StartAuthMapper startAuthMapper) {
    }

    @Override
    public Boolean apply(Object throwable) {
        return Boolean.FALSE;
    }
}
