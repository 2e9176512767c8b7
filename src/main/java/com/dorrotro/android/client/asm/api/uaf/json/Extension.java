package com.dorrotro.android.client.asm.api.uaf.json;

/**
 * One extension of a UAF message: its id and its data (base64 where binary).
 */
public class Extension {
    public String id;
    public String data;
}
