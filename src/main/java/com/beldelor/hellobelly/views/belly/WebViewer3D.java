/*
 * Shows a 3D model in a web view by loading a bundled viewer page and then passing it the model's
 * address. loadModel installs two clients. The page client sends the Base64 form of the address to
 * the page's loadModel script each time the viewer page finishes loading. The console client turns
 * the page's console output into callbacks, retries and a not-supported flag. onPause blanks the
 * page and onResume reloads the viewer, which sends the model again.
 */
package com.beldelor.hellobelly.views.belly;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Base64;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.beldelor.hellobelly.R;
import com.bugfender.sdk.Bugfender;

import java.util.Locale;

import timber.log.Timber;

public final class WebViewer3D extends WebView {

    private int errorRetryCount = 0;
    /**
     * Once set it is never cleared, and from then on errors without a status are reported instead
     * of retried.
     */
    private boolean notSupported3D = false;
    private IWebViewLogCallback callback;

    public WebViewer3D(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        this.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.belly_baby_background));
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setDefaultFocusHighlightEnabled(false);
        }
        // setAppCacheEnabled(true) is gone since API 33 (the app cache was dropped); the cache mode below stays.
        // Cached copies are used before the network, so a model loaded before can be shown again
        // from cache.
        getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Needed for the javascript: URL that hands the model to the page.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setAllowContentAccess(true);
        getSettings().setAllowFileAccessFromFileURLs(true);
    }

    private void reloadPage() {
        Timber.d("#webview reloadPage");
        loadUrl("file:///android_asset/viewer/index.html");
    }

    private void stopLoad() {
        Timber.d("#webview stopLoad");
        // about:blank is not the viewer page, so onPageFinished sends no model for it.
        loadUrl("about:blank");
    }

    /**
     * Load the given model into the web view
     * @param url The Uri of the 3D model that will be loaded in the viewer
     */
    public void loadModel(Uri url, boolean onTipsPage) {
        Timber.d("#webview3d load model, on tips page: %b", onTipsPage);
        Bugfender.e("3DLoadModel", "WebViewer3D load model, on tips page: " + onTipsPage);
        // Each call replaces both clients, and the new page client keeps this url, so every later
        // reload sends the latest model.
        setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String filePath) {
                Timber.d("#webview url: %s", filePath);
                if (filePath.equals("file:///android_asset/viewer/index.html")) {
                    // NO_WRAP keeps the Base64 text on one line, and Base64 contains no quotes, so
                    // it fits safely inside the single-quoted script argument.
                    String encodedUrl = Base64.encodeToString(url.toString().getBytes(), Base64.NO_WRAP);
                    view.loadUrl(String.format(Locale.US, "javascript:loadModel('%s')", encodedUrl));
                }
            }
        });

        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                ConsoleMessage.MessageLevel level = consoleMessage.messageLevel();
                Timber.d("#webview onConsoleMessage, level: %d, message: %s", level.ordinal(), consoleMessage.message());
                switch (level) {
                    case LOG: {
                        Timber.d("#webview log, message: %s", consoleMessage.message());
                        if (callback != null) {
                            callback.onWebViewConsoleMessage(consoleMessage.message());
                        }
                        break;
                    }
                    case ERROR: {
                        Timber.e("#webview error, message: %s", consoleMessage.message());
                        Bugfender.e("3DConsoleMessage", "#webview error, message: " + consoleMessage.message());
                        // All digits in the message are kept and joined: "status: 99" gives 99,
                        // but "status 404 at 12" gives 40412. A message with no digits fails to
                        // parse, and that failure is only logged.
                        if (consoleMessage.message().contains("status")) {
                            try {
                                int status = Integer.valueOf(consoleMessage.message().replaceAll("[^0-9]", "").trim());
                                // Status 99 marks the device as unable to show 3D; other statuses
                                // are neither retried nor reported.
                                if (status == 99) {
                                    notSupported3D = true;
                                    Timber.e("#webview not support WebGL2");
                                    Bugfender.e("NotSupportWebGL2", "#webview not support WebGL2");
                                    if (callback != null) {
                                        callback.onWebViewNotSupport3D();
                                    }
                                }
                            } catch (Throwable e) {
                                Timber.e(e, "#webview cannot parse string");
                            }
                        } else if (errorRetryCount > 10 || notSupported3D) {
                            if (callback != null) {
                                callback.onWebViewError(consoleMessage.message());
                            }
                        } else {
                            errorRetryCount++;
                            loadUrl("file:///android_asset/viewer/index.html");
                        }
                        break;
                    }
                    case WARNING: {
                        // Without a callback, a render warning is only logged like any other
                        // warning.
                        if (consoleMessage.message().contains("RENDER WARNING") && callback != null) {
                            callback.onWebViewNotSupport3D();
                        } else {
                            Timber.w("#webview waring, message: %s", consoleMessage.message());
                        }
                        break;
                    }
                    case TIP:
                    case DEBUG:
                        break;
                }
                // Returning true marks every console message as handled by this client.
                return true;
            }
        });
        loadUrl("file:///android_asset/viewer/index.html");
    }

    public void onPause() {
        Timber.d("#webview onPause");
        // Resetting here gives each resumed session a fresh set of retries.
        errorRetryCount = 0;
        stopLoad();
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        Timber.d("#webview onResume");
        // The callback hears of the resume before the viewer page starts reloading.
        if (callback != null) {
            callback.onWebViewResume();
        }
        // Reloading the viewer page makes onPageFinished send the model again, provided loadModel
        // has already set the client.
        reloadPage();
    }

    public void setCallback(IWebViewLogCallback c) {
        callback = c;
    }

    public interface IWebViewLogCallback {
        void onWebViewConsoleMessage(String message);
        void onWebViewError(String message);
        void onWebViewNotSupport3D();
        void onWebViewResume();
    }
}
