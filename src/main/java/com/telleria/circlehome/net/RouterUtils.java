/*
 * Groups router and license network calls around a static, process-wide map from router model name
 * to RouterModel. initLocalMap seeds the map from two bundled JSON assets. It can then be merged
 * with the same two files downloaded by fetchSupportedRouterList, whose success string joins both
 * bodies with a separator that updateSupportedRouterModels splits again. The isModel* checks read
 * only that map and answer false while it is still null. The premium upload is a callback chain:
 * checkSubscription, registerPremiumPlayToken, queryDevId, a background POST in
 * registerPremiumPlayTokenAsync, then storePasscode on the router.
 */
package com.telleria.circlehome.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;

import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.logic.BackgroundTask;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.HostConfig;
import com.telleria.circlehome.ui.CircleHomeApplication;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.ui.router.RouterModel;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.net.HttpCommand;
import com.tornevan.core.net.HttpCommand.Builder;
import com.tornevan.core.net.HttpCommand.HtmlResponseHandler;
import com.tornevan.core.net.HttpCommand.JsonResponseHandler;
import com.tornevan.core.net.MultipartParam;
import com.tornevan.core.util.Validation;

import vendor.core.security.crypto.CryptoHelper;
import shared.core.lib.util.ThreadPools;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("StaticFieldLeak")
public class RouterUtils extends com.tornevan.common.net.RouterUtils {
	/**
	 * Log tag, package-private so PremiumTokenCallback logs under the same tag.
	 */
	static final String TAG5 = RouterUtils.class.getName();

	/**
	 * The one download task allowed at a time; it is set under the class lock in
	 * fetchSupportedRouterList and reset to null from onPostExecute or onCancelled, so a later
	 * call can start a new one.
	 */
	private static BackgroundTask fetchTask = null;
    /**
     * Null until initLocalMap runs, and every isModel* check returns false while it is null. Keys
     * are model names exactly as written in the JSON; lookups trim the caller's input but do not
     * change its case. updateSupportedRouterModels edits this map in place.
     */
    private static HashMap<String, RouterModel> routerMap = null;

	/**
	 * Decides from two stored values whether the purchase token still needs uploading. A stored
	 * licensePasscode or a missing premiumOrderToken ends it; otherwise registration runs, and the
	 * passcode it returns is sent on to storePasscode. No result reaches the caller; outcomes are
	 * only logged.
	 */
	public static void checkSubscription(final Context context) {
		final String premiumOrderToken = CircleDbHelper.instance(context).getValue("premiumOrderToken");
		String passcode = CircleDbHelper.instance(context).getValue("licensePasscode");
		// The passcode is tested first, so once one is stored this method never uploads the token
		// again, even if the token value changes.
		if (passcode != null) {
			Logger2.d(TAG5, "checkSubscription already uploaded play token");
		} else if (premiumOrderToken == null) {
			Logger2.d(TAG5, "checkSubscription google account not subscribed");
		} else {
			// token was found and passcode was not: need to upload
			ResponseCallback callback = new ResponseCallback() {
				@Override
				public void onFailure(String errorMessage) {
					Logger2.d(TAG5, "registerPremiumPlayToken error " + errorMessage);
				}

				@Override
				public void onSuccess(String jsonString) {
					// Here jsonString is the passcode from registerPremiumPlayTokenAsync, the only
					// source of this callback's onSuccess.
					Logger2.d(TAG5, "registerPremiumPlayToken success");
					ResponseCallback passCallback = new ResponseCallback() {
						@Override
						public void onFailure(String errorMessage) {
							Logger2.d(TAG5, "storePasscode onFailure " + errorMessage);
							// Clearing the stored passcode means the next checkSubscription call
							// does not skip the upload, so the whole chain is retried.
							CircleDbHelper.instance(context).deleteValue("licensePasscode");
						}

						@Override
						public void onSuccess(String jsonString) {
							Logger2.d(TAG5, "storePasscode onSuccess " + jsonString);
						}
					};
					RouterUtils.storePasscode(context, passCallback, jsonString);
				}
			};
			RouterUtils.registerPremiumPlayToken(context, callback);
		}
	}

