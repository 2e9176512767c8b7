/*
 * Gson model for one entry of the extended lines list and the outermost of these models. It nests
 * ContractsItem objects under contracts and CustomersItem objects under customers, and Gson fills
 * all of them in one parse. Numeric fields are ints, so absent keys read as 0.
 */
package com.valsaro.tmoid.sdk.impl.userInfoDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON model for extendedLinesItem list
 */
public class ExtendedLinesItem{
	@SerializedName("businessLine")
	private String businessLine;

	/**
	 * Typed int here, while ContractsItem and AssociatedLinesItem hold billCyclePeriod as a
	 * String, so a non-numeric value makes Gson reject this object while the other two accept it.
	 */
	@SerializedName("billCyclePeriod")
	private int billCyclePeriod;

	/**
	 * The paging indexes and counts are stored as received; nothing here checks that the from
	 * index is at most the to index or that they match the size of contracts.
	 */
	@SerializedName("contractsPagingToIndex")
	private int contractsPagingToIndex;

	@SerializedName("contractsPagingFromIndex")
	private int contractsPagingFromIndex;

	@SerializedName("statusDate")
	private String statusDate;

	@SerializedName("totalContractsPerQuery")
	private int totalContractsPerQuery;

	@SerializedName("contracts")
	private List<ContractsItem> contracts;

	@SerializedName("status")
	private String status;

	@SerializedName("customers")
	private List<CustomersItem> customers;

	@SerializedName("paymentOption")
	private String paymentOption;

	@SerializedName("billingAccountCode")
	private String billingAccountCode;

	@SerializedName("billingAccountType")
	private String billingAccountType;

	@SerializedName("numberOfContractsOnBA")
	private int numberOfContractsOnBA;

	public String getBillingAccountCode() {
		return billingAccountCode;
	}

	public String getStatusDate() {
		return statusDate;
	}

	public String getBillingAccountType() {
		return billingAccountType;
	}

	public List<ContractsItem> getContracts() {
		return contracts;
	}

	public int getContractsPagingFromIndex() {
		return contractsPagingFromIndex;
	}

	public int getContractsPagingToIndex() {
		return contractsPagingToIndex;
	}

	public int getBillCyclePeriod() {
		return billCyclePeriod;
	}

	public int getTotalContractsPerQuery() {
		return totalContractsPerQuery;
	}

	public String getBusinessLine() {
		return businessLine;
	}

	public String getPaymentOption() {
		return paymentOption;
	}

	public List<CustomersItem> getCustomers() {
		return customers;
	}

	public int getNumberOfContractsOnBA() {
		return numberOfContractsOnBA;
	}

	public String getStatus() {
		return status;
	}
}
