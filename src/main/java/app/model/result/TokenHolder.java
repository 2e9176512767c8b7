/*
 * Mutable holder for one String value that callers may read, replace or leave null.
 */
package app.model.result;

public class TokenHolder {

    public String value;

    public TokenHolder(String value) {
        this.value = value;
    }
}
