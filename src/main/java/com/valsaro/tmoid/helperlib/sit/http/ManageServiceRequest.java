/*
 * Builds the "manageService" request, which applies one operation code to either a service item or
 * a service instance. Each constructor sets only one of the two targets, so the other stays null
 * in both the JSON and the Parcel. Parcelling writes the base Request fields, then the operation
 * and both nested objects in the order the Parcel constructor reads them.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ManageServiceRequest extends Request {

	////////////////////////////////////////////////////
	///////////////////// Constants ////////////////////
	////////////////////////////////////////////////////
	private static final String        METHOD_NAME = "manageService";

	/**
	 * Operation codes stored as given in the operation field; 4 has no constant here.
	 */
	public static final int OPERATION_PROVISION = 0;
	public static final int OPERATION_RENEW     = 1;
	public static final int OPERATION_REMOVE    = 2;
	public static final int OPERATION_SUSPEND   = 3;
	public static final int OPERATION_INSTANCE_TOKEN = 5;
	public static final int OPERATION_AUTHORIZATION = 6;

	////////////////////////////////////////////////////
	////////////////// Data Members ////////////////////
	////////////////////////////////////////////////////
	
	@SerializedName("operation") 
    private int operation;

	/**
	 * Set only by the ServiceItem constructor; null when the request targets an instance.
	 */
	@SerializedName("service-item") 
	private ServiceItem serviceItem;
	
	/**
	 * Set only by the ServiceInstance constructor; null when the request targets an item.
	 */
	@SerializedName("service-instance") 
	private ServiceInstance serviceInstance;
	
	////////////////////////////////////////////////////
	////////////////// Constructors ////////////////////
	////////////////////////////////////////////////////

	public ManageServiceRequest(ServiceItem serviceItem, int operation, String deviceId)
	{
		super(METHOD_NAME, deviceId);
		this.operation = operation;
		this.serviceItem = serviceItem;
	}
	
	public ManageServiceRequest(ServiceInstance serviceInstance, int operation, String deviceId)
	{
		super(METHOD_NAME, deviceId);
		this.operation = operation;
		this.serviceInstance = serviceInstance;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(operation);
		// writeParcelable also records a null, so an unset target comes back as null.
		dest.writeParcelable(serviceItem, flags);
		dest.writeParcelable(serviceInstance, flags);
	}

	protected ManageServiceRequest(Parcel in) {
		super(in);
		operation = in.readInt();
		// Each nested object is read with its own class's loader so its CREATOR can be resolved.
		serviceItem = in.readParcelable(ServiceItem.class.getClassLoader());
		serviceInstance = in.readParcelable(ServiceInstance.class.getClassLoader());
	}

	public static final Parcelable.Creator<ManageServiceRequest> CREATOR = new Parcelable.Creator<ManageServiceRequest>() {
		@Override
		public ManageServiceRequest createFromParcel(Parcel in) {
			return new ManageServiceRequest(in);
		}

		@Override
		public ManageServiceRequest[] newArray(int size) {
			return new ManageServiceRequest[size];
		}
	};

}
