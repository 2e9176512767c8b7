/*
 * Gson model for one customer entry, used by the customers lists of ContractsItem and
 * ExtendedLinesItem. Each field is filled from its matching JSON key and returned unchanged, or
 * null when the key is absent.
 */
package com.valsaro.tmoid.sdk.impl.userInfoDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomersItem{
	@SerializedName("firstName")
	private String firstName;

	@SerializedName("businessUnit")
	private String businessUnit;

	@SerializedName("statusDate")
	private String statusDate;

	/**
	 * Stays null, not empty, when the customerToBARoles key is missing.
	 */
	@SerializedName("customerToBARoles")
	private List<String> customerToBARoles;

	@SerializedName("customerNumber")
	private String customerNumber;

	@SerializedName("userId")
	private String userId;

	@SerializedName("status")
	private String status;

	public String getStatusDate() {
		return statusDate;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getBusinessUnit() {
		return businessUnit;
	}

	public List<String> getCustomerToBARoles() {
		return customerToBARoles;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public String getUserId() {
		return userId;
	}

	public String getStatus() {
		return status;
	}
}
