/*
 * Holds the raw JSON text of each sub-response in a multi-request reply and parses entries on
 * demand into whatever class the caller asks for. Callers read by index with getResponse or in
 * order with getNextResponse, which keeps a shared iterator until resetIterator clears it. toJson
 * rebuilds one JSON array from the entries. Only the string list is parcelled; the iterator
 * position is not.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.valsaro.tmoid.helperlib.sit.SitErrorType;
import com.valsaro.tmoid.helperlib.sit.SitServerCommunicationErrorException;

import app.telephony.identity.model.JsonBeanParcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiResponse extends JsonBeanParcelable {
	
	//---------------------------
	// Data Members
	//---------------------------
	private ArrayList<String> responses = null;
	/**
	 * Cursor for getNextResponse, created lazily and shared across calls; it is not parcelled, so
	 * an unparcelled copy starts again from the first entry.
	 */
	private Iterator<String> iterator = null;
	
	//---------------------------
	// Constructor
	//---------------------------
	public MultiResponse() {	
	}
	public MultiResponse(Parcel in) {
		responses = in.createStringArrayList();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(responses);
	}

	public static final Parcelable.Creator<MultiResponse> CREATOR = new Parcelable.Creator<MultiResponse>() {
		@Override
		public MultiResponse createFromParcel(Parcel in) {
			return new MultiResponse(in);
		}

		@Override
		public MultiResponse[] newArray(int size) {
			return new MultiResponse[size];
		}
	};

	//---------------------------
	// Public Methods
	//---------------------------
	public <T> T getResponse(int pos, Class<T> t) {
		T response = null;
		
		if (responses != null) {
			// Out-of-range positions return null rather than throwing: with two entries, pos 2 or
			// -1 gives null.
			if (0 <= pos && pos < responses.size()) {
				String responseText = responses.get(pos);
				if (responseText != null) {
					Gson gson = new Gson();
					// A new Gson per call; the caller's class decides the type the text is mapped
					// onto.
					response = gson.fromJson(responseText, t);
				}
			}
		}
		
		return response;
	}
	
	protected <T> T getNextResponse(Class<T> t) {
		T response = null;
		
		// The iterator is made over the list present on the first call, so it needs responses set
		// by then; setResponses alone does not restart it.
		if (iterator == null) {
			iterator = responses.iterator();
		}
		// Returns null once all entries are used, and also for a null entry, so a null does not
		// always mean the end.
		if (iterator.hasNext()) {
			String responseText = iterator.next();
			if (responseText != null) {
				Gson gson = new Gson();
				response = gson.fromJson(responseText, t);
			}
		}
		
		return response;
	}
	
	public void resetIterator() {
		// Clearing the cursor makes the next getNextResponse start again from the first entry.
		iterator = null;
	}
	
	public void setResponses(ArrayList<String> responses) {
		this.responses = responses;
	}
	
	public ArrayList<String> getResponses() {
		return responses;
	}
	
	@Override
	public String toString() {
		return toJson();
	}

	@Override
	public String toJson() {
		String json = null;
		if (responses == null) {
			// With no list, both toJson and toString return null.
			return json;
		}
		
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObj;
		try {
			// Each entry must be a JSON object; the first one that fails to parse ends the loop
			// and leaves the array short.
			for (String response : responses) {
				jsonObj = new JSONObject(response);
				jsonArray.put(jsonObj);
			}
		}
		catch (JSONException e) {	    //Should not happen
		}
		
		// Counts catch a partial parse: with 3 entries where the second fails, the array holds 1,
		// 1 != 3, and null is returned.
		if (jsonArray.length() == responses.size()) {  //Validate
			json = jsonArray.toString(); 
		}
		
		return json;
	}

	/**
	 * Returns an exception object only when there is no response list; otherwise it returns null,
	 * and throwing is left to the caller.
	 */
	public SitServerCommunicationErrorException generateErrorException() {
		SitServerCommunicationErrorException e = null;
		if (responses == null) {
			String description;
			description = "null response";
			e = new SitServerCommunicationErrorException(SitErrorType.OTHER, description);
		}
		return e;
	}

}
