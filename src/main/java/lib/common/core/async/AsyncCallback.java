package lib.common.core.async;

/** Receives the outcome of an asynchronous call: its result, or what made it fail. */
public interface AsyncCallback<T> {

    void onSuccess(T result);

    void onFailure(Throwable caught);
}
