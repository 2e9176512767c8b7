/*
 * Gson-exposed holder for ProtocolKey entries; the list starts null.
 */
package app.sdk.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ProtocolKeyList {
    @Expose
    public List<ProtocolKey> keys;
}