	/**
	 * Downloads the router list and then the app-compatibility list, and hands both to
	 * callback.onSuccess as one string. The method is synchronized so two callers cannot both see
	 * no running task and start two. A caller arriving while a fetch runs gets onFailure at once
	 * instead of sharing that fetch's result. Results come from the HTTP handlers, not from
	 * onPostExecute.
	 */
	public static synchronized void fetchSupportedRouterList(final ResponseCallback callback) {
        Logger2.d(TAG5, "fetchSupportedRouterList");
        if (fetchTask != null && fetchTask.isRunning()) {
            Logger2.d(TAG5, "sFetchServerListTask already running");
			callback.onFailure("sFetchServerListTask already running");
        } else {
			fetchTask = new BackgroundTask() {
				// Holds the first body until the second request succeeds; compatJson is set just
				// before the combined result is built.
				private String routerJson = null;
				private String compatJson = null;

				@Override
				protected Void doInBackground(Void... params) {
					Logger2.d(TAG5, "fetchServerListTask doInBackground");
					// fetchRouterJson only starts the request chain, which finishes inside handler
					// callbacks, and each terminal handler branch sets completed.
					// blockUntilCompletion is called before returning, so onPostExecute, and with
					// it the reset of fetchTask, follows that call.
					fetchRouterJson();
					Logger2.d(TAG5, "fetchServerListTask blockUntilCompletion START " + System.currentTimeMillis());
					blockUntilCompletion();
					Logger2.d(TAG5, "fetchServerListTask return null");
					return null;
				}

				private void fetchRouterJson() {
					Logger2.d(TAG5, "fetchServerListTask fetchRouterJson");
					final String host = HostConfig.getInstance().getHost("download");
					final HttpCommand cmd = new com.telleria.circlehome.net.HttpCommand();

					Builder cmdBuilder = new Builder();
					cmdBuilder.setCommand("/dev/app/circle-routers.json");

					cmd.setHostAddr(host);
					cmd.enableSSL(true);
					// Both waits are 2000 ms, over HTTPS on port 443 to the host configured under
					// the download key.
					cmd.setConnectTimeout(2000);
					cmd.setReadTimeout(2000);
					cmd.setPort(443);
					cmd.setUrl(cmdBuilder.getCommandStr());

					HttpCommand.HtmlResponseHandler handler = new HttpCommand.HtmlResponseHandler() {
						@Override
						public void handleException(Exception arg0) {
							Logger2.d(TAG5, "fetchServerListTask handleException fetchRouterJson ", arg0);
							callback.onFailure("fetchRouterJson " + arg0.getMessage());
							completed = true;
						}

						@Override
						public void handleResponse(String html) {
							Logger2.d(TAG5, "fetchServerListTask handleResponse fetchRouterJson json=" + html);
							routerJson = html;
							// The second request starts only after the first succeeds; if the
							// first fails, callback gets a message prefixed with fetchRouterJson
							// and no compat request is made.
							fetchCompatJson();
						}
					};

					cmd.execute(handler);
				}

				private void fetchCompatJson() {
				Logger2.d(TAG5, "fetchServerListTask fetchCompatJson");
					final String host = HostConfig.getInstance().getHost("download");
					final HttpCommand cmd = new com.telleria.circlehome.net.HttpCommand();

					Builder cmdBuilder = new Builder();
					cmdBuilder.setCommand("/dev/app/circle-router-app-versions-android.json");

					cmd.setHostAddr(host);
					cmd.enableSSL(true);
					cmd.setConnectTimeout(2000);
					cmd.setReadTimeout(2000);
					cmd.setPort(443);
					cmd.setUrl(cmdBuilder.getCommandStr());

					HttpCommand.HtmlResponseHandler handler = new HttpCommand.HtmlResponseHandler() {
						@Override
						public void handleException(Exception arg0) {
							Logger2.d(TAG5, "fetchServerListTask handleException fetchCompatJson ", arg0);
							callback.onFailure("fetchCompatJson " + arg0.getMessage());
							completed = true;
						}

						@Override
						public void handleResponse(String html) {
							Logger2.d(TAG5, "fetchServerListTask handleResponse fetchCompatJson json=" + html);
							compatJson = html;
							// Joins the bodies as routerJson, the separator, then compatJson: for
							// example {"a":1} and {"b":2} become {"a":1}============{"b":2}.
							// updateSupportedRouterModels splits on the same separator and uses
							// only the first two pieces.
							callback.onSuccess(routerJson + "============" + compatJson);
								completed = true;
						}
					};

					cmd.execute(handler);
				}

				@Override
				protected void onCancelled(Void arg0) {
					super.onCancelled(arg0);
					Logger2.d(TAG5, "fetchServerListTask onCancelled");
					// Both terminal callbacks clear fetchTask, so a cancelled task does not block
					// later fetches.
					fetchTask = null;
				}

				@Override
				protected void onPostExecute(Void result) {
					Logger2.d(TAG5, "fetchServerListTask onPostExecute");
					super.onPostExecute(result);
					fetchTask = null;
				}
			};

			Logger2.d(TAG5, "Queueing fetchServerListTask");
			fetchTask.executeOnExecutor(ThreadPools.executor);
			Logger2.d(TAG5, "Queued fetchServerListTask");
		}
	}

