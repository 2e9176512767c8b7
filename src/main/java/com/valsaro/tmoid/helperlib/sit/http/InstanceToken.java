package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telephony.identity.model.JsonBeanParcelable;

/**
 * The "instance-token" object of a manageService answer: the service instance's token and when it
 * expires (kept as the server's string).
 */
public class InstanceToken extends JsonBeanParcelable {

	@SerializedName("service-instance-token")
	private String serviceInstanceToken;

	@SerializedName("expiration-time")
	private String expirationTime;

	protected InstanceToken(Parcel in) {
		serviceInstanceToken = in.readString();
		expirationTime = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(serviceInstanceToken);
		dest.writeString(expirationTime);
	}

	public String getServiceInstanceToken() {
		return serviceInstanceToken;
	}

	public String getExpirationTime() {
		return expirationTime;
	}

	public static final Parcelable.Creator<InstanceToken> CREATOR = new Parcelable.Creator<InstanceToken>() {
		@Override
		public InstanceToken createFromParcel(Parcel in) {
			return new InstanceToken(in);
		}

		@Override
		public InstanceToken[] newArray(int size) {
			return new InstanceToken[size];
		}
	};
}
