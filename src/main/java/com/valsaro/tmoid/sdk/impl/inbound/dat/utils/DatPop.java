package com.valsaro.tmoid.sdk.impl.inbound.dat.utils;

import android.content.Context;
import android.util.Base64;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RsaKeyPairHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Signature;
import java.util.UUID;

/**
 * Proof of possession of the device key for one request: a JWT naming the signed headers (ehts)
 * and carrying the SHA-256 of their values (edts), signed RS256 with the device's RSA key.
 */
public class DatPop {

    private final String ehts;
    private final String edts;

    public DatPop(String ehts, String edts) {
        this.ehts = ehts;
        this.edts = edts;
    }

    public String getJwt(Context context) throws AgentException {
        try {
            JSONObject header = new JSONObject().put("alg", "RS256").put("typ", "JWT");
            JSONObject payload = new JSONObject()
                    .put("iat", System.currentTimeMillis() / 1000L)
                    .put("jti", UUID.randomUUID().toString())
                    .put("ehts", ehts)
                    .put("edts", edts);
            String signingInput = encode(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                    + encode(payload.toString().getBytes(StandardCharsets.UTF_8));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(new RsaKeyPairHelper().getDevicePrivatekKey(context));
            signature.update(signingInput.getBytes(StandardCharsets.UTF_8));
            return signingInput + "." + encode(signature.sign());
        } catch (JSONException | GeneralSecurityException e) {
            throw new CryptoException(e);
        }
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
