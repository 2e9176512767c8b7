/*
 * Describes an SDK by name, version and token; implementers supply all three.
 */
package app.core2;

public interface SdkInfo {
    String getName();
    String getVersion();
    String getToken();
}
