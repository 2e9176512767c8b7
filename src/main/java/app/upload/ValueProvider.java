/*
 * Declares one method through which implementers supply an int value.
 */
package app.upload;

public interface ValueProvider {

    int getValue();

}