	/**
	 * Builds the map from the two bundled assets once; any later call returns at once, even after
	 * updates, so it never reloads. Any exception while reading leaves an empty, non-null map,
	 * after which every model lookup fails and this method does not try again.
	 */
	public static void initLocalMap() {
		if (routerMap != null) return;
		final AssetManager am = CircleHomeApplication.appContext.getAssets();
		try {
			final InputStream routersStream = am.open("circle-routers.json");
			final String routersJson = AppUtils.convertStreamToString(routersStream);
			final InputStream compatStream = am.open("circle-router-app-versions-android.json");
			final String compatJson = AppUtils.convertStreamToString(compatStream);
			Logger2.d(TAG5, "initLocalMap router json: " + routersJson);
			Logger2.d(TAG5, "initLocalMap compat json: " + compatJson);
			HashMap<String, RouterModel> m = parseRouters(routersJson, compatJson);
			routerMap = m;
		} catch (Exception e) {
			Logger2.w(TAG5, "", e);
			routerMap = new HashMap<>();
		}
	}

    /**
     * True only when the trimmed model is in the map and RouterModel.getAppSupport returns
     * non-null for this app's versionName and the given minimum SOAP version. Example: "  ABC  "
     * is looked up as "ABC". Once the model is found and the support check has run, setSOAPPort is
     * called on it whether the result is true or false.
     */
    public static boolean isModelAppSupported(String inModel, String minSoapVersion) {
        final String model;
        final RouterModel routerModel;
        if (null == inModel) {
            Logger2.d(TAG5, "isModelAppSupported null model");
            return false;
        }
        model = inModel.trim();
        if (model.isEmpty()) {
            Logger2.d(TAG5, "isModelAppSupported empty model");
            return false;
        }
        if (null == routerMap) {
            Logger2.d(TAG5, "isModelAppSupported empty router map");
            return false;
        }
        routerModel = routerMap.get(model);
        if (null == routerModel) {
            Logger2.d(TAG5, "isModelAppSupported null mapping for " + model);
            return false;
        }

        String appVersion = null;
        try {
        	// The installed versionName of this package is what gets checked against the
        	// compatibility ranges; if it cannot be read, a fixed version string is used instead.
        	PackageInfo pInfo = CircleHomeApplication.appContext.getPackageManager().getPackageInfo("com.telleria.circlehome", 0);
			appVersion = pInfo.versionName;
        } catch (Exception e) {
			Logger2.w(TAG5, "", e);
			appVersion = "2.0.4";
		}
        boolean isSupported = null != routerModel.getAppSupport(appVersion, minSoapVersion);
        Logger2.d(TAG5, String.format(Locale.ENGLISH,
                "isModelAppSupported(%s)=%b", model, isSupported));
        routerModel.setSOAPPort();
        return isSupported;
    }

    /**
     * Same input checks and version source as isModelAppSupported, but the answer is
     * RouterModel.getNewAppSupport's boolean, and setSOAPPort is not called.
     */
    public static boolean isModelNewAppSupported(String inModel, String minSoapVersion) {
        final String model;
        final RouterModel routerModel;
        if (null == inModel) {
            Logger2.d(TAG5, "isModelNewAppSupported null model");
            return false;
        }
        model = inModel.trim();
        if (model.isEmpty()) {
            Logger2.d(TAG5, "isModelNewAppSupported empty model");
            return false;
        }
        if (null == routerMap) {
            Logger2.d(TAG5, "isModelNewAppSupported empty router map");
            return false;
        }
        routerModel = routerMap.get(model);
        if (null == routerModel) {
            Logger2.d(TAG5, "isModelNewAppSupported null mapping for " + model);
            return false;
        }

        String appVersion = null;
        try {
            PackageInfo pInfo = CircleHomeApplication.appContext.getPackageManager().getPackageInfo("com.telleria.circlehome", 0);
            appVersion = pInfo.versionName;
        } catch (Exception e) {
            Logger2.w(TAG5, "", e);
            appVersion = "2.0.4";
        }
        boolean isSupported = routerModel.getNewAppSupport(appVersion, minSoapVersion);
        Logger2.d(TAG5, String.format(Locale.ENGLISH,
                "isModelNewAppSupported(%s)=%b", model, isSupported));
        return isSupported;
    }

