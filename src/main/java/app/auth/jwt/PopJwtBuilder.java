package app.auth.jwt;

import android.content.Context;
import android.util.Base64;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.util.UUID;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;

/**
 * The proof-of-possession JWT: names the signed headers (ehts), carries the SHA-256 of their
 * values (edts), lives ttl seconds, and is signed RS256 with the device key of KeyPairManager.
 */
public class PopJwtBuilder {

    public final String ehts;
    public final String edts;
    public final long ttl;

    public PopJwtBuilder(String ehts, String edts, long ttl) {
        this.ehts = ehts;
        this.edts = edts;
        this.ttl = ttl;
    }

    public String build(Context context)
            throws ASDKException, InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        long now = System.currentTimeMillis() / 1000L;
        String signingInput;
        try {
            JSONObject header = new JSONObject().put("alg", "RS256").put("typ", "JWT");
            JSONObject payload = new JSONObject()
                    .put("iat", now)
                    .put("exp", now + ttl)
                    .put("jti", UUID.randomUUID().toString())
                    .put("ehts", ehts)
                    .put("edts", edts);
            signingInput = encode(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                    + encode(payload.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.INVALID_ARGUMENTS, e.getMessage());
        }
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(KeyPairManager.getInstance().getPrivateKey(context));
        signature.update(signingInput.getBytes(StandardCharsets.UTF_8));
        return signingInput + "." + encode(signature.sign());
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
