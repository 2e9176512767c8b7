package app.timesync;

/**
 * Accepts startup fetch errors and does nothing with them; the client argument is unused.
 */
public class ErrorConsumer implements u2.d.e0.f<Throwable>  {

    public ErrorConsumer(final NetworkTimeClient networkTimeClient) {

    }

    @Override
    public void accept(final Throwable throwable) throws Exception {

    }
}
