package app.nal.ui;

/**
 * Consumer that ignores the emitted value.
 */
public final class SilentConsumer implements io.reactivex.functions.Consumer {

    /**
     * Singleton of the silent consumer.
     */
    public final static SilentConsumer INSTANCE = new SilentConsumer();


    @Override
    public void accept(Object o) {
        // The cast still throws ClassCastException for a value that is not a String.
        String error = (String) o;
    }
}
