/*
 * Holds the server's answer to a manageService request: an optional service instance and an
 * optional instance token, both filled by Gson from the annotated keys. The convenience getters
 * reach into those nested objects and return null when the object is absent. matchesRequest pairs
 * a response with its request by message id. Parcelling appends both nested objects after the base
 * Response fields.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmoid.helperlib.sit.SitErrorType;

public class ManageServiceResponse extends Response {
	
	////////////////////////////////////////////////////////////////////////
	///////////////////////////////Private Members /////////////////////////
	////////////////////////////////////////////////////////////////////////
	
	@SerializedName("service-instance")
	private ServiceInstance serviceInstance;
	@SerializedName("instance-token")
	private InstanceToken instanceToken;
	
	/**
	 * Reads the base fields first, then the two objects in the order writeToParcel writes them.
	 */
	protected ManageServiceResponse(Parcel in) {
		super(in);
		serviceInstance = in.readParcelable(ServiceInstance.class.getClassLoader());
		instanceToken = in.readParcelable(InstanceToken.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(serviceInstance, flags);
		dest.writeParcelable(instanceToken, flags);
	}

	public static final Parcelable.Creator<ManageServiceResponse> CREATOR = new Parcelable.Creator<ManageServiceResponse>() {
		@Override
		public ManageServiceResponse createFromParcel(Parcel in) {
			return new ManageServiceResponse(in);
		}

		@Override
		public ManageServiceResponse[] newArray(int size) {
			return new ManageServiceResponse[size];
		}
	};

	@Override
	protected SitErrorType getSitErrorType() {
		// Tags errors from this response with the manage-service error type rather than a generic
		// one.
		return SitErrorType.MANAGE_SERVICE_OPERATION;
	}
	
	///////////////////////////////////////////////////////////////////////
	//////////////////// GET Methods //////////////////////////////////////
	///////////////////////////////////////////////////////////////////////
	
	public ServiceInstance getServiceInstance() {
		return serviceInstance;
	}
	
	public InstanceToken getInstanceToken() {
		return instanceToken;
	}
	
	/**
	 * Returns null when the response had no service-instance object, instead of throwing.
	 */
	public String getServiceInstanceId() {
		String serviceInstanceId = null;
		if (serviceInstance != null) {
			serviceInstanceId = serviceInstance.getServiceInstanceId();
		}
		return serviceInstanceId;
	}

	/**
	 * Returns null when no instance-token object was present.
	 */
	public String getInstanceTokenStr() {
		String serviceInstanceTokenStr = null;
		if (instanceToken != null) {
			serviceInstanceTokenStr = instanceToken.getServiceInstanceToken();
		}
		return serviceInstanceTokenStr;
	}

	/**
	 * The expiration time is returned as the raw string from the token, not parsed.
	 */
	public String getInstanceTokenExpirationTime() {
		String instanceTokenExpirationTime = null;
		if (instanceToken != null) {
			instanceTokenExpirationTime = instanceToken.getExpirationTime();
		}
		return instanceTokenExpirationTime;
	}
	

	///////////////////////////////////////////////////////////////////////
	///////////////////////// MISC METHODS ////////////////////////////////
	///////////////////////////////////////////////////////////////////////

	public boolean matchesRequest(ManageServiceRequest request)
	{
		// Primitive int comparison: a response with message id 17 matches only a request whose id
		// is 17.
		return getMessageId() == request.getMessageId();
	}


}
