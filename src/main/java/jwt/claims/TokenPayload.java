/*
 * Holds a token's audience list and claims map; claims are exposed as a read-only view, so callers
 * cannot change them through this field, and a null map throws.
 */
package jwt.claims;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TokenPayload {
    public final Map<String, Claim> claims;
    public final List<String> audience;

    public TokenPayload(String issuer, String subject, Date expiresAt, Date notBefore, Date issuedAt, String jwtId, List<String> audience, Map<String, Claim> claims) {
        this.audience = audience;
        this.claims = Collections.unmodifiableMap(claims);
    }
}
