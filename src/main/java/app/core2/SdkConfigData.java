/*
 * Plain holder for a versioned SDK configuration blob and its signature; the arrays are stored as
 * given, not copied.
 */
package app.core2;

public class SdkConfigData {
    public int version;
    public byte[] configData;
    public byte[] signature;

    public SdkConfigData(int version, byte[] configData, byte[] signature) {
        this.version = version;
        this.configData = configData;
        this.signature = signature;
    }
}
