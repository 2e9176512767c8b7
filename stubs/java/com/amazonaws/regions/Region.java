// Stand-in for the AWS SDK's Region under its shrunk names: a(name) looks one up; fields a (name), b (domain), c (service endpoints, none known here).
package com.amazonaws.regions;

import java.util.HashMap;
import java.util.Map;

public final class Region {
    public final String a;
    public final String b;
    public final Map<String, String> c = new HashMap<>();

    private Region(String name, String domain) {
        this.a = name;
        this.b = domain;
    }

    /** getRegion(name): null for a blank name */
    public static Region a(String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        return new Region(name, "amazonaws.com");
    }
}