	/**
	 * Checks only that the trimmed model has a map entry; app version and SOAP version are not
	 * consulted. Calls setSOAPPort on the entry before returning true.
	 */
	public static boolean isModelSupported(String inModel) {
		final String model;
		final RouterModel routerModel;
		if (null == inModel) {
			Logger2.d(TAG5, "isModelSupported null model");
			return false;
		}
		model = inModel.trim();
		if (model.isEmpty()) {
			Logger2.d(TAG5, "isModelSupported empty model");
			return false;
		}
		if (null == routerMap) {
			Logger2.d(TAG5, "isModelSupported empty router map");
			return false;
		}
		routerModel = routerMap.get(model);
		if (null == routerModel) {
			Logger2.d(TAG5, "isModelSupported null mapping for " + model);
			return false;
		}
		Logger2.d(TAG5, String.format(Locale.ENGLISH,
				"isModelSupported(%s)=true", model));
		routerModel.setSOAPPort();
		return true;
	}

	/**
	 * Case-insensitive match of the UX type against premium; a null UX type yields false because
	 * equalsIgnoreCase(null) is false.
	 */
	public static boolean isOnPremiumRouter(Context context) {
		final String uxType = UiHelper.getUXType(context);
		boolean isPremium = "premium".equalsIgnoreCase(uxType);
		Logger2.d(TAG5, "isOnPremiumRouter uxType " + uxType);
		Logger2.d(TAG5, "isOnPremiumRouter? " + isPremium);
		return isPremium;
	}

	/**
	 * True when a router model value is stored and non-empty; a value made only of spaces still
	 * counts as being on a router.
	 */
	public static boolean isOnRouter(Context context) {
		final String routerModel = CircleDbHelper.instance(context).getValue("routerModel");
		boolean isOnRouter = routerModel != null && !routerModel.isEmpty();
		Logger2.d(TAG5, "isOnRouter? " + isOnRouter);
		return isOnRouter;
	}

    /**
     * Case-insensitive compare against the same vendor string that parseRouters requires for a
     * model to be kept; null returns false.
     */
    public static boolean isRouterVendor(String vendor) {
		if (null == vendor) {
			Logger2.d(TAG5, "isModelSupported null mVendor");
			return false;
		}
		boolean isVendor = "NETGEAR".equalsIgnoreCase(vendor);
		Logger2.d(TAG5, String.format(Locale.ENGLISH, "isRouterVendor(%s)=%b", vendor, isVendor));
		return isVendor;
    }

	/**
	 * Parses both strings and delegates; a JSONException from either yields an empty map, so a
	 * merge with it changes nothing.
	 */
	public static HashMap<String, RouterModel> parseRouters(String names, String compat) {
		try {
			return parseRouters(new JSONObject(names), new JSONObject(compat));
		} catch (JSONException e) {
			Logger2.w(TAG5, "parseRouters", e);
			return new HashMap<>();
		}
	}

	/**
	 * Plain HTTP GET on port 7272 of the fixed local router host name, with a 1000 ms connect and
	 * a 300 ms read timeout. The body goes to onSuccess unparsed, and any exception's message goes
	 * to onFailure.
	 */
	public static void queryCircleStatus(final ResponseCallback resListener) {
		final HttpCommand cmd = new com.telleria.circlehome.net.HttpCommand();
		String host = "routerlogin.net";

		Builder cmdBuilder = new Builder();
		cmdBuilder.setCommand("/circle/status");

		cmd.setHostAddr(host);
		cmd.enableSSL(false);
		cmd.setPort(7272);
		cmd.setUrl(cmdBuilder.getCommandStr());
		cmd.setConnectTimeout(1000);
		cmd.setReadTimeout(300);

		HtmlResponseHandler handler = new HtmlResponseHandler() {
			@Override
			public void handleException(Exception arg0) {
				Logger2.d(TAG5, "query users response exception: ", arg0);
				resListener.onFailure(arg0.getMessage());
			}

			@Override
			public void handleResponse(String html) {
				Logger2.d(TAG5, "handleResponse html=" + html);
				resListener.onSuccess(html);
			}
		};

		cmd.execute(handler);
	}

	/**
	 * Plain HTTP GET on port 80 of the same router host, with 5 s connect and 2 s read timeouts;
	 * the raw page goes to onSuccess and an exception's message goes to onFailure.
	 */
	public static void queryCurrentSettings(final ResponseCallback resListener) {
		HttpCommand cmd = new com.telleria.circlehome.net.HttpCommand();
		String host = "routerlogin.net";

		Builder cmdBuilder = new Builder();
		cmdBuilder.setCommand("/currentsetting.htm");

		cmd.setHostAddr(host);
		cmd.enableSSL(false);
		cmd.setConnectTimeout(5 * 1000);
		cmd.setReadTimeout(2 * 1000);
		cmd.setPort(80);
		cmd.setUrl(cmdBuilder.getCommandStr());

		HtmlResponseHandler handler = new HtmlResponseHandler() {
			@Override
			public void handleException(Exception arg0) {
				Logger2.d(TAG5, "queryCurrentSettings exception: ", arg0);
				resListener.onFailure(arg0.getMessage());
			}

			@Override
			public void handleResponse(String html) {
				Logger2.d(TAG5, "queryCurrentSettings html=" + html);
				resListener.onSuccess(html);
			}
		};

		cmd.execute(handler);
	}

