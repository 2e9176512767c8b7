/*
 * Gson model for one associated line; both fields are filled from their JSON keys and returned
 * unchanged, or null when a key is absent.
 */
package com.valsaro.tmoid.sdk.impl.userInfoDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssociatedLinesItem{
	@SerializedName("billCyclePeriod")
	private String billCyclePeriod;

	@SerializedName("linkTypes")
	private List<String> linkTypes;

	public String getBillCyclePeriod(){
		return billCyclePeriod;
	}

	public List<String> getLinkTypes(){
		return linkTypes;
	}
}
