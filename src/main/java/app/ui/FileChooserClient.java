/*
 * Routes WebView file-chooser requests to MainFragment: the callback is parked on the fragment and
 * the fragment's chooser launcher is started.
 */
package app.ui;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mums.date.casual.locals.app.MainFragment;

import runtime.ResultContract;

public final class FileChooserClient extends WebChromeClient {
    public final MainFragment fragment;

    public FileChooserClient(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        ResultContract.checkParameter(valueCallback, "filePathCallback");
        ResultContract.checkParameter(fileChooserParams, "fileChooserParams");
        MainFragment mainFragment = this.fragment;
        mainFragment.filePathCallback = valueCallback;
        mainFragment.fileChooserLauncher.launch(null);
        // Returning true tells WebView the request is taken. The fragment must later call
        // filePathCallback, with null on cancel, or the page cannot open another chooser.
        return true;
    }
}
