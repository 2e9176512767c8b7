/*
 * Payload for a login analytics event: transaction id, login type, token type, and version info
 * for two SDKs. Plain setters and fluent with* methods write the same fields. The with* methods
 * return this so calls can chain, as in new LoginEvent().withLoginType("x").withTokenType("y").
 */
package com.valsaro.tmoid.events.pojos.event.eventdata.tmoid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.valsaro.shared.events.pojos.event.eventdata.sessionaware.EventDataWithSession;
import com.valsaro.myaccount.events.pojos.collector.event.SoftwareInfo;

/**
 * Login analytics event whose fields serialize under snake_case keys alongside whatever EventDataWithSession
 * contributes.
 */
public class LoginEvent extends EventDataWithSession {
	@Expose
	@SerializedName("login_trans_id")
	private String loginTransId;

	@Expose
	@SerializedName("login_type")
	private String loginType;

	@Expose
	@SerializedName("token_type")
	private String tokenType;

	/**
	 * Serialized as a nested object under tmoid_sdk, with whatever fields SoftwareInfo exposes.
	 */
	@Expose
	@SerializedName("tmoid_sdk")
	private SoftwareInfo tmoidSdk;

	@Expose
	@SerializedName("analytics_sdk")
	private SoftwareInfo analyticsSdk;

	public SoftwareInfo getAnalyticsSdk() {
		return analyticsSdk;
	}

	public String getLoginTransId() {
		return loginTransId;
	}

	public String getLoginType() {
		return loginType;
	}

	public SoftwareInfo getTmoidSdk() {
		return tmoidSdk;
	}

	public String getTokenType() {
		return tokenType;
	}

	public void setAnalyticsSdk(SoftwareInfo analyticsSdk) {
		this.analyticsSdk = analyticsSdk;
	}

	public void setLoginTransId(String loginTransId) {
		this.loginTransId = loginTransId;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public void setTmoidSdk(SoftwareInfo tmoidSdk) {
		this.tmoidSdk = tmoidSdk;
	}

	public void setTokenType(String tokenType) {
		this.tokenType = tokenType;
	}

	/**
	 * Each with* method changes this instance in place rather than building a copy. Every
	 * reference to the event sees the new value.
	 */
	public LoginEvent withAnalyticsSdk(SoftwareInfo analyticsSdk) {
		this.analyticsSdk = analyticsSdk;
		return this;
	}

	public LoginEvent withLoginTransId(String loginTransId) {
		this.loginTransId = loginTransId;
		return this;
	}

	public LoginEvent withLoginType(String loginType) {
		this.loginType = loginType;
		return this;
	}

	public LoginEvent withTmoidSdk(SoftwareInfo tmoidSdk) {
		this.tmoidSdk = tmoidSdk;
		return this;
	}

	public LoginEvent withTokenType(String tokenType) {
		this.tokenType = tokenType;
		return this;
	}

}
