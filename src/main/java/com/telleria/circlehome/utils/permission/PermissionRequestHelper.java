package com.telleria.circlehome.utils.permission;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** Sorts the answer to a permission request into granted and denied permissions. */
public final class PermissionRequestHelper {

    private PermissionRequestHelper() {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults, PermissionResultListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            listener.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            listener.onPermissionsDenied(requestCode, denied);
        }
    }
}
