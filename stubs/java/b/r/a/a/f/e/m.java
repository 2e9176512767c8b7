// Stand-in for DBFlow's Select (shrunk to b.r.a.a.f.e.m): "SELECT <properties>" (all columns when none).
package b.r.a.a.f.e;

import android.text.TextUtils;

import java.util.Arrays;

public class m implements b.r.a.a.f.b {
    private final b.r.a.a.f.e.o.a[] properties;

    public m(b.r.a.a.f.e.o.a... properties) {
        this.properties = properties;
    }

    @Override
    public String d() {
        return "SELECT " + (properties.length == 0 ? "*" : TextUtils.join(",", Arrays.asList(properties)));
    }
}
