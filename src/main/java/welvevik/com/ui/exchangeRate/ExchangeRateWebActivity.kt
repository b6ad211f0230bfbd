/*
 * Shows a web page in a WebView under a custom toolbar, with a progress bar that follows the load.
 * onCreate wires up the toolbar and back handlers, configures the WebView and attaches two inner
 * clients before loading. The Chrome client writes progress into the shared progressBar field,
 * while the view client logs page events and keeps links inside the WebView. Back actions go
 * through the back-press dispatcher and then play a slide-right transition.
 */
package welvevik.com.ui.exchangeRate

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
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

import app.ids.ViewIds

import welvevik.com.R

class ExchangeRateWebActivity : AppCompatActivity() {
    /** This activity's own bar, which its WebClient fills. */
    private lateinit var progressBar: ProgressBar

    companion object {
        /**
         * Routes through the dispatcher so that any registered back callbacks run before the
         * default finish.
         */
        fun dispatchBackPress(activity: ExchangeRateWebActivity) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
        // The transition is set after the back press so that the closing screen slides out to the
        // right.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    private val tag = "WebServiceActivity";
    private var title = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exchange_rate_web)

        // Uses == so the grey status bar is applied only on API level 21 itself, not on later
        // versions.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(
                this,
                R.color.md_grey_400
            )
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val ivBack = toolbar.findViewById<ImageView>(R.id.ic_back_placeholder)

        title = "Exchange Rate"
        Log.i(tag, title)
        if (title != "" && !title.isEmpty()) {
            toolbarTitle.text = title
        }
        ivBack.setOnClickListener {
            dispatchBackPress(this)
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
        }

        findViewById<ImageView>(ViewIds.ic_back_placeholder).setOnClickListener {
            dispatchBackPress(this)
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
        }

        progressBar = findViewById(R.id.progressBar)
        // A max of 100 matches the 0 to 100 range that WebChromeClient reports, so a progress of
        // 45 fills 45 percent of the bar.
        progressBar.max = 100

        // Settings and both clients are set before loadUrl, so the first page already loads with
        // JavaScript, zoom controls and these callbacks.
        findViewById<WebView>(ViewIds.mWebView).settings.javaScriptEnabled = true
        findViewById<WebView>(ViewIds.mWebView).settings.builtInZoomControls = true
        findViewById<WebView>(ViewIds.mWebView).webChromeClient =
            WebClient()

        findViewById<WebView>(ViewIds.mWebView).webViewClient =
            WebViewClientCustom()
        findViewById<WebView>(ViewIds.mWebView).loadUrl("https://rates.example/app-calculator/")
    }


    /**
     * Reaches the bar of the activity that owns its WebView.
     */
    private inner class WebClient : WebChromeClient() {
        /**
         * Called repeatedly during a load; each value replaces the bar's progress directly, and
         * the bar is neither smoothed nor hidden at 100.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            progressBar.progress = newProgress
            super.onProgressChanged(view, newProgress)
        }
    }

    private inner class WebViewClientCustom : WebViewClient() {
        /**
         * Returning false lets the WebView load the clicked URL itself instead of handing it to
         * another app; this String variant is the one older platform versions call.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            Log.i(tag, "shouldOverrideUrlLoading:$url ")
            return false
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)

        }

        override fun onPageFinished(view: WebView, url: String) {
            Log.i("WebFinished", url)
            super.onPageFinished(view, url)

        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            Log.i("WebStarted", url.toString())
            super.onPageStarted(view, url, favicon)

        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            // Code and description are joined with no separator, so code -2 with description "x"
            // is logged as "-2x".
            Log.i("WebError", (errorCode.toString() + description))
            super.onReceivedError(view, errorCode, description, failingUrl)

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Closes the screen for the home item but still returns the superclass result rather than
        // true.
        if (item.itemId == android.R.id.home) {
            this.finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
