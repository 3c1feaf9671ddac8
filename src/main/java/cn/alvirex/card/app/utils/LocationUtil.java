/*
 * Keeps one instance for the app. startLocation looks for a cached fix among the enabled providers
 * and, if none has one, asks the first provider for a single update on the main thread. deliver
 * converts the fix, keeps it in lastLocation and passes it to the current listener.
 * setOnLocationListener replays that kept fix at once, so the order of the two calls does not
 * matter.
 */
package cn.alvirex.card.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.location.BDLocation;

import java.util.List;

/**
 * One-shot locator on the system LocationManager: the last known fix of an enabled provider, else
 * a single update. The fix reaches the listener as a BDLocation, also when the listener is set
 * after the fix arrived.
 */
public class LocationUtil {
  /**
   * Created by the first getInstance call; later calls ignore their context.
   */
  private static LocationUtil instance;
  private final LocationManager locationManager;
  /**
   * Only one listener at a time; setting a new one replaces the old.
   */
  private OnLocationListener listener;
  /**
   * Holds the latest fix, so a listener set later still gets it.
   */
  private BDLocation lastLocation;

  public interface OnLocationListener {
    void onLocation(BDLocation location);
  }

  private LocationUtil(Context context) {
    // The application context is kept, so the singleton holds no activity.
    locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
  }

  public static LocationUtil getInstance(Context context) {
    if (instance == null) {
      instance = new LocationUtil(context);
    }
    return instance;
  }

  @SuppressLint("MissingPermission")
  public void startLocation() {
    try {
      // The true argument limits this to enabled providers.
      List<String> providers = locationManager.getProviders(true);
      // The first provider with any cached fix wins, however old that fix is.
      for (String provider : providers) {
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
          deliver(location);
          return;
        }
      }
      // With no enabled provider, nothing is requested and no fix is delivered.
      if (!providers.isEmpty()) {
        // Passing the main looper makes the update, and so the listener call, arrive on the main
        // thread.
        locationManager.requestSingleUpdate(providers.get(0), new LocationListener() {
          @Override
          public void onLocationChanged(Location location) {
            deliver(location);
          }

          @Override
          public void onStatusChanged(String provider, int status, Bundle extras) {
          }

          @Override
          public void onProviderEnabled(String provider) {
          }

          @Override
          public void onProviderDisabled(String provider) {
          }
        }, Looper.getMainLooper());
      }
    } catch (SecurityException e) {
      // No location permission: no fix is delivered.
      e.printStackTrace();
    }
  }

  public void setOnLocationListener(OnLocationListener listener) {
    this.listener = listener;
    // Replays the kept fix straight away, on the caller's thread.
    if (listener != null && lastLocation != null) {
      listener.onLocation(lastLocation);
    }
  }

  private void deliver(Location location) {
    // Only latitude and longitude are carried into the BDLocation.
    lastLocation = new BDLocation(location.getLatitude(), location.getLongitude());
    if (listener != null) {
      listener.onLocation(lastLocation);
    }
  }
}
