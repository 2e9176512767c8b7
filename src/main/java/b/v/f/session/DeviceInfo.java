/*
 * Exposes the device's Android release and model, read once when the class initializes.
 */
package b.v.f.session;

import android.os.Build;

public class DeviceInfo {

    public static final String osVersion = Build.VERSION.RELEASE;
    public static final String model = Build.MODEL;

}
