/*
 * Claim with no value: both accessors return null for any requested type.
 */
package jwt.claims;

public class NullClaim implements Claim {
    @Override
    public String asString(){ return null;}
    @Override
    public <T> T asType(Class<T> tClass)
    {
        return null;
    }
}
