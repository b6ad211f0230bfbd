/*
 * Shows a web page in a WebView, loading the intent's "url" extra and putting the "title" extra in
 * the toolbar. When the title is exactly "Send Money", the "POST_DATA" extra is sent as a UTF-8
 * POST body instead of a plain load. PageWebViewClient watches navigation, and reaching the
 * checkout home page logs a Firebase Analytics event and closes the activity. Load progress flows
 * from ProgressChromeClient into a progress bar kept in the companion object, which onCreate must
 * set before loading starts. Toolbar back taps go through ButtonBackListener into goBack.
 */
package com.welvevik.com.ui.singlepages

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.google.firebase.analytics.FirebaseAnalytics

import java.nio.charset.StandardCharsets

import welvevik.com.R

open class WebServiceActivity : AppCompatActivity() {

    /**
     * Filled only on the "Send Money" path, and copied into sharedPostData before posting.
     */
    internal var postData = ""
    /**
     * Set in onCreate, so reading it earlier throws; the request-based URL check logs this value,
     * not the request's.
     */
    private lateinit var url: String
    private var title = ""
    private lateinit var webView: WebView

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    @SuppressLint("SetJavaScriptEnabled", "NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webservice)
        // Equality, not a minimum, so only API level 21 gets the grey status bar and other levels
        // leave it unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.md_grey_400)
        }
        webView = findViewById<WebView>(R.id.webView)
        // The !! makes a missing "url" or "title" extra throw, so every caller must supply both.
        url = intent.getStringExtra("url")!!
        Log.i("WebServiceActivity", url)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        val toolbarTitle = toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        val back = toolbar.findViewById<View>(R.id.ic_back_placeholder) as ImageView
        title = intent.getStringExtra("title")!!
        Log.i("WebServiceActivity", title)
        // An empty title keeps whatever text the layout gives the toolbar title.
        if (!title.isEmpty()) {
            toolbarTitle.text = title
        }
        back.setOnClickListener(ButtonBackListener(0, this))
        val ic_back_placeholder = findViewById<ImageView>(R.id.ic_back_placeholder)
        ic_back_placeholder.setOnClickListener(ButtonBackListener(1, this))
        // Must be assigned before any load starts, since ProgressChromeClient writes to this
        // shared field; 100 matches the 0 to 100 range of WebView progress.
        progressBar = findViewById(R.id.progressBar)
        progressBar.max = 100
        val webSetting = webView.settings
        webSetting.javaScriptEnabled = true
        webSetting.builtInZoomControls = true
        webView.webChromeClient = ProgressChromeClient()
        webView.webViewClient = PageWebViewClient()
        // Case-sensitive match: "send money" falls through to the GET branch.
        if (title == "Send Money") {
            postData = intent.getStringExtra("POST_DATA")!!
            sharedPostData = postData
            Log.i("WebServiceActivity", postData)
            webView.postUrl(url, sharedPostData.toByteArray(StandardCharsets.UTF_8))
            Log.i("WebServiceActivity", "onCreate: url: $url")
            // The template takes only $sharedPostData, so the log shows the body text followed by
            // the literal words ".toByteArray(...)".
            Log.i("WebServiceActivity", "onCreate: datas: $sharedPostData.toByteArray(StandardCharsets.UTF_8)")
        } else {
            webView.loadUrl(url)
            Log.i("WebServiceActivity", "onCreate: url1: $url")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes the activity, and super still decides the returned value.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private inner class PageWebViewClient : WebViewClient() {
        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
        }

        /**
         * An exact match on the checkout URL logs the event and finishes; returning false still
         * lets the WebView load that URL while the activity closes.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.i("WebServiceActivity", "shouldOverrideUrlLoading:$url ")
            if (url == "https://system.transfer.example/online/MobilePayment/Home.html") {
                logSendMoneyCheckout(this@WebServiceActivity)
                finish()
            }
            return false
        }

        @TargetApi(21)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Logs the activity's starting url rather than the requested one.
            Log.i("WebServiceActivity", "shouldOverrideUrlLoading1:" + this@WebServiceActivity.url + " ")
            // A Uri compared with a String; the checkout page is caught by the String overload via super
            if (request.url.equals("https://system.transfer.example/online/MobilePayment/Home.html")) {
                logSendMoneyCheckout(this@WebServiceActivity)
                finish()
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            Log.i("WebStarted", url.toString())
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            Log.i("WebFinished", url)
            super.onPageFinished(view, url)
        }

        /**
         * Legacy error callback; it only logs the code and description before passing them on.
         */
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            Log.i("WebError", errorCode.toString() + description)
            super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    /**
     * A nested class with no outer instance, so it reaches the progress bar only through the
     * companion field.
     */
    private class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            progressBar.progress = newProgress
            super.onProgressChanged(view, newProgress)
        }
    }

    companion object {

        /**
         * One field shared by all instances: the most recently created activity's bar receives
         * progress from every WebView.
         */
        @SuppressLint("StaticFieldLeak")
        private lateinit var progressBar: ProgressBar
        private var sharedPostData = ""

        /**
         * Puts the same label in the item id, name and content type of one "send_money_checkout"
         * event.
         */
        private fun logSendMoneyCheckout(activity: Activity) {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            val payload = Bundle()
            payload.putString(FirebaseAnalytics.Param.ITEM_ID, "Send Money Checkout")
            payload.putString(FirebaseAnalytics.Param.ITEM_NAME, "Send Money Checkout")
            payload.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Send Money Checkout")
            mFirebaseAnalytics.logEvent("send_money_checkout", payload)

        }


        /**
         * The cast throws ClassCastException for any other activity; the press goes through the
         * activity's back dispatcher.
         */
        internal fun goBack(activity: Activity) {
            (activity as WebServiceActivity).onBackPressedDispatcher.onBackPressed()
        }
    }
}
