/*
 * Receives the TimeInfo from the request started in NetworkTimeClient's constructor; accept takes
 * no action.
 */
package app.timesync;

public class TimeInfoConsumer implements io.reactivex.functions.Consumer<TimeInfo>  {

    public TimeInfoConsumer(final NetworkTimeClient networkTimeClient) {

    }

    @Override
    public void accept(final TimeInfo timeInfo) throws Exception {

    }

}
