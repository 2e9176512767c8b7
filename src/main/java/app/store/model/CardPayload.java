/*
 * Payload with a card identity and a tracking id, each serialized by Gson under its SerializedName
 * key.
 */
package app.store.model;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.CardIdentity;
import app.analytics.model.ParentPayload;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardPayload extends ParentPayload{


    @SerializedName("card_identity")
    @Expose
    private CardIdentity cardIdentity;

    public CardPayload setCardIdentity(CardIdentity cardIdentity) {
        this.cardIdentity = cardIdentity;
        return this;
    }

    @SerializedName("tracking_id")
    @Expose
    private String trackingId;

    /**
     * Returns void, unlike setCardIdentity, so call it after any chain that starts with
     * setCardIdentity rather than inside it.
     */
    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }
}
