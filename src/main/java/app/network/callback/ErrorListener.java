/*
 * Single-method callback through which request code reports an ErrorType to its caller.
 */
package app.network.callback;

import app.network.api.error.ErrorType;

public interface ErrorListener {
    public void onError(ErrorType error);
}
