/*
 * Supplies the message id, method name and device id shared by every request. Each new instance
 * gets a fresh id from Utils.getNewInternalUId; unparcelling overwrites it with the stored id, so
 * a request keeps its id across a Parcel round trip. Subclasses write and read these three fields
 * first, then their own.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmoid.helperlib.sit.Utils;

import app.telephony.identity.model.JsonBeanParcelable;

public abstract class Request extends JsonBeanParcelable {

	////////////////////////////////////////////////////
	////////////////// Data Members ////////////////////
	////////////////////////////////////////////////////
	@SerializedName("message-id") 
	private int messageId = Utils.getNewInternalUId();
	
	@SerializedName("method") 
    private String method;
	
	@SerializedName("device-id") 
	private String deviceId;
	

	////////////////////////////////////////////////////
	////////////////// Constructors ////////////////////
	////////////////////////////////////////////////////

	public Request(String method, String deviceId) {
		super();
		this.method = method;
		this.deviceId = deviceId;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the Parcel prefix every subclass relies on; it must match the Parcel
		// constructor below.
		dest.writeInt(messageId);
		dest.writeString(method);
		dest.writeString(deviceId);
	}
	
	protected Request(Parcel in) {
		// Replaces the id given by the field initializer, so a rebuilt request keeps the id it was
		// sent with.
		messageId = in.readInt();
		method = in.readString();
		deviceId = in.readString();
	}

		
	////////////////////////////////////////////////////
	////////////////// Get/Set Methods /////////////////
	////////////////////////////////////////////////////
	
	public int getMessageId() {
		return messageId;
	}
	
	/**
	 * Overrides the generated id, for example to make the id match a value set elsewhere.
	 */
	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public String getDeviceId() {
		return deviceId;
	}
	
}