	/**
	 * A non-empty licenseDevId in the database answers at once, on the caller's thread, with no
	 * request. Otherwise the router is asked through CommandFactory. A response that fails
	 * checkResponseSuccess, or that parses to a null or empty devid, ends in onFailure.
	 */
	public static void queryDevId(final Context context, final ResponseCallback resListener) {
		Logger2.d(TAG5, "queryDevId");
		// first check DB to verify we don't already have a devid stored
		String devId = CircleDbHelper.instance(context).getValue("licenseDevId");
		if (devId != null && !devId.isEmpty()) {
			resListener.onSuccess(devId);
			return;
		}

		String cmdStr = "/api/LICENSE/devid";

		HttpCommand cmd = CommandFactory.getInstance().createCommand(context, cmdStr);

		JsonResponseHandler handler = new JsonResponseHandler() {
			@Override
			public void handleException(Exception arg0) {
				Logger2.d(TAG5, "query devid response exception: ", arg0);
				resListener.onFailure(arg0.getMessage());
			}

			@Override
			public void handleResponse(JSONObject response) {
				if (!ResponseParser.checkResponseSuccess(response)) {
					resListener.onFailure(ResponseParser.getResponseError(response));
				} else {
					String devid = ResponseParser.parseLicenseDevId(context, response);
					if (devid != null && !devid.isEmpty()) {
						resListener.onSuccess(devid);
					} else {
						resListener.onFailure("Error parsing devid");
					}
				}
			}
		};

		cmd.execute(handler);
	}

	/**
	 * Asks the router for the subscription. A response that passes checkResponseSuccess is handed
	 * to ResponseParser.refreshSubscription with the context, and a null or empty name from it is
	 * reported as a failure.
	 */
	public static void querySubscriptionType(final Context ctx, final ResponseCallback resListener) {
		Logger2.d(TAG5, "querySubscriptionType");
		String cmdStr = "/api/QUERY/subscription";

		HttpCommand cmd = CommandFactory.getInstance().createCommand(ctx, cmdStr);

		JsonResponseHandler handler = new JsonResponseHandler() {
			@Override
			public void handleException(Exception arg0) {
				Logger2.d(TAG5, "query devid response exception: ", arg0);
				resListener.onFailure(arg0.getMessage());
			}

			@Override
			public void handleResponse(JSONObject response) {
				if (!ResponseParser.checkResponseSuccess(response)) {
					resListener.onFailure(ResponseParser.getResponseError(response));
				} else {
					String subscriptionName = ResponseParser.refreshSubscription(ctx, response);
					if (subscriptionName != null && !subscriptionName.isEmpty()) {
						resListener.onSuccess(subscriptionName);
					} else {
						resListener.onFailure("Error parsing subscription");
					}
				}
			}
		};

		cmd.execute(handler);
	}

	/**
	 * Gets the devid first, from the database or the router; PremiumTokenCallback then runs
	 * registerPremiumPlayTokenAsync on ThreadPools.executor. So the upload result reaches callback
	 * on an executor thread, while a devid failure reaches it from queryDevId's handler.
	 */
	public static void registerPremiumPlayToken(final Context context, final ResponseCallback callback) {
		Logger2.d(TAG5, "registerPremiumPlayToken");
		// check if license devid is available, then register in the background
		final ResponseCallback premiumTokenCallback = new PremiumTokenCallback(context, callback);
		queryDevId(context, premiumTokenCallback);
	}

