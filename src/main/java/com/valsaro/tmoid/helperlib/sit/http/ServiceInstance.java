package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telephony.identity.model.JsonBeanParcelable;

/**
 * The "service-instance" object of a manageService request or answer: the id the SIT server gave
 * one provisioned service.
 */
public class ServiceInstance extends JsonBeanParcelable {

	@SerializedName("service-instance-id")
	private String serviceInstanceId;

	public ServiceInstance(String serviceInstanceId) {
		this.serviceInstanceId = serviceInstanceId;
	}

	protected ServiceInstance(Parcel in) {
		serviceInstanceId = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(serviceInstanceId);
	}

	public String getServiceInstanceId() {
		return serviceInstanceId;
	}

	public static final Parcelable.Creator<ServiceInstance> CREATOR = new Parcelable.Creator<ServiceInstance>() {
		@Override
		public ServiceInstance createFromParcel(Parcel in) {
			return new ServiceInstance(in);
		}

		@Override
		public ServiceInstance[] newArray(int size) {
			return new ServiceInstance[size];
		}
	};
}
