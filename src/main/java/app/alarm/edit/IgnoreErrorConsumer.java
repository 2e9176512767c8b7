/*
 * Error consumer that accepts any throwable and does nothing with it. One shared instance serves
 * all uses because it holds no state.
 */
package app.alarm.edit;

public final class IgnoreErrorConsumer implements io.reactivex.functions.Consumer {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }
}
