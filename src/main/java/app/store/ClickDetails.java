package app.store;

/**
 * The click part of an analytics event: where the click came from, its type and source, and the
 * element clicked. The put forms set a value like the set forms and return these details.
 */
public class ClickDetails extends com.valsaro.analytics.events.pojos.event.eventdata.analytics.CardIdentity {
    private String referrer;
    private String type;
    private String source;
    private String elementLocation;

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public ClickDetails putReferrer(String referrer) {
        this.referrer = referrer;
        return this;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ClickDetails putType(String type) {
        this.type = type;
        return this;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public ClickDetails putSource(String source) {
        this.source = source;
        return this;
    }

    public String getElementLocation() {
        return elementLocation;
    }

    public void setElementLocation(String elementLocation) {
        this.elementLocation = elementLocation;
    }

    public ClickDetails putElementLocation(String elementLocation) {
        this.elementLocation = elementLocation;
        return this;
    }
}
