/*
 * Base activity for the app's MVP screens. It forces portrait and makes the status bar transparent
 * and light. Every screen except the welcome and start screens also wraps its layout in a shared
 * base layout with a network-error bar and a status-bar spacer. On those screens, Butter Knife
 * binds fields after the content is inflated, then initData() runs and a connectivity receiver is
 * registered. The receiver toggles the error bar, and onDestroy unregisters it. A retry button on
 * the no-network page calls onNetRetry(), and scheduleRetry() calls onDelayedRetry() once after
 * two seconds.
 */
package cn.alvirex.card.app.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.alvirex.card.R;
import cn.alvirex.card.app.utils.StatusBarUtils;
import cn.alvirex.card.mvp.home.ui.activity.HomeActivity;
import cn.alvirex.card.mvp.home.ui.activity.StartActivity;
import cn.alvirex.card.mvp.home.ui.activity.WelcomeActivity;

import com.tencent.stat.StatService;

import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.art.base.delegate.IActivity;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.utils.DeviceUtils;

import org.simple.eventbus.EventBus;

public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IActivity<P> {
  protected final String TAG = this.getClass().getSimpleName();
  protected final String waitingPollTag = "watting_polltag";
  /**
   * These bound views may stay null if binding fails, so every use of them is null-checked.
   */
  @BindView(R.id.rl_Progress)
          RelativeLayout mProgress;
  @BindView(R.id.ll_no_net)
  //无网络
          RelativeLayout pageNoNet;
  private Unbinder unbinder;
  private ConnectionChangeReceiver connectionReceiver;
  private LinearLayout netErrorLayout;
  private TextView netErrorText;
  protected TextView stateTitle;
  private RelativeLayout contentContainer;
  protected P presenter;
  private me.jessyan.art.integration.cache.Cache<String, Object> cache;
  /**
   * Set in onDestroy and read on the timer thread in scheduleRetry, so a retry still pending after
   * destruction is dropped.
   */
  private boolean isDestroyed = false;

  private View mContentView;

  @NonNull
  @Override
  public synchronized me.jessyan.art.integration.cache.Cache<String, Object> provideCache() {
    if (cache == null) {
      cache = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this).cacheFactory().build(me.jessyan.art.integration.cache.CacheType.ACTIVITY_CACHE);
    }
    return cache;
  }

  @Override
  public View onCreateView(String name, Context context, AttributeSet attrs) {
    // convertAutoView returns null for names it does not convert; those views fall back to default
    // inflation.
    View view = me.jessyan.art.utils.ThirdViewUtil.convertAutoView(name, context, attrs);
    if (view == null) {
      view = super.onCreateView(name, context, attrs);
    }
    return view;
  }

  @SuppressLint("WrongConstant")
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //强制竖屏
    try {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      StatusBarUtils.setStatusBarTransparent(this);
      StatusBarUtils.setStatusBarLightMode(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Welcome and start screens skip the base layout, binding, initData() and the network receiver. Their
    // netErrorLayout, stateTitle and unbinder stay null.
    if (this instanceof WelcomeActivity || this instanceof StartActivity) {

    } else {
      setContentView(R.layout.layout_base_activity);
      contentContainer = findViewById(R.id.base_container_content);
      netErrorText = findViewById(R.id.base_net_error_text);
      netErrorLayout = findViewById(R.id.base_net_error_layout);
      stateTitle = findViewById(R.id.tv_state_title);
      try {
        int layoutId = getLayoutId(savedInstanceState);
        // A layout id of 0 means the subclass supplies no layout, and the base layout is shown
        // without content.
        if (layoutId != 0) {
          inflateContent(layoutId);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        // Runs after inflateContent so the subclass views already exist. A failure, such as a
        // required view that is missing, is only printed and leaves the bound fields null.
        unbinder = ButterKnife.bind(this);
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        // The home screen keeps an invisible spacer the height of the status bar, so its content
        // starts below the transparent bar. Other screens hide the spacer and, on API 21 or later,
        // let the first child of the content root fit system windows.
        if (this instanceof HomeActivity) {
          //状态栏透明和间距处理
          int statusBarHeight = DeviceUtils.getStatusBarHeight(this);
          if (stateTitle != null && android.os.Build.VERSION.SDK_INT >= 21) {
            stateTitle.setVisibility(View.INVISIBLE);
            stateTitle.setHeight(statusBarHeight);
          }
        } else {
          stateTitle.setVisibility(View.GONE);
          ViewGroup contentView = findViewById(android.R.id.content);
          View content = contentView.getChildAt(0);
          if (content != null && android.os.Build.VERSION.SDK_INT >= 21) {
            content.setFitsSystemWindows(true);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      // initData() runs after binding, so subclasses can use their bound fields here.
      initData(savedInstanceState);
      // Registered only on this branch, so the welcome and start screens never get a receiver;
      // unregisterNetworkReceiver null-checks for that case.
      registerNetworkReceiver();
    }
  }

  protected void inflateContent(int layoutId) {
    LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The view is inflated without a parent, so match-parent params are set explicitly before it
    // is added.
    mContentView = inflater.inflate(layoutId, null);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    mContentView.setLayoutParams(params);
    // Without the container from the base layout, the view is inflated but never attached.
    if (contentContainer != null) {
      contentContainer.addView(mContentView);
    }
  }

  @Override
  public void setPresenter(P presenter) {
    this.presenter = presenter;
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // The presenter is recreated only if none was set through setPresenter().
    if (presenter == null) {
      presenter = obtainPresenter();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    isDestroyed = true;
    // Unbinder.EMPTY is what Butter Knife returns when no binding exists, so there is nothing to
    // unbind in that case.
    if (unbinder != null && unbinder != Unbinder.EMPTY) unbinder.unbind();
    this.presenter = null;
    this.unbinder = null;

    unregisterNetworkReceiver();
  }

  protected void showNetError() {
    // Reached from the receiver, which is registered only on screens that set netErrorLayout from
    // the base layout.
    netErrorLayout.setVisibility(View.VISIBLE);
  }

  protected void hideNetError() {
    netErrorLayout.setVisibility(View.GONE);
    if (this instanceof HomeActivity) {
      // Only the home screen posts this tagged event, so its subscribers learn that the network is
      // back.
      EventBus.getDefault().post("credit_changre_hasnet", "credit_changre_hasnet");
    }
  }

  protected void hideNoNetPage() {
    if (pageNoNet != null)
      pageNoNet.setVisibility(View.GONE);
  }

  /**
   * Shows the no-network page with the progress indicator visible; nothing changes unless both
   * views are bound.
   */
  protected void showLoading() {
    if (pageNoNet != null && mProgress != null) {
      pageNoNet.setVisibility(View.VISIBLE);
      mProgress.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Same page with the progress indicator hidden.
   */
  protected void showNoNetPage() {
    if (pageNoNet != null && mProgress != null) {
      pageNoNet.setVisibility(View.VISIBLE);
      mProgress.setVisibility(View.GONE);
    }
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  @Override
  public boolean useFragment() {
    return true;
  }

  private void registerNetworkReceiver() {
    IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    connectionReceiver = new ConnectionChangeReceiver();
    // The receiver is an inner class and holds a reference to the activity until onDestroy
    // unregisters it.
    this.registerReceiver(connectionReceiver, intentFilter);
  }

  private void unregisterNetworkReceiver() {
    if (connectionReceiver != null) {
      this.unregisterReceiver(connectionReceiver);
    }
  }

  @OnClick({R.id.btn_qust_net})
  void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btn_qust_net) {
      // A retry click shows progress first and then calls the subclass hook; hiding the page
      // afterwards is left to the subclass through hideNoNetPage().
      showLoading();
      onNetRetry();
    }
  }

  /**
   * Empty by default; subclasses override it to repeat their request.
   */
  protected void onNetRetry() {
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reports the resume and pause pair to the statistics service so it can track the screen's
    // session.
    StatService.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    StatService.onPause(this);
  }

  protected void onDelayedRetry(String tag) {
  }

  protected void scheduleRetry(final String tag) {

    // Each call creates its own Timer, whose thread runs the task. Because of that, onDelayedRetry
    // runs off the UI thread and must not touch views directly.
    final Timer timer = new Timer();

    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        if (!isDestroyed)
          onDelayedRetry(tag);
        // Cancelling after the single run ends that Timer's thread.
        timer.cancel();
      }
    }, 2000);
  }

  /**
   * 监听网络连接发生变化
   */
  public class ConnectionChangeReceiver extends BroadcastReceiver {

    /**
     * The error bar is shown only when no reported network is connected. If the device has no
     * mobile network, the mobile info is null and the wifi state alone decides. If the wifi info
     * is null, nothing changes.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onReceive(Context context, Intent intent) {
      ConnectivityManager connectivityManager = (ConnectivityManager) context
              .getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
      NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      if (mobNetInfo != null && wifiNetInfo != null) {
        if (!mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
          showNetError();
        } else {
          hideNetError();
        }
      } else if (mobNetInfo == null && wifiNetInfo != null) {
        if (!wifiNetInfo.isConnected())
          showNetError();
        else
          hideNetError();
      }
    }
  }
}
