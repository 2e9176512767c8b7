package app.auth.fido;

/**
 * Turns any throwable into false, and the error itself is dropped.
 */
public class ErrorToFalseMapper2 implements u2.d.e0.i {

    public ErrorToFalseMapper2(u2.d.e0.i function) {
    }

    @Override
    public Object apply(Object input) {
        Throwable throwable = (Throwable)input;
        return Boolean.FALSE;
    }
}
