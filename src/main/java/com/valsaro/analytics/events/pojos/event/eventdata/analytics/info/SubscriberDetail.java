/*
 * Holds a flat set of subscriber and account attributes that Gson maps to and from one JSON
 * object, each field bound to a snake_case key through @SerializedName. Every field has a getter,
 * a void setter and a with method that assigns the same field and returns this instance, so values
 * can be filled in one chained expression. Nothing is validated or defaulted, so any attribute
 * absent from the input stays null.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Fields use wrapper types (String, Date, Boolean) rather than primitives, so null marks a key
 * that was missing; Gson leaves null fields out of its output unless the Gson instance was built
 * with serializeNulls.
 */
public class SubscriberDetail {

    @SerializedName("customer_type")
    @Expose
    private String customerType;
    @SerializedName("subscriber_type")
    @Expose
    private String subscriberType;
    @SerializedName("account_type")
    @Expose
    private String accountType;
    @SerializedName("account_sub_type")
    @Expose
    private String accountSubType;
    @SerializedName("account_status")
    @Expose
    private String accountStatus;
    @SerializedName("rate_plan_soc")
    @Expose
    private String ratePlanSoc;
    /**
     * The four Date fields go through Gson's own date handling, so the text they accept and
     * produce follows the date format the Gson instance was configured with, not anything in this
     * class.
     */
    @SerializedName("account_start_date")
    @Expose
    private Date accountStartDate;
    @SerializedName("tmo_id_start_date")
    @Expose
    private Date tmoIdStartDate;
    /**
     * The billing start and end dates are stored independently; nothing keeps the end after the
     * start, so code that computes a billing span must handle a reversed or half-filled pair.
     */
    @SerializedName("billing_start_date")
    @Expose
    private Date billingStartDate;
    @SerializedName("billing_end_date")
    @Expose
    private Date billingEndDate;
    /**
     * A Boolean rather than boolean, so it has three states: true, false, and null when
     * is_throttled is absent; unboxing it in an if test throws NullPointerException on null.
     */
    @SerializedName("is_throttled")
    @Expose
    private Boolean isThrottled;
    /**
     * Nothing ties messageEnabled to messageEligibility, so the flag can be true while the
     * eligibility string holds any value or is null.
     */
    @SerializedName("message_enabled")
    @Expose
    private Boolean messageEnabled;
    @SerializedName("message_eligibility")
    @Expose
    private String messageEligibility;
    @SerializedName("message_team")
    @Expose
    private String messageTeam;

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    /**
     * Like every with method here, this changes the current object instead of building a copy, so
     * an instance shared between holders changes for all of them.
     */
    public SubscriberDetail withCustomerType(String customerType) {
        this.customerType = customerType;
        return this;
    }

    public String getSubscriberType() {
        return subscriberType;
    }

    public void setSubscriberType(String subscriberType) {
        this.subscriberType = subscriberType;
    }

    public SubscriberDetail withSubscriberType(String subscriberType) {
        this.subscriberType = subscriberType;
        return this;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public SubscriberDetail withAccountType(String accountType) {
        this.accountType = accountType;
        return this;
    }

    public String getAccountSubType() {
        return accountSubType;
    }

    public void setAccountSubType(String accountSubType) {
        this.accountSubType = accountSubType;
    }

    public SubscriberDetail withAccountSubType(String accountSubType) {
        this.accountSubType = accountSubType;
        return this;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public SubscriberDetail withAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
        return this;
    }

    public String getRatePlanSoc() {
        return ratePlanSoc;
    }

    public void setRatePlanSoc(String ratePlanSoc) {
        this.ratePlanSoc = ratePlanSoc;
    }

    public SubscriberDetail withRatePlanSoc(String ratePlanSoc) {
        this.ratePlanSoc = ratePlanSoc;
        return this;
    }

    public Date getAccountStartDate() {
        return accountStartDate;
    }

    public void setAccountStartDate(Date accountStartDate) {
        this.accountStartDate = accountStartDate;
    }

    public SubscriberDetail withAccountStartDate(Date accountStartDate) {
        this.accountStartDate = accountStartDate;
        return this;
    }

    public Date getTmoIdStartDate() {
        return tmoIdStartDate;
    }

    public void setTmoIdStartDate(Date tmoIdStartDate) {
        this.tmoIdStartDate = tmoIdStartDate;
    }

    public SubscriberDetail withTmoIdStartDate(Date tmoIdStartDate) {
        this.tmoIdStartDate = tmoIdStartDate;
        return this;
    }

    public Date getBillingStartDate() {
        return billingStartDate;
    }

    public void setBillingStartDate(Date billingStartDate) {
        this.billingStartDate = billingStartDate;
    }

    public SubscriberDetail withBillingStartDate(Date billingStartDate) {
        this.billingStartDate = billingStartDate;
        return this;
    }

    public Date getBillingEndDate() {
        return billingEndDate;
    }

    public void setBillingEndDate(Date billingEndDate) {
        this.billingEndDate = billingEndDate;
    }

    public SubscriberDetail withBillingEndDate(Date billingEndDate) {
        this.billingEndDate = billingEndDate;
        return this;
    }

    public Boolean getIsThrottled() {
        return isThrottled;
    }

    public void setIsThrottled(Boolean isThrottled) {
        this.isThrottled = isThrottled;
    }

    public SubscriberDetail withIsThrottled(Boolean isThrottled) {
        this.isThrottled = isThrottled;
        return this;
    }

    public Boolean getMessageEnabled() {
        return messageEnabled;
    }

    public void setMessageEnabled(Boolean messageEnabled) {
        this.messageEnabled = messageEnabled;
    }

    public SubscriberDetail withMessageEnabled(Boolean messageEnabled) {
        this.messageEnabled = messageEnabled;
        return this;
    }

    public String getMessageEligibility() {
        return messageEligibility;
    }

    public void setMessageEligibility(String messageEligibility) {
        this.messageEligibility = messageEligibility;
    }

    public SubscriberDetail withMessageEligibility(String messageEligibility) {
        this.messageEligibility = messageEligibility;
        return this;
    }

    public String getMessageTeam() {
        return messageTeam;
    }

    public void setMessageTeam(String messageTeam) {
        this.messageTeam = messageTeam;
    }

    public SubscriberDetail withMessageTeam(String messageTeam) {
        this.messageTeam = messageTeam;
        return this;
    }

}
