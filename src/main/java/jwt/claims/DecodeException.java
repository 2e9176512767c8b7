package jwt.claims;

/**
 * Thrown when a claim cannot be decoded as the asked type (the served JWTDecode library keeps its
 * own DecodeException's constructors to its package).
 */
public class DecodeException extends RuntimeException {

    public DecodeException(String message) {
        super(message);
    }

    public DecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
