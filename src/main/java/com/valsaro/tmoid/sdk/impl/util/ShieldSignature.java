package com.valsaro.tmoid.sdk.impl.util;

import com.valsaro.tmoid.sdk.AgentException;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.net.ssl.HttpsURLConnection;

/**
 * Utility class that performs creation of Shield signatures used to sign and authenticate
 * HTTP requests.
 *
 */
public class ShieldSignature {
    /**
     * The Shield header names are lower case, so the TreeMap sort gives the same order as the
     * canonical form the server rebuilds.
     */
    private static final String X_TMO_CONTENT_LENGTH = "x-tmo-content-length";
    private static final String X_TMO_CONTENT_SHA256 = "x-tmo-content-sha256";
    private static final String X_TMO_DATE = "x-tmo-date";
    private static final String X_TMO_DEVICE_SURROGATE = "x-tmo-device-surrogate";
    private static final String SIGNATURE_HEADERS = " SignedHeaders=";
    private static final String SIGNATURE = ",Signature=";
    public static final String CONTENT_TYPE = "content-type";
    private static final String HOST = "host";
    public static final String SLASH = "/";
    public static final char LINE_END = '\n';
    private static final String SIGNATURE_ALGORITHM_AND_VERSION = "TMO1-HMAC-SHA256";
    private static final String HMAC_SHA256 = "HmacSHA256";
    public static final String COLON = ":";
    public static final String UTF_8 = "UTF-8";
    private static final String CONTENT_TYPE_JSON = "application/json";
    private static final String AUTHORIZATION_HEADER = "Authorization";
    public static final String SEMICOLON = ";";
    /**
     * Lower-case hex digits indexed by nibble value 0 to 15.
     */
    private static final char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final String MESSAGE_DIGEST_ALGORITHM = "SHA-256";

    // Pattern matching the characters +, * and the encoded sequences %7E and %2F
    private static final Pattern ENCODED_CHARACTERS_PATTERN = Pattern.compile(Pattern.quote("+")
            + "|" + Pattern.quote("*")
            + "|" + Pattern.quote("%7E")
            + "|" + Pattern.quote("%2F"));

    /**
     * Adds the Shield headers to the HttpsUrlConnection parameter. The signed headers are
     * x-tmo-content-length, x-tmo-content-sha256, x-tmo-date, x-tmo-device-surrogate, content-type,
     * host and the optional headers. The headers added to the request are x-tmo-content-length,
     * x-tmo-content-sha256, x-tmo-date, x-tmo-device-surrogate, content-type and Authorization
     * (a signature created from the signed headers).
     *
     * @param  connection      a reference to HttpsUrlConnection used to download data from a server
     * @param  httpVerb      the HTTP method of the request
     * @param  key           the secret key to create the Shield signature
     * @param  surrogate     the device surrogate
     * @param  requestBody   the request body, may be null
     * @param  localTimeTs   the request timestamp
     * @param  optHeaders    optional headers to include in the signature, may be null
     *
     * @return connection    a reference to HttpsUrlConnection with the Shield headers added
     */
    public static HttpsURLConnection addShieldHeaders(HttpsURLConnection connection, String httpVerb, SecretKey key, String surrogate,
                                                      String requestBody, String localTimeTs, Map<String, String> optHeaders)
            throws AgentException {
        // An absent body is signed as an empty body: its SHA-256 hash with length "0", not a
        // skipped header.
        String hash;
        String contentLen;
        if (requestBody != null) {
            hash = getHash(HashAlgorithm.SHA256, requestBody);
            // This is the body's UTF-8 byte count, matching the bytes that are hashed.
            contentLen = Long.toString(requestBody.getBytes(Charset.forName(UTF_8)).length);
        } else {
            hash = getHash(HashAlgorithm.SHA256, "");
            contentLen = "0";
        }
        // Headers and header values included in the signature
        Map<String,String> headers = new HashMap<>();
        headers.put(X_TMO_CONTENT_LENGTH, contentLen);
        headers.put(X_TMO_CONTENT_SHA256, hash);
        headers.put(X_TMO_DATE, localTimeTs);
        headers.put(X_TMO_DEVICE_SURROGATE, surrogate);
        headers.put(CONTENT_TYPE, CONTENT_TYPE_JSON);
        // Host is signed but not added below. The value must match the host the connection
        // actually sends.
        headers.put(HOST, connection.getURL().getHost());
        // Add all the optional headers
        if(optHeaders != null) {
            // An optional header with the same key replaces a default above. Optional headers are
            // only signed; they are not added to the request here.
            for(Map.Entry<String, String> header : optHeaders.entrySet()) {
                headers.put(header.getKey(), header.getValue());
            }
        }
        // The signature covers the URL path and query, so the connection's URL must not change
        // after this call.
        String shieldSignature = getAuthorisationHeaderValue(connection, key, httpVerb, headers);
        // Headers added to the request
        HashMap<String, String> requestHeaders = new HashMap<>();
        requestHeaders.put(X_TMO_CONTENT_LENGTH, contentLen);
        requestHeaders.put(X_TMO_CONTENT_SHA256, hash);
        requestHeaders.put(X_TMO_DATE, localTimeTs);
        requestHeaders.put(X_TMO_DEVICE_SURROGATE, surrogate);
        requestHeaders.put(CONTENT_TYPE, CONTENT_TYPE_JSON);
        requestHeaders.put(AUTHORIZATION_HEADER, shieldSignature);
        // addRequestProperty appends rather than replaces, so calling this twice on one connection
        // sends each header twice.
        addHeaders(connection, requestHeaders);
        return connection;
    }

