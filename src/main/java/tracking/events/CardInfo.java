/*
 * Holds the identifiers of one rendered card as four strings, which Gson writes under the
 * snake_case keys named in each SerializedName annotation. Each field has a getter, a void setter
 * and a with-method that sets it and returns this same object, so a card can be filled in one
 * chained expression.
 */
package tracking.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardInfo {

    /**
     * Every field starts null and stays so until set; Gson's default settings leave null fields
     * out of the JSON.
     */
    @SerializedName("card_background")
    @Expose
    private String cardBackground;
    @SerializedName("card_id")
    @Expose
    private String cardId;
    @SerializedName("card_render_uuid")
    @Expose
    private String cardRenderUuid;
    @SerializedName("variant_id")
    @Expose
    private String variantId;

    public String getCardBackground() {
        return cardBackground;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardRenderUuid() {
        return cardRenderUuid;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setCardBackground(String cardBackground) {
        this.cardBackground = cardBackground;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardRenderUuid(String cardRenderUuid) {
        this.cardRenderUuid = cardRenderUuid;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    /**
     * Returns this, not a copy.
     */
    public CardInfo withCardBackground(String cardBackground) {
        this.cardBackground = cardBackground;
        return this;
    }

    public CardInfo withCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public CardInfo withCardRenderUuid(String cardRenderUuid) {
        this.cardRenderUuid = cardRenderUuid;
        return this;
    }

    public CardInfo withVariantId(String variantId) {
        this.variantId = variantId;
        return this;
    }

}
