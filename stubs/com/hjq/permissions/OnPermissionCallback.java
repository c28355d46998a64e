// Stand-in for the XXPermissions library (com.hjq.permissions): receives which of the requested permissions are granted and which are denied.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
