/*
 * Receives the outcome of a permission request together with the requested permissions.
 */
package com.taltanix.base.permission;

import androidx.annotation.NonNull;

public interface PermissionCallback {
    void onGranted(@NonNull String[] permissions);
    void onDenied(@NonNull String[] permissions);
}