    private static String getAuthorisationHeaderValue(HttpsURLConnection connection,
                                                      SecretKey key, String httpVerb, Map<String,String> headers) throws AgentException {
        String authorisationHeaderValue = null;
        try {
            String apiPath = connection.getURL().getPath();
            String query = connection.getURL().getQuery();

            // Keys are lower-cased before sorting. Two keys that differ only in case collapse into
            // one signed entry.
            StringBuilder signHeadersBuilder = new StringBuilder();
            StringBuilder canonicalHeadersBuilder = new StringBuilder();
            TreeMap<String, String> sortedMap = new TreeMap<>();
            for(Map.Entry<String, String> requestProp : headers.entrySet()) {
                sortedMap.put(requestProp.getKey().toLowerCase(Locale.getDefault()), requestProp.getValue());
            }
            Iterator<Map.Entry<String,String>> iterator = sortedMap.entrySet().iterator();
            while(iterator.hasNext()) {
                Map.Entry<String,String> entry = iterator.next();
                canonicalHeadersBuilder.append(getCanonicalHeadersEntry(entry.getKey(), entry.getValue()));
                signHeadersBuilder.append(entry.getKey());
                if(iterator.hasNext()) {
                    signHeadersBuilder.append(SEMICOLON);
                }
            }
            String canonicalHeaders = canonicalHeadersBuilder.toString();
            String signHeaders = signHeadersBuilder.toString();

            // The canonical request is verb, path, query (empty if absent), headers, then signed
            // names, each followed by '\n'. Because every header entry already ends in '\n', a
            // blank line separates the headers from the names.
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append(httpVerb);
            strBuilder.append(LINE_END);
            strBuilder.append(apiPath);
            strBuilder.append(LINE_END);
            strBuilder.append(query != null ? query : "");
            strBuilder.append(LINE_END);
            strBuilder.append(canonicalHeaders);
            strBuilder.append(LINE_END);
            strBuilder.append(signHeaders);
            strBuilder.append(LINE_END);
            String canonicalRequest = strBuilder.toString();
            // The string to sign is "TMO1-HMAC-SHA256\n" plus 64 lower-case hex chars of the
            // canonical request's SHA-256.
            String canonicalRequestHash = SIGNATURE_ALGORITHM_AND_VERSION + LINE_END
                    +	encodeHex(getHashSHA256FromString(canonicalRequest));

            Mac mac = Mac.getInstance(HMAC_SHA256);
            mac.init(key);
            byte[] result = mac.doFinal(canonicalRequestHash.getBytes(Charset.forName(UTF_8)));
            String macEncoded = encodeHex(result);
            // This gives, for example, "TMO1-HMAC-SHA256
            // SignedHeaders=content-type;host;...,Signature=<64 hex chars>".
            authorisationHeaderValue = SIGNATURE_ALGORITHM_AND_VERSION + SIGNATURE_HEADERS + signHeaders + SIGNATURE + macEncoded;
        }
        catch(InvalidKeyException | NoSuchAlgorithmException ex) {
            throw new AgentException(ex);
        }
        return authorisationHeaderValue;
    }

