/*
 * Builds the "managePushToken" request that asks the server to register or remove a push token for
 * a subscriber and service, optionally tagged with a client id. Gson serializes the fields under
 * the annotated keys. Parcelling writes the base Request fields first, then this class's fields in
 * a fixed order that the Parcel constructor reads back.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ManagePushTokenRequest extends Request {

	////////////////////////////////////////////////////
	///////////////////// Constants ////////////////////
	////////////////////////////////////////////////////
	private static final String        METHOD_NAME = "managePushToken";

	/**
	 * Values for the operation field; the constructors store the int as given without checking it
	 * against these.
	 */
	public static final int OPERATION_REGISTER = 0;
	public static final int OPERATION_REMOVE   = 1;

	////////////////////////////////////////////////////
	////////////////// Data Members ////////////////////
	////////////////////////////////////////////////////
		
	@SerializedName("msisdn") 
    private String msisdn;
		
	@SerializedName("service-name") 
	private String serviceName;
	
	@SerializedName("operation") 
 	private int operation;
	
	@SerializedName("push-token") 
 	private String pushToken;
	
	/**
	 * Only the six-argument constructor sets this; the five-argument one leaves it null.
	 */
	@SerializedName("client-id") 
 	private String clientId;
	
	////////////////////////////////////////////////////
	////////////////// Constructors ////////////////////
	////////////////////////////////////////////////////

	public ManagePushTokenRequest(String deviceId, String msisdn, String serviceName, int operation, String pushToken)
	{
		super(METHOD_NAME, deviceId);
		this.msisdn = msisdn;
		this.serviceName = serviceName;
		this.operation = operation;
		this.pushToken = pushToken;
	}
	
	public ManagePushTokenRequest(String deviceId, String msisdn, String serviceName, int operation, String pushToken, String clientId)
	{
		super(METHOD_NAME, deviceId);
		this.msisdn = msisdn;
		this.serviceName = serviceName;
		this.operation = operation;
		this.pushToken = pushToken;
		this.clientId = clientId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base fields must go first, because the Parcel constructor calls super(in) before
		// reading the fields below.
		super.writeToParcel(dest, flags);
		dest.writeString(msisdn);
		dest.writeString(serviceName);
		dest.writeInt(operation);
		dest.writeString(pushToken);
		// Written even when null, so the Parcel layout stays the same for both constructors.
		dest.writeString(clientId);
	}

	/**
	 * Reads in exactly the order writeToParcel wrote; any reordering on one side shifts every
	 * later field.
	 */
	protected ManagePushTokenRequest(Parcel in) {
		super(in);
		msisdn = in.readString();
		serviceName = in.readString();
		operation = in.readInt();
		pushToken = in.readString();
		clientId = in.readString();
	}

	public static final Parcelable.Creator<ManagePushTokenRequest> CREATOR = new Parcelable.Creator<ManagePushTokenRequest>() {
		@Override
		public ManagePushTokenRequest createFromParcel(Parcel in) {
			return new ManagePushTokenRequest(in);
		}

		@Override
		public ManagePushTokenRequest[] newArray(int size) {
			return new ManagePushTokenRequest[size];
		}
	};

}