	/**
	 * Blocking POST, so it has to run off the main thread, as AsyncRegisterTask does. It sends a
	 * multipart form with devid, playtoken and key, where key is the Base64 HMAC-SHA256 of
	 * ?devid=<devid>&playtoken=<token>; for example, devid d1 and token t1 sign
	 * ?devid=d1&playtoken=t1. The outcome goes to callback once: the passcode on success or a
	 * message on failure.
	 */
	static void registerPremiumPlayTokenAsync(final Context context, final ResponseCallback callback) {
		final String end = "\r\n";
		final String twoHyphens = "--";
		final String boundary = "_-_-_CircleBoundary-_-_";

		String lineEnd = end;
		// Each part begins with -- plus the boundary plus CRLF; the closing line adds a trailing
		// -- after the boundary, as multipart/form-data requires.
		String delimiter = twoHyphens + boundary + lineEnd;

		Exception exception = null;
		// Both values are read from the database, not from the devid passed to
		// PremiumTokenCallback.onSuccess.
		String devid = CircleDbHelper.instance(context).getValue("licenseDevId");
		String playToken = CircleDbHelper.instance(context).getValue("premiumOrderToken");
		String keyParams = "?devid=" + devid + "&playtoken=" + playToken;
		String hmac = CryptoHelper.getInstance(null).encodeHmacSHA256ToB64(keyParams, getLicenseAPIKey());
		String passcode = null;

		String cmdString = "https://license.service.example:8992/api/v1.0/register";
		Logger2.d(TAG5, "registerPremiumPlayToken cmdString: " + cmdString);
		try {
			URL url = new URL(cmdString);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			// enable input/output on connection
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
			urlConnection.setUseCaches(false);

			urlConnection.setRequestMethod("POST");
			urlConnection.setRequestProperty("Connection", "Keep-Alive");
			urlConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

			DataOutputStream dos = new DataOutputStream(urlConnection.getOutputStream());
			dos.writeBytes(delimiter);
			dos.writeBytes("Content-Disposition: form-data; name=\"devid\"" + lineEnd);
			dos.writeBytes(lineEnd);
			dos.writeBytes(devid + lineEnd);
			Logger2.d(TAG5, "registerPremiumPlayToken devid=" + devid);

			dos.writeBytes(delimiter);
			dos.writeBytes("Content-Disposition: form-data; name=\"playtoken\"" + lineEnd);
			dos.writeBytes(lineEnd);
			dos.writeBytes(playToken + lineEnd);
			Logger2.d(TAG5, "registerPremiumPlayToken playToken written");

			dos.writeBytes(delimiter);
			dos.writeBytes("Content-Disposition: form-data; name=\"key\"" + lineEnd);
			dos.writeBytes(lineEnd);
			dos.writeBytes(hmac + lineEnd);
			Logger2.d(TAG5, "registerPremiumPlayToken hmac written");

			dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

			// The body is complete and closed before getResponseCode reads the reply.
			dos.flush();
			dos.close();

			Logger2.d(TAG5, "registerPremiumPlayToken reading response");

			// The status code is only logged. For an error status,
			// HttpURLConnection.getInputStream throws an IOException, which lands in the catch
			// below and becomes a failure.
			int responseCode = urlConnection.getResponseCode();
			Logger2.d(TAG5, "registerPremiumPlayToken responseCode=" + responseCode);

			InputStream in = urlConnection.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(in);
			BufferedReader reader = new BufferedReader(new InputStreamReader(bis));
			StringBuilder sb = new StringBuilder();
			int numBytes;
			// Reads exactly Content-Length chars into a fixed buffer, looping because read may
			// return fewer than asked: with a length of 40, reads of 25 and then 15 fill it and
			// end the loop. A read of 0 or -1 stops early and leaves the unfilled tail as zero
			// chars.
			int contentlength = urlConnection.getContentLength();
			char[] jsonString = new char[contentlength];
			int totalBytesRead = 0;

			while (totalBytesRead < contentlength) {
				numBytes = reader.read(jsonString, totalBytesRead, contentlength - totalBytesRead);
				if (numBytes > 0) {
					totalBytesRead += numBytes;
				} else {
					Logger2.w(TAG5, "Error reading json string from response");
					break;
				}
			}
			// Appends the whole buffer, including any unfilled tail.
			sb.append(jsonString);

			String responseString = sb.toString();
			Logger2.d(TAG5, "response string length: " + responseString.length());

			JSONObject responseJson = new JSONObject(responseString);

			// Success needs OK equal to true, ignoring case. optString returns an empty string for
			// an absent key, so a missing Passcode reaches the invalid-passcode branch below.
			String OK = responseJson.optString("OK");
			passcode = responseJson.optString("Passcode");
			if (OK == null || !"true".equalsIgnoreCase(OK)) {
				exception = new Exception("Error registering with license server");
			}

			urlConnection.disconnect();
			bis.close();
			reader.close();
		} catch (MalformedURLException e) {
			Logger2.d(TAG5, "MalformedUrlException mCommandStr=" + cmdString, e);
			Logger2.w(TAG5, "MalformedUrlException");
			exception = e;
		} catch (IOException e) {
			Logger2.d(TAG5, "IOException mCommandStr=" + cmdString, e);
			Logger2.w(TAG5, "IOException");
			exception = e;
		} catch (Exception e) {
			Logger2.d(TAG5, "Exception mCommandStr=" + cmdString, e);
			Logger2.w(TAG5, "Exception");
			exception = e;
		}

		// An exception wins over any passcode and also triggers a crash report; otherwise a
		// passcode that is non-blank after trimming is passed on untrimmed.
		if (exception != null) {
			callback.onFailure(exception.getMessage());
			AppUtils.triggerCrashReport(exception);
		} else if (passcode != null && !passcode.trim().isEmpty()) {
			callback.onSuccess(passcode);
		} else {
			callback.onFailure("Invalid passcode in response");
		}
	}

