package com.valsaro.tmoid.sdk.impl.inbound.dat.utils;

/**
 * {@link TMOIDSecondFactorAuthType} represents types of second factor authentication available
 * 
 */
public enum TMOIDSecondFactorAuthType{

	/**
	 * text message second factor
	 */
	TMOIDSecondFactorAuthTypeTextMessage("loa3"),
    /**
	 * text message second factor + security questions
	 */
	TMOIDSecondFactorAuthTypeTextMessageSecurityQuestions("loa3sa");
	
	private TMOIDSecondFactorAuthType(String value) {
		this.value = value;
	}	

	/**
	 * Returns the string passed in, e.g. "loa3sa" for
	 * TMOIDSecondFactorAuthTypeTextMessageSecurityQuestions.
	 */
	public String getValue() {
		return value;
	}

	private String value;
}
