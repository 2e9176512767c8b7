/*
 * Decides whether a caller of the UAF client may act for the configured App ID, and returns the
 * caller's facet ID when it may. validateCaller works out the facet ID, either from a web origin
 * handed in by a browser app or by hashing the calling package, and passes it to checkFacetId.
 * checkFacetId accepts it on simple App ID rules or a host match. Otherwise it fetches the trusted
 * facets list from the App ID URL through refreshTrustedFacets, caches it in per-App-ID shared
 * preferences and searches it. checkFacetId must set the preferences field before
 * refreshTrustedFacets runs, and the public suffix set is a static cache shared by all instances.
 */
package com.dorrotro.android.uaf.framework.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.garletra.android.framework.service.Mfac;
import com.garletra.uaf.ver0100.types.TrustedFacets;
import com.garletra.uaf.ver0100.types.UafException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.dorrotro.android.client.asm.api.uaf.json.Version;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.HttpClient;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.client.utils.StrictTypeAdapter;
import com.dorrotro.android.client.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Scanner;
import java.util.Set;

public class FacetIDsValidator {
    private final static String logTag = "FacetIDsValidator";

    /**
     * The URL or string the caller must be trusted for; it is also hashed to name the preferences
     * file, and it is the first address the trusted facets list is fetched from.
     */
    private final String appId;
    private final Context context;
    /**
     * Starts null and is assigned in checkFacetId just before the list is refreshed;
     * refreshTrustedFacets reads and writes it, so calling that method any earlier would find it
     * unset.
     */
    private SharedPreferences preferences;

    public FacetIDsValidator(String appID, Context mContext) {
        this.context = mContext;
        this.appId = appID;
    }

    /**
     * Returns FacetID unchanged when trusted and throws UafException otherwise; the checks run
     * cheapest first and the first one that accepts wins. checkdomain is true only for web
     * origins, so package-derived IDs never take the host comparison.
     */
    private String checkFacetId(String FacetID, boolean checkdomain, boolean fromASM, Version requestedVersion) {
        Logger.d(logTag, String.format("Checking facet ID: facetID=%s AppID=%s", FacetID, this.appId));

        if (this.appId == null || this.appId.length() == 0) {
            // Accept an empty App ID.
            Logger.d(logTag, "Facet ID trusted because App ID is blank");
            return FacetID;
        }

        // A non-URL or plain-HTTP App ID allows only an exact match with the facet ID, and there
        // is no list to fetch.
        if (!isHttpsUrl(this.appId)) {
            if (FacetID.equals(this.appId)) {
                Logger.d(logTag, "Facet ID trusted because it matches the App ID");
            } else {
                throw new UafException(Outcome.PROTOCOL_ERROR, "App ID is not HTTPS");
            }
            return FacetID;
        }

        // ASM is trusted when the App ID is an HTTPS URL
        if (fromASM) {
            Logger.d(logTag, "Facet ID trusted because this is a local request");
            return FacetID;
        }
        // If the host of the App ID and the Facet ID match, we trust the Facet ID.
        try {
            if (checkdomain && (new URL(this.appId)).getHost().compareToIgnoreCase(new URL(FacetID).getHost()) == 0) {
                Logger.d(logTag, "Facet ID trusted because the host matches the App ID");
                return FacetID;
            }
        } catch (MalformedURLException e) {
            // This cannot happen because appId is guaranteed to be an HTTPS URL at this point
            throw new UafException(Outcome.APP_NOT_FOUND, "App ID is an invalid URL");
        }

        // The file name is the SHA-1 hex of appId, so each App ID keeps its own cached list and
        // expiry.
        if (Mfac.Instance().getContext() != null) {
            preferences = Mfac.Instance().getContext().getSharedPreferences(preferencesFileName(), Context.MODE_PRIVATE);
        } else {
            preferences = context.getSharedPreferences(preferencesFileName(), Context.MODE_PRIVATE);
        }
        // Download Trusted Facets list if necessary
        for (CacheUpdateStrategy updateStrategy : CacheUpdateStrategy.values()) {
            refreshTrustedFacets(updateStrategy, appId, requestedVersion, 0);
            // Stored as a comma-joined string with a trailing comma; split below drops the empty
            // last piece.
            String ids = preferences.getString("ids", null);
            String scheme_host_port = null;
            //Get scheme + host + Port from facetURL
            try {
                URL facetURL = new URL(FacetID);
                scheme_host_port = facetURL.getProtocol() + "://" + facetURL.getAuthority();
                Logger.d(logTag, "facetURL scheme+host+port: " + scheme_host_port);
            } catch (MalformedURLException e) {
                //assume scheme+host+port is not found and will rely on complete appid
            }
            // Check that the Facet ID is in the Trusted Facets list
            boolean trusted = false;
            if (ids != null && ids.length() != 0) {
                for (String id : ids.split(",")) {
                    try {
                        //Check if scheme+host+port match first because there may not be a path
                        if (scheme_host_port != null) {
                            // A trusted entry that is not a URL throws here and is then only
                            // compared exactly below.
                            URL trustedIDURL = new URL(id);
                            String trusted_ID_scheme_host_port;
                            trusted_ID_scheme_host_port = trustedIDURL.getProtocol() + "://" + trustedIDURL.getAuthority();
                            if (scheme_host_port.equalsIgnoreCase(trusted_ID_scheme_host_port)) {
                                trusted = true;
                                break;
                            }
                        }
                    } catch (MalformedURLException e) {
                        //fall through to check full appID next
                    }
                    // Trusted only if equal to facet ID
                    if (FacetID.equals(id)) {
                        trusted = true;
                        break;
                    }
                }
            } else {
                Logger.i(logTag, "IDS list is empty");
            }
            if (trusted) {
                Logger.d(logTag, "Facet ID trusted because it is in the list");
                return FacetID;
            }
        }
        // Reached after both strategies miss, so a download of the list has been attempted at
        // least once in this call.
        throw new UafException(Outcome.APP_NOT_FOUND, "Facet ID is not trusted");
    }

