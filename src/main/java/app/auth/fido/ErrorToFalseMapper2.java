/*
 * Turns any Throwable into Boolean.FALSE, so onErrorReturn replaces an error with one false item
 * and the stream then completes.
 */
package app.auth.fido;

public class ErrorToFalseMapper2 implements io.reactivex.functions.Function {

    public ErrorToFalseMapper2(io.reactivex.functions.Function function) {
    }

    @Override
    public Object apply(Object input) {
        Throwable throwable = (Throwable)input;
        return Boolean.FALSE;
    }
}
