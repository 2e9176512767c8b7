/*
 * Holds one contract record that Gson reads from JSON. Gson matches each private field to the key
 * named in its @SerializedName and sets it by reflection, so the class needs no setters and no
 * explicit constructor. Values come back exactly as parsed: no getter converts, checks or copies
 * anything. Absent keys leave object fields null, int fields at 0 and boolean fields at false, so
 * a missing flag looks the same as an explicit false. Nested customer objects become CustomersItem
 * instances through the customers list.
 */
package com.valsaro.tmoid.sdk.impl.userInfoDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContractsItem{
	@SerializedName("accountTypeSubType")
	private String accountTypeSubType;

	/**
	 * Null rather than empty when the linkTypes key is missing, so callers must check before
	 * iterating.
	 */
	@SerializedName("linkTypes")
	private List<String> linkTypes;

	/**
	 * Timestamps and dates such as this one are kept as raw strings, so their format is whatever
	 * the JSON carried and nothing here parses or compares them.
	 */
	@SerializedName("billCyclePeriodLastUpdated")
	private String billCyclePeriodLastUpdated;

	@SerializedName("statusDate")
	private String statusDate;

	@SerializedName("registrationStatus")
	private String registrationStatus;

	@SerializedName("iccid")
	private String iccid;

	@SerializedName("lastEmailUpdatedTimestamp")
	private String lastEmailUpdatedTimestamp;

	/**
	 * Boolean flags like this one stay false when the key is absent or null, because Gson leaves a
	 * primitive field at its zero value in that case.
	 */
	@SerializedName("mcaEnabled")
	private boolean mcaEnabled;

	@SerializedName("nickname")
	private String nickname;

	@SerializedName("uniqueContractCode")
	private String uniqueContractCode;

	@SerializedName("smsPinFailureLastUpdated")
	private String smsPinFailureLastUpdated;

	@SerializedName("email")
	private String email;

	@SerializedName("billCyclePeriod")
	private String billCyclePeriod;

	/**
	 * Counters such as this one are ints, so a missing key reads as 0, the same as a real zero
	 * count.
	 */
	@SerializedName("prepaidPinFailureCount")
	private int prepaidPinFailureCount;

	@SerializedName("operatorLastUpdated")
	private String operatorLastUpdated;

	@SerializedName("ssnFailureCount")
	private int ssnFailureCount;

	@SerializedName("billingLastname")
	private String billingLastname;

	@SerializedName("contractCode")
	private String contractCode;

	@SerializedName("dangerFlag")
	private boolean dangerFlag;

	/**
	 * Each element is built as a CustomersItem from its nested JSON object, and the list is stored
	 * and returned as the same instance.
	 */
	@SerializedName("customers")
	private List<CustomersItem> customers;

	@SerializedName("socLastUpdatedTimestamp")
	private String socLastUpdatedTimestamp;

	@SerializedName("lineUseSource")
	private String lineUseSource;

	@SerializedName("multiLineCustomerType")
	private String multiLineCustomerType;

	@SerializedName("sn")
	private String sn;

	@SerializedName("status")
	private String status;

	@SerializedName("migrationStatus")
	private String migrationStatus;

	/**
	 * Held as an int, so a value with a fraction or outside the int range makes Gson throw during
	 * parsing instead of storing it.
	 */
	@SerializedName("operatorId")
	private int operatorId;

	@SerializedName("billingZip")
	private String billingZip;

	@SerializedName("subscriberType")
	private String subscriberType;

	@SerializedName("primaryBillingAccountCode")
	private String primaryBillingAccountCode;

	/**
	 * Kept as a String, not a boolean, so callers must compare its text rather than test a flag.
	 */
	@SerializedName("isMultiLinePAH")
	private String isMultiLinePAH;

	@SerializedName("optOutIBA")
	private boolean optOutIBA;

	@SerializedName("securityAnswer3")
	private String securityAnswer3;

	@SerializedName("securityAnswer2")
	private String securityAnswer2;

	@SerializedName("securityAnswer1")
	private String securityAnswer1;

	@SerializedName("isPrimary")
	private boolean isPrimary;

	@SerializedName("smsPinFailureCount")
	private int smsPinFailureCount;

	@SerializedName("password")
	private String password;

	@SerializedName("userId")
	private String userId;

	@SerializedName("lastLoginTimestamp")
	private String lastLoginTimestamp;

	@SerializedName("voWifiEnabled")
	private boolean voWifiEnabled;

	@SerializedName("isReceivingOffer")
	private boolean isReceivingOffer;

	@SerializedName("lastPrepaidPinFailureTimestamp")
	private String lastPrepaidPinFailureTimestamp;

	@SerializedName("mwiEnabled")
	private boolean mwiEnabled;

	@SerializedName("loginCount")
	private int loginCount;

	@SerializedName("features")
	private String features;

	@SerializedName("lineType")
	private String lineType;

	@SerializedName("ssnFailureLastUpdated")
	private String ssnFailureLastUpdated;

	@SerializedName("imsi")
	private String imsi;

	@SerializedName("authFailureCount")
	private int authFailureCount;

	@SerializedName("msisdn")
	private String msisdn;

	@SerializedName("billingBirthDate")
	private String billingBirthDate;

	@SerializedName("lineUseLastUpdatedTimestamp")
	private String lineUseLastUpdatedTimestamp;

	@SerializedName("billingFirstname")
	private String billingFirstname;

	/**
	 * Getters are plain reads of the parsed fields. A new field needs both the annotated
	 * declaration and a getter here before callers can see it.
	 */
	public String getStatusDate() {
		return statusDate;
	}

	public String getRegistrationStatus() {
		return registrationStatus;
	}

	public String getLastEmailUpdatedTimestamp() {
		return lastEmailUpdatedTimestamp;
	}

	public String getUniqueContractCode() {
		return uniqueContractCode;
	}

	public String getLastPrepaidPinFailureTimestamp() {
		return lastPrepaidPinFailureTimestamp;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes are seen by every other holder of
	 * this object.
	 */
	public List<String> getLinkTypes() {
		return linkTypes;
	}

	public String getSmsPinFailureLastUpdated() {
		return smsPinFailureLastUpdated;
	}

	public String getFeatures() {
		return features;
	}

	public String getPassword() {
		return password;
	}

	public String getIccid() {
		return iccid;
	}

	public String getBillCyclePeriod() {
		return billCyclePeriod;
	}

	public String getLineType() {
		return lineType;
	}

	public String getSocLastUpdatedTimestamp() {
		return socLastUpdatedTimestamp;
	}

	public String getMigrationStatus() {
		return migrationStatus;
	}

	public int getOperatorId() {
		return operatorId;
	}

	public String getAccountTypeSubType() {
		return accountTypeSubType;
	}

	public String getBillingZip() {
		return billingZip;
	}

	public String getSubscriberType() {
		return subscriberType;
	}

	public String getPrimaryBillingAccountCode() {
		return primaryBillingAccountCode;
	}

	public String getIsMultiLinePAH() {
		return isMultiLinePAH;
	}

	public int getSsnFailureCount() {
		return ssnFailureCount;
	}

	public boolean isOptOutIBA() {
		return optOutIBA;
	}

	public String getStatus() {
		return status;
	}

	public int getAuthFailureCount() {
		return authFailureCount;
	}

	public String getBillingLastname() {
		return billingLastname;
	}

	public int getPrepaidPinFailureCount() {
		return prepaidPinFailureCount;
	}

	public String getBillingFirstname() {
		return billingFirstname;
	}

	public String getImsi() {
		return imsi;
	}

	public String getBillCyclePeriodLastUpdated() {
		return billCyclePeriodLastUpdated;
	}

	/**
	 * Named isIsPrimary because the field itself is called isPrimary; the JSON key stays
	 * isPrimary.
	 */
	public boolean isIsPrimary() {
		return isPrimary;
	}

	public String getSecurityAnswer1() {
		return securityAnswer1;
	}

	public boolean isVoWifiEnabled() {
		return voWifiEnabled;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSsnFailureLastUpdated() {
		return ssnFailureLastUpdated;
	}

	public String getMultiLineCustomerType() {
		return multiLineCustomerType;
	}

	public String getSn() {
		return sn;
	}

	/**
	 * Null when the JSON has no customers key; an empty array in the JSON gives an empty list
	 * instead.
	 */
	public List<CustomersItem> getCustomers() {
		return customers;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public String getEmail() {
		return email;
	}

	public String getSecurityAnswer3() {
		return securityAnswer3;
	}

	public int getSmsPinFailureCount() {
		return smsPinFailureCount;
	}

	public String getSecurityAnswer2() {
		return securityAnswer2;
	}

	public boolean isMcaEnabled() {
		return mcaEnabled;
	}

	public String getLineUseSource() {
		return lineUseSource;
	}

	/**
	 * Has the same doubled is prefix as isIsPrimary, because the field is named isReceivingOffer.
	 */
	public boolean isIsReceivingOffer() {
		return isReceivingOffer;
	}

	public String getLineUseLastUpdatedTimestamp() {
		return lineUseLastUpdatedTimestamp;
	}

	public boolean isDangerFlag() {
		return dangerFlag;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * A result of 0 means either that no logins were counted or that the JSON had no loginCount
	 * key.
	 */
	public int getLoginCount() {
		return loginCount;
	}

	public String getLastLoginTimestamp() {
		return lastLoginTimestamp;
	}

	public String getOperatorLastUpdated() {
		return operatorLastUpdated;
	}

	public boolean isMwiEnabled() {
		return mwiEnabled;
	}

	public String getContractCode() {
		return contractCode;
	}

	public String getBillingBirthDate() {
		return billingBirthDate;
	}
}
