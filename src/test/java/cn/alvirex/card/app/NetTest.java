/*
 * Checks two things against a live LoginActivity: the toast text NetErrorHandler gives for each
 * kind of failed request, and the banner base_net_error_layout that follows connectivity. The
 * helpers fake the system side. network() sets the connectivity state and sends the broadcast,
 * http() builds a Retrofit HttpException with a chosen status, and textOf() runs the handler
 * directly and reads back the toast.
 */
package cn.alvirex.card.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.gson.JsonSyntaxException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import cn.alvirex.card.AppTest;
import cn.alvirex.card.R;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.login.LoginActivity;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Request errors (NetErrorHandler) and the connectivity banner (BaseActivity). */
public class NetTest extends AppTest {

    /** Sets the device's mobile and Wi-Fi networks and tells the app, as the system does. */
    static void network(boolean mobile, boolean wifi) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo m = info(ConnectivityManager.TYPE_MOBILE, mobile);
        NetworkInfo w = info(ConnectivityManager.TYPE_WIFI, wifi);
        // The active network is mobile when mobile is up, else Wi-Fi when it is up, else none;
        // network(false, true) leaves Wi-Fi active.
        shadowOf(cm).setActiveNetworkInfo(mobile ? m : wifi ? w : null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, m);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, w);
        // The broadcast is what the activity reacts to; settle lets its receiver run before the
        // caller checks the banner.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
    }

    static NetworkInfo info(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    static HttpException http(int code, String message) {
        // okhttp needs a request, protocol, code and message before the response can be built and
        // wrapped by Retrofit.
        return new HttpException(Response.error(ResponseBody.create(MediaType.get("text/plain"), message),
                new okhttp3.Response.Builder().code(code).message(message).protocol(Protocol.HTTP_1_1)
                        .request(new okhttp3.Request.Builder().url("http://127.0.0.1/").build()).build()));
    }

    static String textOf(Throwable t) {
        // Toasts are reset first, so a null result means this error made no toast at all.
        ShadowToast.reset();
        new NetErrorHandler().handleResponseError(RuntimeEnvironment.getApplication(), t);
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void requestErrorsTellWhatWentWrongAndCloseTheLoadingDialog() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoadingDialog.getInstance().show(login, "加载中");
        // The first error also closes the loading dialog shown just before it.
        assertEquals("请求网络超时", textOf(new SocketTimeoutException()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络异常", textOf(new UnknownHostException()));
        assertEquals("服务器发生错误", textOf(http(500, "Server Error")));
        assertEquals("服务器错误", textOf(http(404, "Not Found")));
        assertEquals("请求被服务器拒绝", textOf(http(403, "Forbidden")));
        assertEquals("请求被重定向到其他页面", textOf(http(307, "Temporary Redirect")));
        // A 401 has no text of its own: the toast shows the HTTP message passed to http().
        assertEquals("Unauthorized", textOf(http(401, "Unauthorized")));
        assertEquals("数据解析错误", textOf(new JsonSyntaxException("Expected BEGIN_OBJECT")));
        assertEquals("网络异常，请求失败", textOf(new IllegalStateException()));
        // A NullPointerException with exactly this message is passed over without a toast.
        assertNull(textOf(new NullPointerException("interceptor me.jessyan.art.http.log.RequestInterceptor returned null")));

        network(false, false);
        // With no network the same timeout gives the not-connected text, so connectivity is
        // checked before the error type.
        assertEquals("网络未连接，请检查手机网络", textOf(new SocketTimeoutException()));
    }

    @Test
    public void bannerShowsWhileTheNetworkIsLost() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View banner = login.findViewById(R.id.base_net_error_layout);
        assertEquals(View.GONE, banner.getVisibility());
        network(false, false);
        assertEquals(View.VISIBLE, banner.getVisibility());
        network(false, true);
        assertEquals(View.GONE, banner.getVisibility());
        network(false, false);
        // Mobile alone counts as connected too, so the banner stays hidden.
        network(true, false);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
