/*
 * Handles errors from the request started in NetworkTimeClient's constructor; accept takes no
 * action.
 */
package app.timesync;

public class ErrorConsumer implements io.reactivex.functions.Consumer<Throwable>  {

    public ErrorConsumer(final NetworkTimeClient networkTimeClient) {

    }

    @Override
    public void accept(final Throwable throwable) throws Exception {

    }
}
