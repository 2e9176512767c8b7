package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmoid.helperlib.sit.SitErrorType;

import app.telephony.identity.model.JsonBeanParcelable;

/**
 * Base for the SIT server's JSON answers. It carries the message id of the request it answers;
 * the Parcel layout is messageId first, and subclasses append their own fields after it. Each
 * answer names the SitErrorType its failures are reported under.
 */
public abstract class Response extends JsonBeanParcelable {

	@SerializedName("message-id")
	private int messageId;

	protected Response(Parcel in) {
		messageId = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(messageId);
	}

	public int getMessageId() {
		return messageId;
	}

	protected abstract SitErrorType getSitErrorType();
}
