/*
 * Tracks WebView page loads for MainFragment. When a page finishes, the hosting MainActivity's
 * loading flag is cleared, and both page start and page finish write an empty trace entry.
 */
package app.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.mums.date.casual.locals.app.MainActivity;
import com.mums.date.casual.locals.app.MainFragment;

import diagnostics.Diagnostics;
import diagnostics.Trace;

public final class PageLoadClient extends WebViewClient {
    public final MainFragment fragment;

    public PageLoadClient(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        int i = MainFragment.initMarker;
        MainFragment mainFragment = this.fragment;
        mainFragment.getClass();
        FragmentActivity hostActivity = mainFragment.getActivity();
        MainActivity mainActivity = null;
        // The host is null once the fragment is detached, or it may be a different activity. In
        // both cases the flag is left untouched.
        if (hostActivity instanceof MainActivity) {
            mainActivity = (MainActivity) hostActivity;
        }
        if (mainActivity != null) {
            mainActivity.loading = false;
        }
        Trace tracer = Diagnostics.trace;
        Object[] args = new Object[0];
        tracer.getClass();
        Trace.log(args);
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        Trace tracer = Diagnostics.trace;
        Object[] args = new Object[0];
        tracer.getClass();
        Trace.log(args);
    }
}
