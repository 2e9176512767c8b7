package app.auth.jwt;

import android.content.Context;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.Map;

import app.auth.sim.SdkUtil;
import app.config.HashAlgorithm;
import auth.feature.AppConfig;

/**
 * Builds the x-authorization proof-of-possession token of a request: the signed header names
 * (ehts, ";"-joined) and the text whose SHA-256 goes into the JWT (the header values in the same
 * order), with the token's time to live.
 */
public class PopTokenBuilder {

    public final long ttl;

    public PopTokenBuilder() {
        this(AppConfig.INSTANCE.cacheTtlSeconds);
    }

    public PopTokenBuilder(long ttl) {
        this.ttl = ttl;
    }

    public String buildEhts(Map<String, String> headers) {
        StringBuilder ehts = new StringBuilder();
        for (String name : headers.keySet()) {
            if (ehts.length() > 0) {
                ehts.append(';');
            }
            ehts.append(name);
        }
        return ehts.toString();
    }

    public String buildHashSource(Map<String, String> headers) {
        StringBuilder source = new StringBuilder();
        for (String value : headers.values()) {
            source.append(value);
        }
        return source.toString();
    }

    /** The token of a GET: the headers, then the url (named "uri" in ehts). */
    public String buildPopForGet(String url, Map<String, String> headers, Context context)
            throws ASDKException, InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        String ehts = buildEhts(headers) + ";uri";
        String hash = SdkUtil.hash(HashAlgorithm.SHA256, buildHashSource(headers) + url);
        return new PopJwtBuilder(ehts, hash, ttl).build(context);
    }
}
