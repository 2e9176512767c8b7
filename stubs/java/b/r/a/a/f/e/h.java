// Stand-in for DBFlow's Method (shrunk to b.r.a.a.f.e.h): an SQL function such as COUNT over properties (all rows when none).
package b.r.a.a.f.e;

import android.text.TextUtils;

import java.util.Arrays;

public class h implements b.r.a.a.f.e.o.a {
    private final String name;
    private final b.r.a.a.f.e.o.a[] properties;

    public h(String name, b.r.a.a.f.e.o.a... properties) {
        this.name = name;
        this.properties = properties;
    }

    @Override
    public String toString() {
        String arguments = properties.length == 0 ? "*" : TextUtils.join(",", Arrays.asList(properties));
        return name + "(" + arguments + ")";
    }
}
