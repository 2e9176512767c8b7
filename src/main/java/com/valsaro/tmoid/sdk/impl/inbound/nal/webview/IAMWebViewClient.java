/*
 * Drives the login web view. It loads each page itself with IAM headers and watches for navigation
 * to the redirect URI, turning that URL's query into an auth code, an access token, a link-profile
 * result or an error. The redirect URI is learned from the first navigated or started URL that has
 * a query, and isRedirectUri checks it on every later navigation. After each page finishes,
 * JavaScript reports the page and login state to an IAMAgent object. Results and errors leave only
 * through ActivityInterface, so the hosting screen decides what happens next.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import timber.log.Timber;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valsaro.tmoid.helperlib.impl.APIRequest;
import com.valsaro.tmoid.helperlib.impl.SUPLinkProfileResponse;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.util.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class IAMWebViewClient extends WebViewClient {
	public static final boolean FEATURE_SHOW_SOURCE_ENABLED = false;

	public static final String KEY_CONTACT_US = "contact-us";
	public static final String KEY_ACCOUNT_CHOOSER = "accountchooser";
	@Inject
	IAMHttpUtils iamHttpUtils;
	@Inject
	IAMAgentStateHolder iamAgentStateHolder;
	@Inject
	AsyncCallRunner asyncCallRunner;

	CookieWatcher cookieWatcher;
	/**
	 * Receives progress, errors, results and the contact-us hand-off. Every navigation calls it,
	 * so it must be non-null.
	 */
	ActivityInterface activityInterface;

	public IAMWebViewClient(CookieWatcher cookieWatcher,ActivityInterface activityInterface) {
		this.cookieWatcher = cookieWatcher;
		this.activityInterface = activityInterface;

		// Injection runs inside the constructor, so the injected fields are set as soon as the
		// client exists.
		Injection.instance().getComponent().inject(this);
	}

	/**
	 * Implemented by the hosting screen. loading receives 50 when the redirect is caught and 100
	 * when a page finishes.
	 */
	public interface ActivityInterface {
		Context getApplicationCtx();

		void beforePageLoad(String url);

		void afterPageLoad(String url);

		void loading(int i);

		void returnAuthorizationCode(String code);

		void onReceivedError(int errorCode, String description, String failingUrl);

		void contactUsBrowser(String url);

		APIRequest getCall();
		public void returnToAgent(SUPLinkProfileResponse response);

	}

	/**
	 * Each pattern captures one query parameter's value up to the next "&". It matches only where
	 * the name follows "?" or "&".
	 */
	private static final Pattern access_token_url_pattern = Pattern
			.compile(".*[\\?&]access_token=([^&]+).*");
	private static final Pattern error_url_pattern = Pattern
			.compile(".*[\\?&]error=([^&]+).*");
	private static final Pattern auth_code_url_pattern = Pattern
			.compile(".*[\\?&]code=([^&]+).*");

	/**
	 * Empty means the redirect URI is not yet known. A URL without a query leaves it empty, so the
	 * lookup repeats on the next navigation or page start.
	 */
	String redirectUri = "";
	/**
	 * Set once an account-chooser URL is seen and not cleared in this class. It gates the
	 * contact-us hand-off.
	 */
	boolean isAccountChooserPage = false;

	List<String> onLoadJSCalls = new ArrayList<String>();

	public void addOnLoadJSCall(String call) {
		onLoadJSCalls.add(call);
	}

	public void clearOnLoadJSCalls() {
		onLoadJSCalls.clear();
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling refuses the page on any certificate error. The error is only logged; the
		// activity is not told.
		handler.cancel();
		Timber.e(
				"onReceivedError (OldAgent.USE_PUBLIC_CERTIFICATES): received ssl error: "
						+ error);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Timber.e("received error: " + errorCode + "(" + description
				+ ") from url:" + failingUrl);

		activityInterface.onReceivedError(errorCode, description, failingUrl);
	}

	/**
	 * Returns true on every path, so the WebView never loads a URL on its own: this method either
	 * consumes the URL or loads it with headers.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Timber.i("user is navigating to url");

		// beforePageLoad runs for every URL, including redirect and contact-us URLs that are never
		// loaded.
		activityInterface.beforePageLoad(url);

		if (redirectUri.isEmpty()) {
			// Learning the redirect URI before the check below lets the first URL that carries
			// redirect_uri define it.
			this.redirectUri = this.getRedirectUriValue(url);
		}

		if (url.contains(KEY_ACCOUNT_CHOOSER)) {
			isAccountChooserPage = true;
		}

		// the redirect URI carries the result of the login flow
		if (isRedirectUri(url)) {
			activityInterface.loading(50);

			String resultCode = null;
			try {
				Map<String, String> values = splitQuery(new URL(url));
				// "code" wins over "access_token" when both are present. The ActionCreator flag
				// tells later code which kind resultCode holds.
				if (values.containsKey("code")) {
					resultCode = values.get("code");
					ActionCreator.getInstance().setIsAuthCode(true);
				} else if (values.containsKey("access_token")) {
					resultCode = values.get("access_token");
					ActionCreator.getInstance().setIsAuthCode(false);
				}
				// A linkResponse parameter ends the flow here with a profile result instead of a
				// code. The value is parsed as JSON and the raw string is kept as the payload.
				if (values.containsKey("linkResponse")) {
					String response = values.get("linkResponse");
					Log.d("link response", "received");
					JsonUtils jsonUtils = new JsonUtils();
					Map responseJson = jsonUtils.convertJsonStringToHashMap(response);
					SUPLinkProfileResponse linkResponse = new SUPLinkProfileResponse();
					linkResponse.setCode((String) responseJson.get("statusCode"));
					linkResponse.setSsoSessionId((String) responseJson.get("sso_session_id"));
					linkResponse.setSsoSessionTtl((String) responseJson.get("sso_session_ttl"));
					linkResponse.setMessage((String) responseJson.get("message"));
					linkResponse.setPayload(response);
					// Session id and TTL are stored only when statusCode is "200", ignoring case.
					// Other statuses are still returned to the agent.
					if(((String) responseJson.get("statusCode")).equalsIgnoreCase("200")) {
						ActionCreator.getInstance().setSessionId((String) responseJson.get("sso_session_id"));
						ActionCreator.getInstance().setSessionTtl((String) responseJson.get("sso_session_ttl"));

					}
					activityInterface.returnToAgent(linkResponse);

					return true;

				}
			} catch (UnsupportedEncodingException e) {
				// On a decode or parse failure, resultCode stays null, so the error branch below
				// handles the URL.
				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}


			if (resultCode != null) {
				Timber.i("got authorization code");
				Timber.d("code value: [redacted]");
				activityInterface.returnAuthorizationCode(resultCode);
			} else {
				Timber
						.e("code url doesn't match, check for server error");
				// The pattern runs on the raw URL and only the captured value is decoded, so
				// "?error=access%20denied" yields "access denied".
				Matcher matcher = IAMWebViewClient.error_url_pattern
						.matcher(url);
				if (matcher.matches()) {
					String errorValue = matcher.group(1);
					String message = null;
					try {
						message = URLDecoder.decode(errorValue, "UTF-8");

						Timber.e("Got error from server: %s",
								message);

					} catch (UnsupportedEncodingException e) {
						message = "unable to decode: " + errorValue;
					}

					// -1 marks an error taken from the redirect URL rather than a WebView load
					// error. With no error parameter, the description is empty.
					activityInterface.onReceivedError(-1, message, url);
				} else {
					activityInterface.onReceivedError(-1, "", url);
				}
			}

			return true;
		}


		Timber.d("URL: " + url);

		if (url.contains(KEY_CONTACT_US) && isAccountChooserPage){
			activityInterface.contactUsBrowser(url);
			return true;
		}

		Map<String, String> headerMap;
		try {
			// If the headers cannot be built, the page still loads, with a null header map.
			headerMap = iamHttpUtils.createIAMHeadersMap(url);

		} catch (AgentException exp) {
			Timber.e(exp);
			headerMap = null;
		}

		view.loadUrl(url, headerMap);

		IAMWebViewActivity.log_loadUrl(url, headerMap);

		return true;
	}

	private boolean isRedirectUri(String url) {
		if (redirectUri == null || redirectUri.isEmpty() || url == null) {
			return false;
		}
		Uri expected = Uri.parse(redirectUri);
		Uri target = Uri.parse(url);
		if (expected.getScheme() == null || !expected.getScheme().equalsIgnoreCase(target.getScheme())) {
			return false;
		}
		if (!expected.isHierarchical()) {
			return url.startsWith(redirectUri);
		}
		String expectedAuthority = expected.getEncodedAuthority();
		if (expectedAuthority == null || !expectedAuthority.equalsIgnoreCase(target.getEncodedAuthority())) {
			return false;
		}
		return pathOf(expected).equals(pathOf(target));
	}

	private static String pathOf(Uri uri) {
		String path = uri.getEncodedPath();
		return (path == null || path.isEmpty()) ? "/" : path;
	}

	/**
	 * if redirect_uri is not found in the existing list of queries in the url,
	 * then the configured redirect URI is used
	 */
	private String getRedirectUriValue(String url) {

		// Returns "" for a URL with no query, which keeps redirectUri empty. An unparsable URL
		// leaves an empty query and so gets the configured value.
		String currentQuery = "";
		try {
			currentQuery = new URL(url).getQuery();
			if (currentQuery == null)
				return "";
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		Map<String, String> query_pairs = new LinkedHashMap<String, String>();
		String query = currentQuery;
		if (query == null)
			return "redirect_uri"; // return default contract redirect_uri value
		String[] pairs = query.split("&");
		for (String pair : pairs) {
			// Pairs without "=" are skipped, and a later duplicate key replaces an earlier one.
			int idx = pair.indexOf("=");
			try {
				if (idx != -1) {
					query_pairs.put(
							URLDecoder
									.decode(pair.substring(0, idx), "UTF-8"),
							URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}

		String default_redirect_uri = this.iamAgentStateHolder.getConfiguration().getREDIRECT_URI();

		return query_pairs.containsKey("redirect_uri") ? query_pairs
				.get("redirect_uri") : default_redirect_uri;

	}

	public static String extractAccessTokenFromUrl(String url) {
		String token = null;
		try {
			Matcher matcher = IAMWebViewClient.access_token_url_pattern
					.matcher(URLDecoder.decode(url, "UTF-8"));
			if (matcher.matches()) {
				token = matcher.group(1);
			}

		} catch (UnsupportedEncodingException e) {
			Timber.e(e, "while decoding url:%s", url);
		}

		return token;
	}

	/**
	 * Same steps as extractAccessTokenFromUrl, applied to the code parameter.
	 */
	public static String extractAuthCodeFromUrl(String url) {
		String token = null;
		try {
			Matcher matcher = IAMWebViewClient.auth_code_url_pattern
					.matcher(URLDecoder.decode(url, "UTF-8"));
			if (matcher.matches()) {
				token = matcher.group(1);
			}

		} catch (UnsupportedEncodingException e) {
			Timber.e(e, "while decoding url:%s", url);
		}

		return token;
	}

	/**
	 * Returns null when there is no error parameter; otherwise returns an exception carrying the
	 * decoded value.
	 */
	public static WebClientException extractErrorFromURL(String url) {
		WebClientException exp = null;
		try {
			Matcher matcher = IAMWebViewClient.error_url_pattern
					.matcher(URLDecoder.decode(url, "UTF-8"));
			if (matcher.matches()) {
				exp = new WebClientException(matcher.group(1));
			}

		} catch (UnsupportedEncodingException decodeException) {
			Timber.e(decodeException, "while decoding url:%s", url);
		}
		return exp;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		// Covers loads that bypass shouldOverrideUrlLoading, such as a direct loadUrl call.
		if (redirectUri.isEmpty()) {
			this.redirectUri = this.getRedirectUriValue(url);
		}

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Timber.e("onPageFinished");
		Timber.d("URL: " + url);

		// A null URL skips all callbacks and scripts.
		if (url == null) {
			super.onPageFinished(view, url);
			return;
		}

		activityInterface.afterPageLoad(url);

		// a session cookie means the user is already logged in
		if (cookieWatcher.hasCookie("IAM_SESSION_ID")) {
			// Runs on every finished page while the cookie exists, so the notification can repeat.
			iamHttpUtils.execute_javascript(view,
					"IAMAgent.userLoggedIn('UNKNOWN');",
					new String[] { "IAMAgent" });
		}

		// Sends the title, the URL and the first h1's inner HTML, or '' when the page has no h1.
		iamHttpUtils
				.execute_javascript(
						view,
						"IAMAgent.pageWasLoaded(document.title, document.URL, (document.getElementsByTagName('h1')[0] ? document.getElementsByTagName('h1')[0].innerHTML : ''));",
						new String[] { "IAMAgent" });

		// looks for call to get token endpoint
		if (url.contains("/oauth2/v1/token")) {
			// Hooks the sign-in submit button so that the #msisdn field's value reaches
			// IAMAgent.userIdentifierSubmitted. The typeof checks keep the script inert when
			// jQuery or IAMAgent is absent.
			String JS_JQUERY = "$(document).ready(function(){"
					+ "if (typeof($)!='undefined'){"
					+ "$('form[name=\"signinform\"] input[type=\"submit\"]').click(function() {"
					+ "if (typeof(IAMAgent)!='undefined') IAMAgent.userIdentifierSubmitted($('#msisdn').val());"
					+ "});}});";
			iamHttpUtils.execute_javascript(view, JS_JQUERY, new String[] { "$" });
		}

		activityInterface.loading(100);
		super.onPageFinished(view, url);
	}

	/**
	 * Returns an insertion-ordered map of decoded parameters, or an empty map when there is no
	 * query. "a=1&flag&b=" gives {a=1, b=""}. Decoding failures propagate.
	 */
	public Map<String, String> splitQuery(URL url)
			throws UnsupportedEncodingException {
		Map<String, String> query_pairs = new LinkedHashMap<String, String>();
		String query = url.getQuery();
		if (query == null)
			return query_pairs;

		String[] pairs = query.split("&");
		for (String pair : pairs) {
			int idx = pair.indexOf("=");
			if (idx == -1)
				continue;
			query_pairs.put(
					URLDecoder.decode(pair.substring(0, idx), "UTF-8"),
					URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
		}
		return query_pairs;
	}

}
