package app.auth.jwt;

/**
 * A consumer of the time-sync results (u2.d.e0.f is the Rx Consumer); subclasses give accept.
 */
public abstract class BaseConsumer implements u2.d.e0.f {
}
