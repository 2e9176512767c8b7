/*
 * onNext handler that ignores every value it receives, so a subscriber needs no value handling.
 */
package app.auth.fido;

public class NoOpBooleanConsumer implements io.reactivex.functions.Consumer {

    public NoOpBooleanConsumer(StartAuthMapper parentMapper) {
    }

    @Override
    public void accept(Object o) {
        //Do nothing onNext
    }
}
