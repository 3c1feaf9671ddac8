/*
 * Sets up networking and screen wiring for the whole app at start. onCreate builds an OkHttp
 * client whose interceptor adds the saved token and reacts to 401 answers. It wraps that client in
 * Retrofit and the framework's AppComponent, then registers ActivityCallbacks, which in turn
 * register FragmentCallbacks on screens that use fragments. Both callback classes obtain a
 * presenter from each IActivity or IFragment, keep it in the shared presenters map keyed by the
 * screen object, and destroy it when that screen goes away. EventBus registration follows the same
 * create/destroy pairing.
 */
package cn.alvirex.card.app;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.mvp.common.model.api.Api;
import cn.alvirex.card.mvp.home.ui.activity.TokenOverDilogActivity;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.base.App;
import me.jessyan.art.base.delegate.IActivity;
import me.jessyan.art.base.delegate.IFragment;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.AppManager;
import me.jessyan.art.integration.RepositoryManager;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/**
 * Builds the framework's app component (Retrofit on Api.APP_DOMAIN, or on the system property
 * api.domain when set; the saved login token goes in the "token" header of every request, and a 401
 * answer to it starts the token-expired notice) and gives
 * every screen and fragment its presenter before its data hook runs.
 */
public class CardApplication extends Application implements App {
  /** Header that carries the saved login token. */
  public static final String TOKEN_HEADER = "token";
  /**
   * Returned by getAppComponent; it stays null until onCreate has run.
   */
  private AppComponent appComponent;
  /**
   * Receives every created activity, is told which one was resumed last, and drops each destroyed
   * one.
   */
  private AppManager appManager;
  /** Presenter each open screen or fragment was given, destroyed with it. */
  private final Map<Object, IPresenter> presenters = new HashMap<>();

