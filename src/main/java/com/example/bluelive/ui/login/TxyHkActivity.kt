/*
 * Loads a bundled HTML page into a WebView with JavaScript enabled, passing lan=zh-hk as a query
 * parameter. Settings, the client and the bridge are all set before loadUrl so they apply to the
 * first load. The page can call getData on the "jsBridge" object, which only logs what it
 * receives.
 */
package com.example.bluelive.ui.login

import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.bluelive.base.BaseActivity
import com.example.bluelive.databinding.ActivityVerificationCodeBinding

class TxyHkActivity : BaseActivity() {
    private var webSettings: WebSettings? = null
    private val binding: ActivityVerificationCodeBinding by lazy {
        ActivityVerificationCodeBinding.inflate(layoutInflater)
    }

    override fun getContentView(): ConstraintLayout = binding.root

    override fun initView(extras: Bundle?) {
        webSettings = binding.webview.settings
        webSettings!!.useWideViewPort = true
        webSettings!!.loadWithOverviewMode = true
        webSettings!!.cacheMode = WebSettings.LOAD_NO_CACHE // 不加载缓存内容

        binding.webview.webViewClient = MyWebViewClient()

        webSettings!!.javaScriptEnabled = true
        // Only methods marked @JavascriptInterface on JsBridge are callable from the page as
        // jsBridge.
        binding.webview.addJavascriptInterface(JsBridge(), "jsBridge")
        // The file comes from the app's assets folder, not the network.
        binding.webview.loadUrl("file:///android_asset/verificationCode.html?lan=zh-hk")
    }

    override fun initData() {}
    private class MyWebViewClient : WebViewClient() {
        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError,
        ) {
            handler.cancel()  // Reject pages with invalid SSL certificates
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.i("WebView", "$url********")
            // The super call returns false, so the WebView loads the URL itself after it is
            // logged.
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            // JavaScript is switched on again after every finished page.
            view.settings.javaScriptEnabled = true
            super.onPageFinished(view, url)
        }
    }

    class JsBridge {
        @JavascriptInterface
        fun getData(data: String) {
            // The page's payload is logged at error level under "csTest" and is otherwise unused.
            Log.e("csTest", data)
        }
    }
}
