/*
 * Builds a proof-of-possession JWT for a request. PopTokenBuilder supplies the list of headers to
 * sign and a source string built from them, and the body is appended to that source when present.
 * The source is hashed with SHA-256, and PopJwtBuilder builds the token from the header list, the
 * hash and the builder's ttl. A process-wide application context must be available.
 */
package app.auth.jwt;

import android.content.Context;
import android.util.Pair;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.Map;

import app.auth.sim.SdkUtil;
import app.config.HashAlgorithm;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;

/**
 * Builds PoP Signed JWTs.
 */
public class PopSigner {

    /**
     * Supplies the header-list and hash-source helpers and the ttl; which constructor is used
     * decides that ttl.
     */
    public PopTokenBuilder popHelper = null;

    public PopSigner() {
        super();
        popHelper = new PopTokenBuilder();
    }

    /**
     * @param ttlSeconds Use this ttl to build a jwt.
     */
    public PopSigner(final long ttlSeconds) {
        super();
        popHelper = new PopTokenBuilder(ttlSeconds);
    }

    /**
     * @param headers request headers
     * @param body    request payload (optional)
     * @return JWT string
     * @throws ASDKException            ASDKException
     * @throws InvalidKeyException      InvalidKeyException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws SignatureException       SignatureException
     */
    public String buildPopJwt(final Map<String, String> headers, final String body)
            throws ASDKException, InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        timber.log.Timber.v("POST pop_sign headers received");
        timber.log.Timber.v("POST pop_sign body present : " + (body != null));
        PopTokenBuilder builder = this.popHelper;
        Context context = AsdkContextProvider.context;
        if (context == null) {
            timber.log.Timber.d("buildPopForPost: Context is missing");
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_APPLICATION_CONTEXT,
                    "Context is needed");
        }
        String ehts = builder.buildEhts(headers);
        String hashSource = builder.buildHashSource(headers);
        if (body != null) {
            // Backslashes are stripped before hashing, so a body written as {\"a\":1} is hashed as
            // {"a":1}. The ";body" suffix marks in the header list that the body is covered.
            hashSource = hashSource + body.replace("\\", "");
            ehts = ehts + ";body";
            timber.log.Timber.d("ehts : " + ehts);
            timber.log.Timber.d("md5Source length : " + hashSource.length());
        }
        Pair<String, String> pair = new Pair<>(ehts, hashSource);
        String first = pair.first;
        String second = pair.second;
        // Only the SHA-256 hash of the combined source goes into the JWT, alongside the header
        // list and ttl; the source text itself does not.
        String hash = SdkUtil.hash(HashAlgorithm.SHA256, second);
        String jwt = new PopJwtBuilder(first, hash, builder.ttl).build(context);
        timber.log.Timber.d("jwt : %s", jwt);
        return jwt;
    }

}
