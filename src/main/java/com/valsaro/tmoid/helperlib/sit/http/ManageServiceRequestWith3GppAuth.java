/*
 * Wraps one ManageServiceRequest inside a multi-request that carries 3GPP-style authentication
 * data. Each constructor first sets up the outer multi-request, then builds the inner request with
 * refId passed as its device id and hands it to addRequest. The inner request is also kept in a
 * field so callers can read its message id.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

public class ManageServiceRequestWith3GppAuth extends MultiRequestWith3GppAuth {

	private ManageServiceRequest manageServiceRequest;
	
	public ManageServiceRequestWith3GppAuth(ServiceItem serviceItem, int operation, String refId) {
		// Must run before the inner request is built, since Java requires super() as the first
		// statement.
		super(refId);
		manageServiceRequest = new ManageServiceRequest(serviceItem, operation, refId);
		addRequest(manageServiceRequest);
	}
	
	public ManageServiceRequestWith3GppAuth(ServiceItem serviceItem, int operation, String refId, String nonce, String unParsedAUTN) {
		// This variant also passes nonce and unParsedAUTN to the superclass; the inner request is
		// built the same way.
		super(refId, nonce, unParsedAUTN);
		manageServiceRequest = new ManageServiceRequest(serviceItem, operation, refId);
		addRequest(manageServiceRequest);
	}
	
	public ManageServiceRequestWith3GppAuth(ServiceInstance serviceInstance, int operation, String refId) {
		super(refId);
		manageServiceRequest = new ManageServiceRequest(serviceInstance, operation, refId);
		addRequest(manageServiceRequest);
	}
	
	public ManageServiceRequestWith3GppAuth(ServiceInstance serviceInstance, int operation, String refId, String nonce, String unParsedAUTN) {
		super(refId, nonce, unParsedAUTN);
		manageServiceRequest = new ManageServiceRequest(serviceInstance, operation, refId);
		addRequest(manageServiceRequest);
	}
	
	public ManageServiceRequest getManageServiceRequest() {
		return manageServiceRequest;
	}
	
	/**
	 * Reads only the superclass's state; manageServiceRequest is not read from the Parcel here.
	 */
	protected ManageServiceRequestWith3GppAuth(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<ManageServiceRequestWith3GppAuth> CREATOR = new Parcelable.Creator<ManageServiceRequestWith3GppAuth>() {
		@Override
		public ManageServiceRequestWith3GppAuth createFromParcel(Parcel in) {
			return new ManageServiceRequestWith3GppAuth(in);
		}

		@Override
		public ManageServiceRequestWith3GppAuth[] newArray(int size) {
			return new ManageServiceRequestWith3GppAuth[size];
		}
	};

}
