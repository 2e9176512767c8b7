/*
 * Gson data holder for a card's identity: card id, render UUID, variant id and background, each a
 * String under a snake_case JSON key. Each field has a getter, a setter and a chainable
 * with-method returning this, for example new CardIdentity().withCardId("c").withVariantId("v").
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardIdentity {

    @SerializedName("card_id")
    @Expose
    private String cardId;

    @SerializedName("card_render_uuid")
    @Expose
    private String cardRenderUuid;

    @SerializedName("variant_id")
    @Expose
    private String variantId;

    @SerializedName("card_background")
    @Expose
    private String cardBackground;

    /**
     * 
     * @return
     *     The cardId
     */
    public String getCardId() {
        return cardId;
    }

    /**
     * 
     * @param cardId
     *     The card_id
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Sets the field and returns this so further with-calls can follow; setCardId does the same
     * without the return.
     */
    public CardIdentity withCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    /**
     * 
     * @return
     *     The cardRenderUuid
     */
    public String getCardRenderUuid() {
        return cardRenderUuid;
    }

    /**
     * 
     * @param cardRenderUuid
     *     The card_render_uuid
     */
    public void setCardRenderUuid(String cardRenderUuid) {
        this.cardRenderUuid = cardRenderUuid;
    }

    public CardIdentity withCardRenderUuid(String cardRenderUuid) {
        this.cardRenderUuid = cardRenderUuid;
        return this;
    }

    /**
     * 
     * @return
     *     The variantId
     */
    public String getVariantId() {
        return variantId;
    }

    /**
     * 
     * @param variantId
     *     The variant_id
     */
    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public CardIdentity withVariantId(String variantId) {
        this.variantId = variantId;
        return this;
    }

    /**
     * 
     * @return
     *     The cardBackground
     */
    public String getCardBackground() {
        return cardBackground;
    }

    /**
     * 
     * @param cardBackground
     *     The card_background
     */
    public void setCardBackground(String cardBackground) {
        this.cardBackground = cardBackground;
    }

    public CardIdentity withCardBackground(String cardBackground) {
        this.cardBackground = cardBackground;
        return this;
    }

}
