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

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.base.App;
import me.jessyan.art.base.delegate.g;
import me.jessyan.art.base.delegate.h;
import me.jessyan.art.integration.AppManager;
import me.jessyan.art.integration.RepositoryManager;
import me.jessyan.art.mvp.b_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the framework's app component (Retrofit on Api.APP_DOMAIN, or on the system property
 * api.domain when set; the saved login token goes in the "token" header of every request, and a 401
 * answer to it starts the token-expired notice) and gives
 * every screen and fragment its presenter before its data hook runs.
 */
public class CardApplication extends Application implements App {
  /** Header that carries the saved login token. */
  public static final String TOKEN_HEADER = "token";
  private a_2 appComponent;
  private AppManager appManager;
  /** Presenter each open screen or fragment was given, destroyed with it. */
  private final Map<Object, b_2> presenters = new HashMap<>();

  @Override
  public void onCreate() {
    super.onCreate();
    OkHttpClient client = new OkHttpClient.Builder()
        .addInterceptor(chain -> {
          Request request = chain.request();
          String token = AppPrefs.getToken(this);
          if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header(TOKEN_HEADER, token).build();
          }
          Response response = chain.proceed(request);
          // 登录过期：服务器不认这个 token，清掉它并提示重新登录（同一个 token 只提示一次）
          if (response.code() == 401 && !TextUtils.isEmpty(token) && expireToken(token)) {
            startActivity(new Intent(this, TokenOverDilogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
          }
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
    appComponent = new a_2(new RepositoryManager(retrofit), new RxErrorHandler(this, new NetErrorHandler()));
    appManager = new AppManager(this);
    registerActivityLifecycleCallbacks(new ActivityCallbacks());
  }

  private synchronized boolean expireToken(String token) {
    if (!token.equals(AppPrefs.getToken(this))) {
      return false;
    }
    AppPrefs.setToken(this, "");
    return true;
  }

  @NonNull
  @Override
  public a_2 getAppComponent() {
    return appComponent;
  }

  /** Lets the presenter's @OnLifecycleEvent methods follow its screen. */
  private static void observe(Object owner, b_2 presenter) {
    if (owner instanceof LifecycleOwner && presenter instanceof LifecycleObserver) {
      ((LifecycleOwner) owner).getLifecycle().addObserver((LifecycleObserver) presenter);
    }
  }

  private void destroyPresenter(Object owner) {
    b_2 presenter = presenters.remove(owner);
    if (presenter != null) {
      presenter.onDestroy();
    }
  }

  /**
   * Runs inside super.onCreate of each activity, so the presenter is set before BaseActivity calls
   * getLayoutId and initData (which it does itself).
   */
  private class ActivityCallbacks implements ActivityLifecycleCallbacks {
    private final FragmentCallbacks fragmentCallbacks = new FragmentCallbacks();

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      appManager.addActivity(activity);
      if (!(activity instanceof g)) {
        return;
      }
      g screen = (g) activity;
      if (screen.ao()) {
        EventBus.getDefault().register(activity);
      }
      b_2 presenter = screen.bp();
      screen.a(presenter);
      if (presenter != null) {
        presenters.put(activity, presenter);
        observe(activity, presenter);
      }
      if (activity instanceof FragmentActivity && screen.ap()) {
        ((FragmentActivity) activity).getSupportFragmentManager()
            .registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
      }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
      appManager.removeActivity(activity);
      if (!(activity instanceof g)) {
        return;
      }
      g screen = (g) activity;
      if (screen.ao()) {
        EventBus.getDefault().unregister(activity);
      }
      destroyPresenter(activity);
      screen.an().clear();
    }
  }

  /** For the h fragments of a screen whose ap() is true. */
  private class FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    @SuppressWarnings("unchecked")
    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
      if (!(f instanceof h)) {
        return;
      }
      h fragment = (h) f;
      if (fragment.ao()) {
        EventBus.getDefault().register(f);
      }
      b_2 presenter = fragment.bp();
      fragment.a(presenter);
      if (presenter != null) {
        presenters.put(f, presenter);
        observe(f, presenter);
      }
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
      if (f instanceof h) {
        ((h) f).initData(savedInstanceState);
      }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
      if (!(f instanceof h)) {
        return;
      }
      if (((h) f).ao()) {
        EventBus.getDefault().unregister(f);
      }
      destroyPresenter(f);
    }
  }
}
