// Stand-in for RxPermissions' Permission under its shrunk name b.u.a.a: a = name, b = granted, c = shouldShowRequestPermissionRationale.
package b.u.a;

import com.tbruyelle.rxpermissions2.Permission;

public class a extends Permission {
    public final String a;
    public final boolean b;
    public final boolean c;

    public a(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        super(name, granted, shouldShowRequestPermissionRationale);
        this.a = name;
        this.b = granted;
        this.c = shouldShowRequestPermissionRationale;
    }
}
