/*
 * Declares two public static lists of names, twelve service names and three environment names.
 * Each is built by an anonymous ArrayList subclass with an instance initializer, so the lists stay
 * mutable despite the final fields.
 */
package com.telleria.circlehome;

import java.util.ArrayList;
import java.util.List;

public class BaseHostConstants {

    public static final List<String> services = new ArrayList<String>() {{
        add("auth");
        add("vc");
        add("gomi");
        add("push");
        add("location");
        add("download");
        add("appinfo");
        add("mycircle");
        add("register");
        add("urldb");
        add("redirect");
        add("redirect_cert");
    }};

    public static final List<String> environments = new ArrayList<String>() {{
        add("dev");
        add("stage");
        add("prod");
    }};
}
