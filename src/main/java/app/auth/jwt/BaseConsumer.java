package app.auth.jwt;

/**
 * A consumer of the time-sync results (an Rx Consumer); subclasses give accept.
 */
public abstract class BaseConsumer implements io.reactivex.functions.Consumer {
}
