/*
 * Contract for a claim value that callers read either as text or converted to a requested class.
 */
package jwt.claims;

public interface Claim {
    
    String asString();
    <T> T asType(Class<T> tClass);
}
