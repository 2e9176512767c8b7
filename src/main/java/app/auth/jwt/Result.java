package app.auth.jwt;

/**
 * Encapsulation class of method results
 */
public class Result<T> {

    /**
     * Success sets error to null and failure sets value to null; test error to tell which.
     */
    public final T value;
    public final Exception error;

    /**
     * Creates and register a success result
     */
    public Result(T value) {
        this.value = value;
        this.error = null;
    }

    /**
     * Creates an error result
     */
    public Result(Exception error) {
        this.value = null;
        this.error = error;
    }


}
