// Stand-in for AndPermission's permission listener (com.yanzhenjie.permission): told which of the
// requested permissions were granted and which were denied.
package com.yanzhenjie.permission;

import android.support.annotation.NonNull;

import java.util.List;

public interface PermissionListener {

    void onSucceed(int requestCode, @NonNull List<String> grantPermissions);

    void onFailed(int requestCode, @NonNull List<String> deniedPermissions);
}
