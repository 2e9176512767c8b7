package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telephony.identity.model.JsonBeanParcelable;

/**
 * The "service-item" object of a manageService request: the service (by its service name, as the
 * SIT server lists them) that the operation applies to.
 */
public class ServiceItem extends JsonBeanParcelable {

	@SerializedName("service-name")
	private String serviceName;

	public ServiceItem(String serviceName) {
		this.serviceName = serviceName;
	}

	protected ServiceItem(Parcel in) {
		serviceName = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(serviceName);
	}

	public static final Parcelable.Creator<ServiceItem> CREATOR = new Parcelable.Creator<ServiceItem>() {
		@Override
		public ServiceItem createFromParcel(Parcel in) {
			return new ServiceItem(in);
		}

		@Override
		public ServiceItem[] newArray(int size) {
			return new ServiceItem[size];
		}
	};
}