	/**
	 * Sends the passcode to the router as one multipart parameter. licensePasscode is written to
	 * the database only after the router's response passes checkResponseSuccess, and that stored
	 * value is what checkSubscription tests to stop uploading. On success the listener receives
	 * the literal string true, not the passcode.
	 */
	public static void storePasscode(Context context, final ResponseCallback resListener, final String passcode) {
		Logger2.d(TAG5, "storePasscode");
		String cmdStr = "/api/LICENSE/store";

		MultipartParam[] params = new MultipartParam[1];
		params[0] = new MultipartParam("passcode", passcode, true);

		final HttpCommand cmd = CommandFactory.getInstance().createCommand(
				context, cmdStr, params);

		JsonResponseHandler handler = new JsonResponseHandler() {
			@Override
			public void handleException(Exception arg0) {
				Logger2.d(TAG5, "store license passcode response exception: ", arg0);
				resListener.onFailure(arg0.getMessage());
			}

			@Override
			public void handleResponse(JSONObject response) {
				if (!ResponseParser.checkResponseSuccess(response)) {
					resListener.onFailure(ResponseParser.getResponseError(response));
				} else {
					CircleDbHelper.instance(context).storeValue("licensePasscode", passcode);
					resListener.onSuccess("true");
				}
			}
		};

		cmd.execute(handler);
    }

    /**
     * Merges m2 into m1 in place and returns m1. A model in both keeps m1's RouterModel but takes
     * m2's compatibility info; a model only in m2 is inserted as m2's own object; models only in
     * m1 stay. Example: if m1 holds A and B and m2 holds B and C, A stays as is, B gets m2's
     * ranges and C is added.
     */
    public static HashMap<String, RouterModel> updateRouterMap(HashMap<String, RouterModel> m1, HashMap<String, RouterModel> m2) {
		RouterModel r1;
		Logger2.d(TAG5, "m1 map: " + m1);
		Logger2.d(TAG5, "m2 map: " + m2);
        for (String model : m2.keySet()) {
            final RouterModel r2 = m2.get(model);
            // A key mapped to null in m2 is skipped with a warning.
            if (null == r2) {
                Logger2.w(TAG5, "updateRouterMap no value for " + model);
            } else {
                r1 = m1.get(model);
                if (r1 != null) {
                    Logger2.d(TAG5, "updateRouterMap existing map entry for "
                            + model + " with " + r2.getAppCompatInfo());
                    r1.setAppSupport(r2.getAppCompatInfo());
                } else {
                    Logger2.d(TAG5, "updateRouterMap new map entry for "
                            + model);
                    m1.put(model, r2);
                }
            }
        }
		Logger2.d(TAG5, "m1 map end: " + m1);
		Logger2.d(TAG5, "m2 map end: " + m2);

        return m1;
    }

    /**
     * Applies a string built by fetchSupportedRouterList; null or empty input, or fewer than two
     * pieces after splitting on the separator, is ignored. initLocalMap runs first so routerMap is
     * non-null before the merge, and an update that fails to parse becomes an empty map that
     * changes nothing.
     */
    public static void updateSupportedRouterModels(String update) {
        if (!Validation.isNotNullOrEmpty(update)) {
            Logger2.w(TAG5, "updateSupportedRouterModels invalid jsonUpdate");
            return;
        }
        final String[] tokens = update.split("============");
        if (tokens.length < 2) {
            Logger2.w(TAG5, "updateSupportedRouterModels can't parse tokens");
            return;
        }
        final String routerJson = tokens[0];
        final String compatJson = tokens[1];
        initLocalMap();
        HashMap<String, RouterModel> updateMap = parseRouters(routerJson, compatJson);
        Logger2.d(TAG5, "sRouterMap: " + routerMap.toString());
        Logger2.d(TAG5, "updateMap: " + updateMap.toString());
        updateRouterMap(routerMap, updateMap);
    }

