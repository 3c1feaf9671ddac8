/*
 * Tests PdfActivity, which shows a contract through a bundled pdf.html page in a WebView. When the
 * asset finishes loading, the screen runs getpdf2 with the contract's url as a javascript: url.
 * The page's script calls appAndroid.dismissProgress once the document shows, and that call hides
 * the progress view. The bar's buttons run goNext, goPrevious and getpdf2 again. A second test
 * checks that the asset defines every function the screen calls.
 */
package cn.alvirex.card.mvp.common;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Scanner;

import cn.alvirex.card.AppTest;
import cn.alvirex.card.R;
import cn.alvirex.card.mvp.common.ui.PdfActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PdfTest extends AppTest {

    /**
     * Relies on the layout: the button bar is the last child of the LinearLayout two levels above
     * the web view, and all its children are Buttons. A missing label fails the test.
     */
    private static Button button(PdfActivity screen, String text) {
        LinearLayout bar = (LinearLayout) ((View) screen.findViewById(R.id.web).getParent()).getParent();
        bar = (LinearLayout) bar.getChildAt(bar.getChildCount() - 1);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((Button) bar.getChildAt(i)).getText().toString().equals(text)) return (Button) bar.getChildAt(i);
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void contractShowsInThePdfPageWithNextAndPreviousPage() throws Exception {
        String contract = backend.baseUrl() + "contracts/3/loan.pdf";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class)
                .putExtra("title", "借款合同").putExtra("url", contract);
        PdfActivity screen = Robolectric.buildActivity(PdfActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.web);
        ShadowWebView page = shadowOf(web);
        View progress = screen.findViewById(R.id.pro);
        // The screen first loads the pdf.html asset, not the contract itself.
        assertEquals("file:///android_asset/pdf.html", page.getLastLoadedUrl());

        // The web view client is called by hand: starting the page shows the progress view.
        page.getWebViewClient().onPageStarted(web, page.getLastLoadedUrl(), null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        // Running the posted work is what lets the getpdf2 call reach the web view.
        settle();
        assertEquals("javascript: getpdf2('" + contract + "')", page.getLastLoadedUrl());
        // The page's script, once the document is shown: appAndroid.dismissProgress() answers the document's url.
        Object bridge = page.getJavascriptInterface("appAndroid");
        Method dismiss = bridge.getClass().getMethod("dismissProgress");
        dismiss.setAccessible(true);
        // dismissProgress hands back the contract's url, and after the posted work runs, the
        // progress view is gone.
        assertEquals(contract, dismiss.invoke(bridge));
        settle();
        assertEquals(View.GONE, progress.getVisibility());

        tap(button(screen, "下一页"));
        assertEquals("javascript: goNext()", page.getLastLoadedUrl());
        tap(button(screen, "上一页"));
        assertEquals("javascript: goPrevious()", page.getLastLoadedUrl());
        // Reload asks the asset for the same contract again.
        tap(button(screen, "重新加载"));
        assertEquals("javascript: getpdf2('" + contract + "')", page.getLastLoadedUrl());
    }

    @Test
    public void thePdfPageHasWhatTheScreenCalls() throws Exception {
        String html;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("pdf.html")) {
            // The \A delimiter makes next() return the whole asset as one string.
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        for (String function : new String[]{"function getpdf2(url)", "function goNext()", "function goPrevious()",
                "appAndroid.dismissProgress()"}) {
            assertTrue(function, html.contains(function));
        }
    }
}
