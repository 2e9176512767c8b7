/*
 * Payload holding a page destination, a URL destination and the card's identity; ControlPayload
 * and MenuPayload extend it with their own keys.
 */
package app.store.model;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.CardIdentity;
import app.analytics.model.ParentPayload;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardDestinationPayload extends ParentPayload {

    @SerializedName("page_destination")
    @Expose
    private String pageDestination;

    @SerializedName("url_destination")
    @Expose
    private String urlDestination;

    @SerializedName("card_identity")
    @Expose
    private CardIdentity cardIdentity;

    public CardDestinationPayload() { }


    public String getPageDestination() {
        return pageDestination;
    }


    /**
     * The plain setters here return void, so chaining is only possible through
     * withPageDestination.
     */
    public void setCardIdentity(CardIdentity cardIdentity) {
        this.cardIdentity = cardIdentity;
    }

    public void setPageDestination(String pageDestination) {
        this.pageDestination = pageDestination;
    }

    public void setUrlDestination(String urlDestination) {
        this.urlDestination = urlDestination;
    }

    /**
     * Has the same effect as setPageDestination but returns this typed as CardDestinationPayload,
     * so a subclass's own setters can't follow it in a chain without a cast.
     */
    public CardDestinationPayload withPageDestination(String pageDestination) {
        this.pageDestination = pageDestination;
        return this;
    }
}
