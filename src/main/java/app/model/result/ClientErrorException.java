/*
 * A TaggedEvent subtype whose only data is the tag passed to its parent constructor.
 */
package app.model.result;

import app.settings.model.TaggedEvent;

public class ClientErrorException extends TaggedEvent {

    public ClientErrorException(String tag) {
        super(tag);
    }
}