    /**
     * Helper function that formats the HTTP headers to be included in the HTTP signature i.e.
     * the lower case HTTP header name, colon and then the trimmed HTTP header value followed by
     * the linefeed character
     * @param key the header name
     * @param value the header value
     * @return the formatted HTTP header token
     */
    private static String getCanonicalHeadersEntry(String key, String value) {
        // A null value, such as a null surrogate or timestamp, makes trim throw
        // NullPointerException.
        return key.toLowerCase(Locale.getDefault()) + COLON + value.trim() + LINE_END;
    }

    /**
     * Adds the HTTP request headers
     * @param connection the URL connection to be used to send the HTTP request
     * @param headers the http headers to be added
     */
    public static HttpsURLConnection addHeaders(HttpsURLConnection connection, Map<String,String> headers) {
        if(headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
        }
        return connection;
    }

    /**
     * Generates a hash for the given input String
     * @param algo the hashing algorithm as an enum instance
     * @param unhashedString the string to be hashed
     * @return the hashed string
     * @throws AgentException if the hash cannot be computed
     */
    public static String getHash(HashAlgorithm algo, String unhashedString)  throws AgentException {
        if (unhashedString == null) unhashedString = "";
        String hashedString;
        // The digest size is in bits and each hex char holds 4 bits, so SHA-256 needs 256/4 = 64
        // chars.
        int size = algo.getDigestSize() / 4;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algo.getName());
            byte[] digest = messageDigest.digest(unhashedString.getBytes(UTF_8));
            BigInteger number = new BigInteger(1, digest);
            // Zero-padding keeps leading zero bytes that BigInteger drops. A digest starting 0x00
            // 0x1f still gives 64 chars.
            hashedString = String.format("%0" + size + "x", number);
        } catch (Exception ex) {
            throw new AgentException(ex);
        }
        return hashedString;
    }

    /**
     * Converts an array of bytes into an array of characters representing the hexadecimal values of
     * each byte in order. The returned array will be double the length of the passed array, as it
     * takes two characters to represent any given byte.
     * @param bytesToConvert an array of bytes
     * @return String of the hex values for each byte
     */
    public static String encodeHex(byte[] bytesToConvert) {
        int dataLen = bytesToConvert.length;
        // Each byte becomes two chars, so 32 bytes give 64.
        char[] retArray = new char[dataLen << 1];
        for (int i = 0, j = 0; i < dataLen; i++) {
            // Masking before the shift removes sign extension. Byte 0xAB (-85) gives 0xA0 >>> 4 =
            // 10, which maps to 'a'.
            retArray[j++] = DIGITS[(0xF0 & bytesToConvert[i]) >>> 4];
            retArray[j++] = DIGITS[0x0F & bytesToConvert[i]];
        }
        return new String(retArray).toLowerCase(Locale.getDefault());
    }

    /**
     * Generates a SHA-256 bit hash for the given input String.
     *
     * @param stringToHash  a String to hash
     * @return byte array of the hashed string
     */
    public static byte[] getHashSHA256FromString(String stringToHash) throws AgentException {
        byte[] hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(MESSAGE_DIGEST_ALGORITHM);
            digest.update(stringToHash.getBytes(UTF_8));
            hash = digest.digest();
        } catch (Exception ex) {
            throw new AgentException(ex);
        }
        return hash;
    }

    /**
     * Enumeration that stores the names of the hashing algorithms supported in the SDK.
     *
     */
    public enum HashAlgorithm {
        /**
         * The second argument is the digest length in bits, which getHash uses to size its hex
         * output.
         */
        SHA1("SHA-1", 160), SHA256("SHA-256", 256), SHA384("SHA-384", 384), SHA512("SHA-512", 512);

        private final String algorithmName;
        private final int digestSize;

        HashAlgorithm(String name, int size) {
            this.algorithmName = name;
            this.digestSize = size;
        }

        public String getName() {
            return algorithmName;
        }

        public int getDigestSize() {
            return digestSize;
        }
    }
}
