/*
 * Shows a WebView with JavaScript enabled under a 网页 title. The plain WebViewClient keeps link
 * navigation inside this view instead of handing it to another app.
 */
package com.example.bluelive.ui.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.example.bluelive.R
import com.example.bluelive.base.BaseActivity
import com.example.bluelive.ui.mine.setTitleBar

/** Shows the page of extra "url" (the order's returnUrl). */
class WebActivity : BaseActivity() {
    private val root: View by lazy { layoutInflater.inflate(R.layout.activity_web, null) }

    override fun getContentView(): View = root

    override fun initView(extras: Bundle?) {
        immerse(true, false)
        setTitleBar("网页")
        findViewById<WebView>(R.id.webview).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            // If the "url" extra is missing, about:blank is loaded and the page stays empty.
            loadUrl(extras?.getString("url") ?: "about:blank")
        }
    }

    override fun initData() {
    }
}