  @Override
  public void onCreate() {
    super.onCreate();
    // Planted first so that anything logged during the rest of setup is printed.
    Timber.plant(new Timber.DebugTree());
    OkHttpClient client = new OkHttpClient.Builder()
        .addInterceptor(chain -> {
          Request request = chain.request();
          // The token is read again for every request, so a new login, or the clearing done in
          // expireToken, takes effect on the next request without rebuilding the client.
          String token = AppPrefs.getToken(this);
          // With no saved token the request goes out unchanged and carries no token header.
          if (!TextUtils.isEmpty(token)) {
            // header() replaces any value the request already had under this name instead of
            // adding a second one.
            request = request.newBuilder().header(TOKEN_HEADER, token).build();
          }
          Response response = chain.proceed(request);
          // 登录过期：服务器不认这个 token，清掉它并提示重新登录（同一个 token 只提示一次）
          if (response.code() == 401 && !TextUtils.isEmpty(token) && expireToken(token)) {
            // This runs on an OkHttp thread and starts the activity from the application context,
            // which Android only allows with FLAG_ACTIVITY_NEW_TASK.
            startActivity(new Intent(this, TokenOverDilogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
          }
          // The 401 response is still returned, so the caller's own error handling sees it as
          // well.
          return response;
        })
        .build();
    String domain = System.getProperty("api.domain");
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(domain != null ? domain : Api.APP_DOMAIN)
        .client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build();
    appComponent = new AppComponent(new RepositoryManager(retrofit), new RxErrorHandler(this, new NetErrorHandler()));
    appManager = new AppManager(this);
    registerActivityLifecycleCallbacks(new ActivityCallbacks());
  }

  /**
   * Clears the token only if it is still the one the failing request sent, and is synchronized so
   * that parallel 401s cannot both pass. Example: two requests sent with token "A" both get 401.
   * The first finds "A" stored, clears it and returns true. The second then compares "A" with the
   * cleared value and returns false, so the notice starts once. A token saved by a newer login
   * also fails the compare and is left alone.
   */
  private synchronized boolean expireToken(String token) {
    if (!token.equals(AppPrefs.getToken(this))) {
      return false;
    }
    // Once cleared, the interceptor's isEmpty check stops adding the header to later requests.
    AppPrefs.setToken(this, "");
    return true;
  }

  @NonNull
  @Override
  public AppComponent getAppComponent() {
    return appComponent;
  }

  /** Lets the presenter's @OnLifecycleEvent methods follow its screen. */
  private static void observe(Object owner, IPresenter presenter) {
    // A screen that is not a LifecycleOwner, or a presenter that is not a LifecycleObserver, is
    // left unobserved without error.
    if (owner instanceof LifecycleOwner && presenter instanceof LifecycleObserver) {
      ((LifecycleOwner) owner).getLifecycle().addObserver((LifecycleObserver) presenter);
    }
  }

  private void destroyPresenter(Object owner) {
    // remove returns null for a screen that never stored a presenter or was already cleaned up, so
    // onDestroy runs at most once per presenter.
    IPresenter presenter = presenters.remove(owner);
    if (presenter != null) {
      presenter.onDestroy();
    }
  }

  /**
   * Runs inside super.onCreate of each activity, so the presenter is set before BaseActivity calls
   * getLayoutId and initData (which it does itself).
   */
  private class ActivityCallbacks implements ActivityLifecycleCallbacks {
    /**
     * One instance is shared by all activities; it holds no state of its own, since everything
     * goes into the outer presenters map.
     */
    private final FragmentCallbacks fragmentCallbacks = new FragmentCallbacks();

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      // Every activity is tracked, including those that are not IActivity, before the type check
      // returns early.
      appManager.addActivity(activity);
      if (!(activity instanceof IActivity)) {
        return;
      }
      IActivity screen = (IActivity) activity;
      // Registration happens before the presenter is made, so events posted while the presenter
      // starts up can already reach the activity.
      if (screen.useEventBus()) {
        EventBus.getDefault().register(activity);
      }
      IPresenter presenter = screen.obtainPresenter();
      // setPresenter is called even with null, so a screen without a presenter gets null rather
      // than being skipped.
      screen.setPresenter(presenter);
      if (presenter != null) {
        presenters.put(activity, presenter);
        observe(activity, presenter);
      }
      // The true flag makes the callbacks cover child fragments nested inside other fragments as
      // well.
      if (activity instanceof FragmentActivity && screen.useFragment()) {
        ((FragmentActivity) activity).getSupportFragmentManager()
            .registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
      }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
      // Called on every resume, so the current activity follows whichever screen came to the front
      // last.
      appManager.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
      // Done before the type check, matching addActivity in onActivityCreated for every activity.
      appManager.removeActivity(activity);
      if (!(activity instanceof IActivity)) {
        return;
      }
      IActivity screen = (IActivity) activity;
      // useEventBus is asked again here, so it must return the same answer as at creation to keep
      // register and unregister paired.
      if (screen.useEventBus()) {
        EventBus.getDefault().unregister(activity);
      }
      // The presenter is destroyed before the screen's cache is cleared.
      destroyPresenter(activity);
      screen.provideCache().clear();
    }
  }

  /** For the IFragment fragments of a screen whose useFragment() is true. */
  private class FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    @SuppressWarnings("unchecked")
    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
      // Fragments that are not IFragment are ignored for all three events.
      if (!(f instanceof IFragment)) {
        return;
      }
      IFragment fragment = (IFragment) f;
      if (fragment.useEventBus()) {
        EventBus.getDefault().register(f);
      }
      // Runs before onFragmentActivityCreated, so the presenter is already set when initData runs.
      IPresenter presenter = fragment.obtainPresenter();
      fragment.setPresenter(presenter);
      if (presenter != null) {
        presenters.put(f, presenter);
        observe(f, presenter);
      }
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
      // This is the fragment's data hook. It runs once the host activity's onCreate has finished,
      // after the presenter was set in onFragmentCreated.
      if (f instanceof IFragment) {
        ((IFragment) f).initData(savedInstanceState);
      }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
      if (!(f instanceof IFragment)) {
        return;
      }
      if (((IFragment) f).useEventBus()) {
        EventBus.getDefault().unregister(f);
      }
      // Unlike activities, no cache is cleared for fragments; only EventBus and the presenter are
      // released.
      destroyPresenter(f);
    }
  }
}