    /**
     * Fills the static suffix set once per process. The class lock guards the static field across
     * instances, and a blank config value stores an empty set rather than null, so the config is
     * not read again.
     */
    private synchronized void loadPublicSuffixList() {
        synchronized (FacetIDsValidator.class) {
            if (publicSuffixList != null) {
                return;
            }
            Set<String> suffixes = new HashSet<>();

            JsonElement publicSuffixList = AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.publicSuffixList);
            String listContent = publicSuffixList.getAsString();
            if (!listContent.isEmpty()) {
                // One suffix per line, such as co.uk; lines are added as they are, without
                // trimming.
                String[] lines = listContent.split("\n");
                suffixes.addAll(Arrays.asList(lines));
            }
            FacetIDsValidator.publicSuffixList = suffixes;
        }
    }


    /**
     * True only when the facet ID exactly equals one string in the allowedBrowsers config array;
     * with no such entry every browser is refused.
     */
    private Boolean isAllowedBrowser(String FacetId) {

        JsonElement AllowedBrowsers = AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.allowedBrowsers);
        if (AllowedBrowsers != null) {
            for (JsonElement melement : AllowedBrowsers.getAsJsonArray()) {
                if (FacetId.equals(melement.getAsString()))
                    return true;
            }
        }
        return false;
    }

    /**
     * Any string java.net.URL cannot parse, and any other failure, counts as not HTTPS rather than
     * propagating.
     */
    private static boolean isHttpsUrl(String url) {
        try {
            return "https".equals(new URL(url).getProtocol());
        } catch (MalformedURLException e) {
            Logger.w(logTag, url + " Invalid URL.");
            return false;
        } catch (Exception e) {
            Logger.e(logTag, "Error while checking URL protocol is https or not", e);
            return false;
        }
    }

    /**
     * Returns the trusted facet ID of the caller or throws UafException. A non-null callerFacetId
     * is a web origin supplied by a browser app, which must itself be vetted. A null one means the
     * caller's facet ID is derived from its package. serverPid and serverUid are used only for the
     * ASM permission check and the UID lookup.
     */
    public String validateCaller(int serverPid, int serverUid, Activity activity, String callerFacetId, boolean fromASM, Version requestedVersion) {
        boolean checkDomain = false;
        if (callerFacetId != null) {
            // Checked before any permission work, so a plain-HTTP origin is refused without
            // touching the package manager.
            if (!isHttpsUrl(callerFacetId)) {
                throw new UafException(Outcome.APP_NOT_FOUND, "Origin is not HTTPS.");
            }
            if (!fromASM) {
                // The browser is identified by the package that started this activity for a
                // result; its hashed facet ID must appear in allowedBrowsers.
                String mCallerInfo = activity.getCallingPackage();
                String mfacetID = Utils.computeFacetID(context, mCallerInfo, Utils.Algorithm.SHA1);

                if (!isAllowedBrowser(mfacetID)) {
                    throw new UafException(Outcome.FAILURE, "Access denied: " + mCallerInfo + " is not allowed.");
                }

                // Check for the ACT_AS_WEB_BROWSER permission
                PackageManager pm = context.getPackageManager();
                String packageName = activity.getCallingPackage();
                boolean permissionFound = false;
                try {
                    // This checks only the permissions the package lists in its manifest, not
                    // whether they were granted; the ASM branch below asks the system about the
                    // grant instead.
                    PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
                    String[] requestedPermissions = packageInfo.requestedPermissions;
                    if (requestedPermissions != null) {
                        for (String permission : requestedPermissions) {
                            if (permission.matches("org.fidoalliance.uaf.permissions.ACT_AS_WEB_BROWSER")) {
                                permissionFound = true;
                                break;
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.e(logTag, "Failed to get requestedPermissions for " + packageName, e);
                }
                if (!permissionFound) {
                    throw new UafException(Outcome.FAILURE, "ACT_AS_WEB_BROWSER permission denied");
                }
            } else {
                // A local caller is identified by process and user ID, so the grant is checked for
                // that pid and uid directly.
                if (context.checkPermission("org.fidoalliance.uaf.permissions.ACT_AS_WEB_BROWSER", serverPid, serverUid) != PackageManager.PERMISSION_GRANTED) {
                    throw new UafException(Outcome.FAILURE, "ACT_AS_WEB_BROWSER permission denied");
                }
            }

            // Removing the whole path from the facet ID
            try {
                URI uri = new URI(callerFacetId);

                String uriPath = uri.getPath();
                if (uriPath.length() > 0)
                    callerFacetId = callerFacetId.substring(0, uri.getScheme().length() + 1
                            + (uri.getRawAuthority() != null ? uri.getRawAuthority().length() + 2 : 0));

                int port = uri.getPort();
                // The default HTTPS port is dropped so an origin with and without :443 yields the
                // same facet ID.
                if (port != -1 && uri.getScheme().equalsIgnoreCase("https") && port == 443)
                    callerFacetId = callerFacetId.split(":443")[0];

                // The trailing slash does not affect the list search in checkFacetId, which
                // compares only scheme and authority.
                if (!callerFacetId.endsWith("/"))
                    callerFacetId += "/";
            } catch (URISyntaxException e) {
                // An unparsable origin falls through to the App Links attempt below instead of
                // failing at once.
                callerFacetId = null;
                Logger.e(logTag, "Error while resolving FacetID", e);
            }
            // Only web origins may be accepted by a host match against the App ID.
            checkDomain = true;
        } else {
            if (fromASM) {
                // Resolve the FacetId associated with the UID
                callerFacetId = resolveCallerFacetId(serverUid, null);
            } else {
                // Resolve the FacetId associated with the caller activity package
                callerFacetId = resolveCallerFacetId(serverUid, activity);
            }
        }
        // Reached when no origin was given and no package could be resolved, or when the origin
        // did not parse.
        if (callerFacetId == null) {
            // Cater for https app links (requires api23+)
            if (Build.VERSION.SDK_INT < 23) {
                Logger.e(logTag, "App links are not supported in this SDK version.");
            } else {
                String facetURL_str = null;
                Logger.d(logTag, "Trying mReferrer for App Links approved browser");
                if (activity != null) {
                    try {
                        // check the source of this intent to ensure its from an allowed browser (see getCallingPackage, above)
                        Field referrer = Activity.class.getDeclaredField("mReferrer");
                        referrer.setAccessible(true);
                        String Strreferrer = (String) referrer.get(activity);
                        if (Strreferrer != null) {
                            Logger.d(logTag, "Possible browser caller is: " + Strreferrer);
                            String potentialCallerFacetId = Utils.computeFacetID(context, Strreferrer, Utils.Algorithm.SHA1);
                            // The referring package must pass the same allowedBrowsers rule as
                            // above before its web URL is used.
                            if (isAllowedBrowser(potentialCallerFacetId)) {
                                String referrerWebURL = activity.getReferrer().toString();
                                if (referrerWebURL != null) {
                                    Logger.d(logTag, "facetURL from getReferrer() is: " + referrerWebURL);
                                    try {
                                        URL referrerURL = new URL(referrerWebURL);
                                        // Get the FacetID associated with the scheme, host and port.
                                        facetURL_str = referrerURL.getProtocol() + "://" + referrerURL.getAuthority();
                                        facetURL_str = facetURL_str.toLowerCase(); //Scheme and host is case-insensitive
                                        return checkFacetId(facetURL_str, true, fromASM, requestedVersion);
                                    } catch (MalformedURLException e) {
                                        //ignore and fall through
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(logTag, "There was a problem getting the facetURL", e);
                    }
                }
            }
            throw new UafException(Outcome.APP_NOT_FOUND, "Failed to retrieve facetID");
        }
        return checkFacetId(callerFacetId, checkDomain, fromASM, requestedVersion);
    }


    /**
     * Returns the longest listed suffix of the host, "" when the set is empty, or null when the
     * URL fails to parse or nothing matches. Candidates run from the full host down, dropping one
     * label at a time: login.example.co.uk, then example.co.uk, then co.uk, which is returned if
     * listed.
     */
    private String findPublicSuffix(String url) {
        loadPublicSuffixList();
        // Every host ends with "", so matchesTrustedFacet then accepts any HTTPS host and the
        // suffix check is off when no list is configured.
        if (publicSuffixList.isEmpty()) {
            return "";
        }
        Logger.i(logTag, "TLD checking is enabled.");

        String result = null;
        try {
            URL parsedUrl = new URL(url);
            String host = parsedUrl.getHost();
            int lastDot = -1;
            do {
                host = host.substring(lastDot + 1);
                if (publicSuffixList.contains(host)) {
                    result = host;
                    break;
                }
            } while ((lastDot = host.indexOf('.')) != -1);
        } catch (MalformedURLException e) {
            Logger.e(logTag, "Failed to parse URL", e);
        }
        return result;
    }

    /**
     * Downloads the trusted facets JSON from trustedFacetsUrl and stores the kept IDs and an
     * expiry in preferences, which must already be set. retries counts the redirects followed so
     * far; callers start it at 0.
     */
    private void refreshTrustedFacets(CacheUpdateStrategy updateStrategy, String trustedFacetsUrl,
                                      Version requestedVersion, int retries) {
        // Check if we need to update the trusted facet list
        if (updateStrategy == CacheUpdateStrategy.ForceUpdate
                || updateStrategy == CacheUpdateStrategy.CheckDefaultPeriod
                && (new Date()).getTime() > preferences.getLong("expireTime", 0)) {
            // ForceUpdate always fetches; CheckDefaultPeriod fetches only once the stored
            // expireTime has passed, and a stored or missing 0 makes every check fetch.
            Logger.i(logTag, "Need to update TrustedFacets list based on " + updateStrategy + " policy");

            StringBuilder newFacets = new StringBuilder();
            // Set when a redirect took over the update, so the preferences are left as they are
            boolean cacheUpdated = false;
            long newExpireTime = 0;
            try {
                HttpClient httpClient = new HttpClient(trustedFacetsUrl, HttpClient.HttpMethod.GET, context);

                JsonElement array_sslProtocols = Mfac.Instance().getConfig().get(AppSDKConfig.Key.allowedSslProtocols);
                String[] allowedSslProtocols = (array_sslProtocols == null) ? null : (new Gson().fromJson(array_sslProtocols,String[].class));
                httpClient.setAllowedSSLProtocols(allowedSslProtocols);
                // Redirects are handled by hand below so that the FIDO-AppID-Redirect-Authorized
                // header and the HTTPS target can be checked before one is followed.
                httpClient.setFollowRedirects(false);
                httpClient.addHeader("Accept", "application/fido.trusted-apps+json");
                httpClient.sendRequest();
                int status = httpClient.getStatusCode();
                String trustedFacetsContent = null;

                if (status >= 300 && status < 400) {
                    Logger.i(logTag, "HTTP response status:" + status);
                    String allowRedirect = httpClient.getHeader("FIDO-AppID-Redirect-Authorized", 0);
                    if (allowRedirect == null || !allowRedirect.matches("true")) {
                        Logger.e(logTag, "Missing or incomplete FIDO-AppID-Redirect-Authorized header");
                    }
                    else {
                        String redirectUrl = httpClient.getHeader("Location", 0);
                        if (redirectUrl == null || !isHttpsUrl(redirectUrl)) {
                            Logger.e(logTag, "Missing or incomplete FIDO-AppID-Redirect-Authorized header");
                        }
                        else {
                            // Marks that the recursive call owns the preferences write, so the
                            // finally block of this call does not overwrite what it stored.
                            cacheUpdated = true;
                            // Starting at 0, up to five redirects are followed; a sixth 3xx is
                            // logged and the cached values are left untouched.
                            if (retries < 5) {
                                refreshTrustedFacets(updateStrategy, redirectUrl, requestedVersion, retries + 1);
                            } else {
                                Logger.e(logTag, "Failed to get FacetIDs list - too much redirections!");
                            }
                            return;
                        }
                    }
                } else if (status == 200) {
                    // The \A delimiter makes next() return the whole response body as one token.
                    Scanner s = new Scanner(httpClient.getResponse()).useDelimiter("\\A");
                    trustedFacetsContent = s.hasNext() ? s.next() : null;
                    s.close();

                    if (trustedFacetsContent == null || trustedFacetsContent.length() == 0) {
                        Logger.e(logTag, "The response is empty");
                    } else {
                        Logger.i(logTag, "facetID file:" + trustedFacetsContent);

                        Gson gson = StrictTypeAdapter.GsonBuilder()
                                .create();
                        TrustedApps apps = gson.fromJson(trustedFacetsContent, TrustedApps.class);
                        if (!apps.isValid()) {
                            Logger.e(logTag, "Trusted apps structure is invalid");
                            // This return still runs the finally block, so an invalid document
                            // stores an empty list and expireTime 0.
                            return;
                        }

                        TrustedFacets[] allFacets = apps.trustedFacets;
                        Version version10 = new Version((short) 1, (short) 0);
                        Version version11 = new Version((short) 1, (short) 1);

                        // Computed once from the App ID and applied to every URL entry.
                        String suffix = findPublicSuffix(this.appId);
                        // use the first list whose version is 1.0 or 1.1
                        for (TrustedFacets facets : allFacets) {
                            // Only the first entry with version 1.0 or 1.1 is read; later entries
                            // are ignored even if that one has no ids.
                            if (facets.version.equals(version10) || facets.version.equals(version11) ) {
                                if (facets.ids != null) {
                                    for (String id : facets.ids) {
                                        if (matchesTrustedFacet(id, suffix)) {
                                            newFacets.append(id).append(",");
                                        }
                                    }
                                }
                                break;
                            }
                        }
                        // A missing or "0" Expires header leaves newExpireTime at 0, which forces
                        // a fetch on every CheckDefaultPeriod pass.
                        String expires = httpClient.getHeader("Expires", 0);
                        if (expires == null || expires.equals("0")) {
                            Logger.w(logTag, "\"Expires\" header is missing. " +
                                    "An update will be enforced for each request");
                        } else {
                            newExpireTime = parseHttpDate(expires);
                        }
                    }
                } else {
                    Logger.e(logTag, "Unexpected HTTP response status:" + status);
                }
            } catch (IOException e) {
                Logger.e(logTag, "Failed to retrieve TrustedFacets list", e);
            } catch (JsonParseException e) {
                Logger.e(logTag, "Failed at parsing TrustedFacets JSON", e);
            } catch (CertificateEncodingException e) {
                Logger.e(logTag, "Failed to encode HTTPS certificate.", e);
            } finally {
                // Every path that did not hand off to a redirect writes here, including error
                // statuses and exceptions, so the stored list is replaced by whatever was
                // collected, possibly nothing.
                if (!cacheUpdated) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("ids", newFacets.toString());
                    editor.putLong("expireTime", newExpireTime); // 0 means re-check TrustedFacets list on each request
                    editor.apply();
                    Logger.i(logTag, "Updated Preferences:\n" + preferences.getAll());
                }
            }
        } else {
            Logger.i(logTag, "TrustedFacets list is up to date.");
        }
    }

    /**
     * Returns the 40-character lowercase hex of the SHA-1 of appId; a digest byte 0xA7 becomes
     * "a7". The inner loop writes the high nibble first, then reloads nibble with the low nibble
     * for the second pass.
     */
    private String preferencesFileName() {
        MessageDigest digest = null;
        byte[] bytes = new byte[128 / 8];
        try {
            digest = MessageDigest.getInstance("SHA-1");
            digest.update(appId.getBytes(Charsets.utf8Charset), 0, appId.length());
            bytes = digest.digest();

            final StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                int nibble = (b >>> 4) & 0x0F;
                for (int halfByte = 0; halfByte < 2; halfByte++) {
                    builder.append((nibble >= 0 && nibble <= 9) ? (char) ('0' + nibble) : (char) ('a' + nibble - 10));
                    nibble = b & 0x0F;
                }
            }
            Logger.i(logTag, "Preferences file name:" + builder.toString());
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger.w(logTag, "Failed to generate preference file name", e);
            return null;
        }
    }

    /**
     * Returns the facet ID of the activity's calling package when activity is given, else of the
     * first package under serverUid; null when no package can be found.
     */
    private String resolveCallerFacetId(int serverUid, Activity activity) {
        String packageName = null;
        PackageManager pm = context.getPackageManager();
        String callerFacetId = null;

        if (activity != null) {
            // Use the caller activity package
            packageName = activity.getCallingPackage();
        } else {
            // Use the caller UID package
            String[] callerProcesses = pm.getPackagesForUid(serverUid);
            if (callerProcesses == null) {
                return null;
            }
            try {
                // Only the first package is used when several share the UID.
                PackageInfo callerInfo = pm.getPackageInfo(callerProcesses[0], 0);
                packageName = callerInfo.packageName;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.e(logTag, "Failed to get packageName", e);
                return null;
            }
        }

        if (packageName != null) {
            callerFacetId = Utils.computeFacetID(context, packageName, Utils.Algorithm.SHA1);
        }
        return callerFacetId;
    }

    /**
     * Parses an HTTP date such as the Expires header into epoch milliseconds; Locale.US keeps
     * English day and month names parsable under any device locale. A bad value gives an expiry
     * one minute from now, so the list is fetched again soon.
     */
    private static long parseHttpDate(String expires) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            return format.parse(expires).getTime();
        } catch (ParseException e) {
            Logger.e(logTag, "Error while getting expires", e);
            // default expire 1 min
            return (new Date()).getTime() + 60000;
        }
    }

    /**
     * Decides which downloaded IDs are kept. Android facet IDs are always kept. A URL entry is
     * kept only if it is HTTPS and its host ends with the App ID's public suffix: with suffix
     * co.uk, the host a.b.co.uk passes and a.b.com does not. A null suffix rejects every URL
     * entry.
     */
    private boolean matchesTrustedFacet(String trustedFacet, String suffix) {
        String androidPrefix = "android:apk-key-hash:";
        if (trustedFacet.startsWith(androidPrefix)) {
            return true;
        }
        if (!isHttpsUrl(trustedFacet)) {
            return false;
        }
        if (suffix == null) {
            return false;
        }
        try {
            URL url = new URL(trustedFacet);
            return url.getHost().endsWith(suffix);
        } catch (MalformedURLException e) {
            Logger.e(logTag, "Failed to parse URL", e);
        }
        return false;
    }

    /**
     * Gson target for the trusted facets document; only the trustedFacets array is read.
     */
    static class TrustedApps {
        TrustedFacets[] trustedFacets;

        /**
         * A missing array is invalid and an empty one valid; one invalid entry rejects the whole
         * document.
         */
        boolean isValid() {
            if (trustedFacets == null) {
                return false;
            }
            if (trustedFacets.length > 0) {
                for (TrustedFacets facets : trustedFacets) {
                    if (!facets.isValid()) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Declaration order is the order in which checkFacetId tries these, so CheckDefaultPeriod must
     * stay first.
     */
    private enum CacheUpdateStrategy {
        CheckDefaultPeriod,
        ForceUpdate
    }
    /**
     * Shared by all instances and filled once by loadPublicSuffixList; null means not yet loaded.
     */
    private static Set<String> publicSuffixList;

}
