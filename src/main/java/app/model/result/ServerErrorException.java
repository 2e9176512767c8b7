/*
 * A TaggedEvent subtype whose only data is the tag passed to its parent constructor.
 */
package app.model.result;

import app.settings.model.TaggedEvent;

public class ServerErrorException extends TaggedEvent {

    public ServerErrorException(String tag) {
        super(tag);
    }
}
