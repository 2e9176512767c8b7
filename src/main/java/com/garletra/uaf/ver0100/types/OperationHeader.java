package com.garletra.uaf.ver0100.types;

import com.dorrotro.android.client.asm.api.uaf.json.Extension;
import com.dorrotro.android.client.asm.api.uaf.json.Version;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The header of every UAF message: protocol version, operation, app id, server data and
 * extensions.
 */
public class OperationHeader {

    public enum OperationType {
        Reg,
        Auth,
        Dereg
    }

    @Expose
    public Version upv = new Version((short) 1, (short) 0);
    @Expose
    public OperationType op;
    @Expose
    public String appID;
    @Expose
    public String serverData;
    @Expose
    public List<Extension> exts;
}
