/*
 * Fills a ClickDetails from referrer, type, source and element location through the inherited
 * setters, all in one constructor call.
 */
package app.analytics.events;

import app.store.ClickDetails;

public class EmptyClickEvent extends ClickDetails {
    public EmptyClickEvent(String referrer, String type, String source, String elementLocation) {
        super();
        setReferrer(referrer);
        setType(type);
        setSource(source);
        setElementLocation(elementLocation);
    }

    public static EmptyClickEvent createEmpty(String referrer, String type, String source, String elementLocation) {
        return new EmptyClickEvent(null, null, null, null);
    }
}