    /**
     * Builds the map in three passes over the union of top-level keys from both objects. The first
     * pass creates a RouterModel only for keys in names whose entry has the accepted vendor. The
     * second adds each compat range only to models the first pass created. The last drops models
     * whose compatibility info is not valid. A model listed only in compat therefore never gets an
     * entry.
     */
    public static HashMap<String, RouterModel> parseRouters(JSONObject names, JSONObject compat) {
		RouterModel modelInfo = null;
        HashMap<String, RouterModel> m = new HashMap<>();
		// JSONObject.names returns null for an empty object, so an empty router or compat document
		// yields an empty map.
		if (null == names.names() || null == compat.names()) {
			Logger2.w(TAG5, "parseRouters no model names");
			return m;
		}
        HashSet<String> models = new HashSet<>();
        final JSONArray jsonModels = names.names();
        final JSONArray jsonCompat = compat.names();
        final int jsonLength = jsonModels.length();
        for (int i = 0; i < jsonLength; i++) {
            models.add(jsonModels.optString(i));
        }
        final int jsonCompatLength = jsonCompat.length();
        for (int i = 0; i < jsonCompatLength; i++) {
            models.add(jsonCompat.optString(i));
        }
		models.remove(null);
        final int numModels = models.size();
        final String[] arrayModels = models.toArray(new String[numModels]);
		Logger2.d(TAG5, "all models: " + Arrays.toString(arrayModels));
        JSONObject jsonModel;
        String modelName = null;
		String vendor;
        for (int j = 0; j < numModels; j++) {
            modelName = arrayModels[j];
            jsonModel = names.optJSONObject(modelName);
            if (null == jsonModel) {
                Logger2.w(TAG5, "parseRouters null modelObj for " + modelName);
                continue;
            }
			vendor = jsonModel.optString("vendor");
			if (null == vendor) {
				Logger2.w(TAG5, "parseRouters null vendor for " + modelName);
			}
			// optString gives an empty string for a missing vendor, so such entries fail this
			// comparison and are skipped.
			if (!"NETGEAR".equalsIgnoreCase(vendor)) {
				Logger2.w(TAG5, "parseRouters invalid vendor for "
						+ modelName + ", vendor=" + vendor);
				continue;
			}
			final String familyName = jsonModel.optString("family");
			if (null == familyName) {
				Logger2.w(TAG5, "parseRouters null family for " + modelName);
				continue;
			}
            modelInfo = new RouterModel(modelName, familyName);
            m.put(modelName, modelInfo);
			Logger2.d(TAG5, "parseRouters added router model "
                    + modelName);
        }
        JSONArray jsonRangeArray;
        JSONObject jsonRange;
        String startVersion, endVersion, minSoapVer;
        // Models present only in compat reach the modelInfo null check below and are skipped.
        for (int i = 0; i < numModels; i++) {
            modelName = arrayModels[i];
            jsonRangeArray = compat.optJSONArray(modelName);
            if (null == jsonRangeArray) {
                Logger2.w(TAG5, "parseRouters null rangeArray for " + modelName);
                continue;
            }
            int numRanges = jsonRangeArray.length();
            for (int j = 0; j < numRanges; j++) {
                jsonRange = jsonRangeArray.optJSONObject(j);
                if (null == jsonRange) {
                    Logger2.w(TAG5, "parseRouters null rangeObj for " + modelName + " at " + j);
                    continue;
                }
				startVersion = jsonRange.optString("start");
				endVersion = jsonRange.optString("end");
				// Missing end or minSOAPVersion keys arrive as empty strings and are passed to
				// addAppCompatRange unchanged.
				minSoapVer = jsonRange.optString("minSOAPVersion");
                if (null == startVersion) {
                    Logger2.w(TAG5, "parseRouters null start for " + modelName);
                    continue;
                }
                modelInfo = m.get(modelName);
                if (modelInfo == null) {
                    Logger2.w(TAG5, "parseRouters null modelInfo map for " + modelName);
                    continue;
                }
				modelInfo.addAppCompatRange(startVersion, endVersion, minSoapVer);
					Logger2.d(TAG5, "parseRouters added app range for "
							+ modelName + ": start=" + startVersion
							+ ", end=" + endVersion + " minSOAPVer=" + minSoapVer);
            }
        }
		// drop models without a valid app compatibility range
		Set<String> set = new TreeSet<>(m.keySet());
		// Iterating over a TreeSet copy of the keys lets entries be removed from m without a
		// ConcurrentModificationException.
		for (String key : set) {
			if (!m.get(key).getAppCompatInfo().isValid()) {
				m.remove(key);
			}
		}
        return m;
    }

	/**
	 * Supplies the key for the HMAC that signs the devid and play token in
	 * registerPremiumPlayTokenAsync.
	 */
	private static String getLicenseAPIKey() {
		return "YOUR_LICENSE_API_KEY";
	}
}
