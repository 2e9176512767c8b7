package com.telleria.circlehome.utils.permission;

import java.util.List;

/** Hears which of the permissions of one request were granted and which were denied. */
public interface PermissionResultListener {

    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);
}
