/*
 * Adds a modal's title and message to the fields inherited from AnalyticsEventWithPage, and Gson
 * writes them as modal_title and modal_message. Setters return nothing, while the with-methods
 * return this so that both values can be set in one expression.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEventWithPage;

public class ModalView  extends AnalyticsEventWithPage {

    @SerializedName("modal_title")
    @Expose
    private String modalTitle;

    @SerializedName("modal_message")
    @Expose
    private String modalMessage;


    public String getModalTitle() {
        return modalTitle;
    }

    public void setModalTitle(String modalTitle) {
        this.modalTitle = modalTitle;
    }

    /**
     * Writes the field on this same instance and returns it, so a chain like new
     * ModalView().withModalTitle(t).withModalMessage(m) builds one object.
     */
    public ModalView withModalTitle(String modalTitle) {
        this.modalTitle = modalTitle;
        return this;
    }

    public String getModalMessage() {
        return modalMessage;
    }

    public void setModalMessage(String modalMessage) {
        this.modalMessage = modalMessage;
    }

    /**
     * A null message is left out of the output under Gson's default settings.
     */
    public ModalView withModalMessage(String modalMessage) {
        this.modalMessage = modalMessage;
        return this;
    }
}
