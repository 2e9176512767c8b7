/*
 * Holds an admin's contact details. isValid checks name, email and phone with
 * Validation.isNotNullOrEmpty and ignores countryCode.
 */
package com.telleria.circlehome.model;

import com.tornevan.core.util.Validation;

import java.io.Serializable;

public class AdminAccountInfo implements Serializable {
	
	public String name;
	public String email;
	public String phone;
	public String countryCode;
	
	public AdminAccountInfo() {
		invalidate();
	}
	
	public AdminAccountInfo(String name, String email, String phone, String countryCode) {
		// this() runs invalidate, which nulls every field, before the assignments below overwrite
		// them.
		this();
		this.name = name;
		this.email = email;
		this.phone = phone;
		this.countryCode = countryCode;
	}
	
	public void invalidate() {
		name = null;
		email = null;
		phone = null;
		countryCode = null;
	}
	
	public boolean isValid() {
		return Validation.isNotNullOrEmpty(name) && Validation.isNotNullOrEmpty(email) &&
				Validation.isNotNullOrEmpty(phone);
	}
	
}
