// Stand-in for AndPermission's permission listener (com.yanzhenjie.permission): told which of the
// requested permissions were granted (d) and which were denied (e).
package com.yanzhenjie.permission;

import android.support.annotation.NonNull;

import java.util.List;

public interface d {

    void d(int requestCode, @NonNull List<String> grantPermissions);

    void e(int requestCode, @NonNull List<String> deniedPermissions);
}
