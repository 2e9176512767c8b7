/*
 * Wraps one Gson-exposed key: the type's a, an underscore, then key, so X and k1 give X_k1.
 */
package app.sdk.model;

import com.dorrotro.android.client.appsdk.ProtocolType;

import com.google.gson.annotations.Expose;

public class ProtocolKey {
    @Expose
    public String keyValue;

    public ProtocolKey(final ProtocolType protocolType, final String key) {
        this.keyValue = protocolType.a + "_" + key;
    }
}
