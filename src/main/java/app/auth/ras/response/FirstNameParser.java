/*
 * Turns a JSON text into its "firstName" value, giving "" for null or empty input.
 */
package app.auth.ras.response;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Function;

public final class FirstNameParser implements Function<String, String> {

	@Override
	public String apply(String userOwnerInfoStr) throws JSONException {
		if (userOwnerInfoStr != null && !userOwnerInfoStr.isEmpty()) {
			JSONObject userOwnerInfo = new JSONObject(userOwnerInfoStr);
			// A key that is missing or holds JSON null also gives "", so callers never receive
			// null here.
			if (userOwnerInfo.has("firstName") && !userOwnerInfo.isNull("firstName")) {
				return userOwnerInfo.getString("firstName");
			}
		}

		return "";
	}

}
