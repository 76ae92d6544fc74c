/*
 * Shows one URL in an in-app WebView under a toolbar carrying a title. initArgs fills title and
 * url before initViews reads them. A missing url ends the screen; otherwise the page loads with
 * JavaScript on while a progress bar follows the load.
 */
package com.beldelor.hellobelly.view.general.custom_webview

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.beldelor.hellobelly.databinding.ActivityGeneralCustomWebviewBinding
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.view.base.BaseActivity
import timber.log.Timber

class CustomWebViewActivity : BaseActivity<ActivityGeneralCustomWebviewBinding>() {
    override val bindingInflater: (LayoutInflater) -> ActivityGeneralCustomWebviewBinding = ActivityGeneralCustomWebviewBinding::inflate

    private var title: String? = null
    private var url: String? = null

    /**
     * Values come only from the saved-state bundle; with a null bundle both fields stay null.
     */
    override fun initArgs(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            title = it.getString(EXTRA_TITLE)
            url = it.getString(EXTRA_URL)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        if (url.isNullOrEmpty()) {
            // Logs only when a Timber tree is planted.
            if (Timber.treeCount() > 0) {
                Timber.e("#webview Empty URL!")
            }

            // finish() does not return, so the setup below still runs.
            finish()
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Falls back to the url when the title is null or empty.
        binding.titleText.text = if (TextUtils.isEmpty(title)) url else title
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning false lets this WebView load the link itself instead of passing it
                // elsewhere.
                return false
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                binding.progressBar.progress = newProgress
                // Shown only while progress is 1 to 99: 40 shows the bar, while 0 and 100 hide it.
                binding.progressBar.setVisible(newProgress > 0 && newProgress != 100)
            }
        }
        url?.let { binding.webView.loadUrl(it) }
    }

    companion object {
        const val EXTRA_TITLE = "extra::title"
        const val EXTRA_URL = "extra::url"
    }
}
