/*
 * Handles runtime permissions in two ways. requestDefaultPermissions asks for the start-up set
 * through RxPermissions and reports to the framework's callback. requestPermission first checks
 * the permissions with hasPermission and answers at once when all are held. Otherwise it attaches
 * a RequestFragment that asks the system, splits the answer into granted and denied lists and
 * calls the listener. shouldShowRationale and showPermissionDeniedDialog let callers send the user
 * to the app's settings page after a refusal.
 */
package cn.alvirex.card.app.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Runtime permissions: the start-up set through RxPermissions, and single requests whose answer
 * goes to an AndPermission-style listener (onSucceed = all granted, onFailed = some denied).
 */
public class PermissionUtils {

  /** Asked for at start-up: the device id (saveImei) and saving downloads. */
  private static final String[] DEFAULT_PERMISSIONS = {
      Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  public static void requestDefaultPermissions(final PermissionUtil.RequestPermission callback, final RxPermissions rxPermissions,
                                               RxErrorHandler errorHandler) {
    // request() emits a single Boolean for the whole set, true only when every permission is
    // granted.
    rxPermissions.request(DEFAULT_PERMISSIONS)
        .subscribe(new ErrorHandleSubscriber<Boolean>(errorHandler) {
          @Override
          public void onNext(Boolean granted) {
            if (granted) {
              callback.onRequestPermissionSuccess();
              return;
            }
            List<String> denied = new ArrayList<>();
            for (String permission : DEFAULT_PERMISSIONS) {
              // The combined false does not say which permission failed, so each one is checked
              // again to build the denied list.
              if (!rxPermissions.isGranted(permission)) {
                denied.add(permission);
              }
            }
            callback.onRequestPermissionFailure(denied);
          }
        });
  }

  /**
   * Answers at once when all are held; otherwise asks the system through a headless fragment that
   * passes the answer on.
   */
  public static void requestPermission(Activity activity, int requestCode, com.yanzhenjie.permission.PermissionListener listener,
                                       String... permissions) {
    // When every permission is already held, the listener is called synchronously and no fragment
    // is added.
    if (hasPermission(activity, Arrays.asList(permissions))) {
      listener.onSucceed(requestCode, Arrays.asList(permissions));
      return;
    }
    RequestFragment fragment = new RequestFragment();
    fragment.listener = listener;
    ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
        .add(fragment, RequestFragment.class.getName()).commitNow();
    // The activity must be a FragmentActivity, since it is cast. commitNow attaches the fragment
    // synchronously, because requestPermissions needs an attached fragment.
    fragment.requestPermissions(permissions, requestCode);
  }

  public static boolean hasPermission(Context context, List<String> permissions) {
    for (String permission : permissions) {
      // Stops at the first permission not granted; an empty list returns true.
      if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  /** True when one of these was refused with "never ask again" (the system will not ask anymore). */
  public static boolean shouldShowRationale(Activity activity, List<String> permissions) {
    // Returns true for the first permission that is neither granted nor marked by the system for a
    // rationale.
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
          && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
        return true;
      }
    }
    return false;
  }

  /** Tells the user the permission is off and offers the app's settings page. */
  public static void showPermissionDeniedDialog(final Activity activity, String name) {
    // The permission name is put into a fixed message, and the positive button opens this app's
    // details page in the system settings.
    new AlertDialog.Builder(activity)
        .setTitle("权限申请")
        .setMessage("请在设置-应用-权限中开启" + name + "权限，以正常使用该功能")
        .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(
            new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null))))
        .setNegativeButton("取消", null)
        .show();
  }

  /** Receives the system's answer for one request, hands it on and removes itself. */
  public static class RequestFragment extends Fragment {
    /**
     * Set by requestPermission right after construction and read when the answer arrives.
     */
    com.yanzhenjie.permission.PermissionListener listener;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
      List<String> granted = new ArrayList<>();
      List<String> denied = new ArrayList<>();
      // Each permission goes into granted or denied according to the grant result at the same
      // index.
      for (int i = 0; i < permissions.length; i++) {
        (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
      }
      // The fragment removes itself first; commitAllowingStateLoss lets removal proceed even if
      // the activity state was already saved.
      getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
      // onSucceed runs only when nothing was denied. If the system returns empty arrays, denied
      // stays empty and onSucceed gets an empty list.
      if (denied.isEmpty()) {
        listener.onSucceed(requestCode, granted);
      } else {
        listener.onFailed(requestCode, denied);
      }
    }
  }
}
