package com.tornevan.core.net;

/** One name/value parameter of a command; encode says whether both are URL-encoded (the default). */
public class MultipartParam {
    private final String name;
    private final String value;
    private final boolean encode;

    public MultipartParam(String name, String value) {
        this(name, value, true);
    }

    public MultipartParam(String name, String value, boolean encode) {
        this.name = name;
        this.value = value;
        this.encode = encode;
    }

    public String name() {
        return name;
    }

    public String value() {
        return value;
    }

    public boolean encode() {
        return encode;
    }
}
