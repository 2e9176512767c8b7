/*
 * Runs a browser flow in a WebView and hands back the first navigated URL that contains a given
 * redirect string. onCreate reads the launch and redirect extras, starts the loading image and
 * calls startFlow. The WebViewClient that startFlow installs hides the image when a page finishes
 * and closes the screen on a load error. On a matching navigation it returns that URL as the
 * result Intent's data with RESULT_OK. Every other exit finishes without setResult, so the caller
 * receives RESULT_CANCELED. That covers missing extras, load errors and returning to the screen
 * after leaving it.
 */
package com.telleria.circlehome.ui.ob.admin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.telleria.circlehome.ui.BaseToolbarActivity
import com.telleria.circlehome.ui.UiHelper
import com.telleria.circlehome.utils.Logger2
import com.valsaro.familycontrols.R

/**
 * Loads the launch URI in a WebView and returns the URL that contains
 * the redirect URI as the result once it is reached
 */
class RedirectActivity : BaseToolbarActivity() {

    private val TAG = RedirectActivity::class.java.canonicalName

    /**
     * This is assigned in onCreate before startFlow runs, and the client callbacks rely on that
     * order.
     */
    lateinit var mImgLoading: ImageView

    private fun startFlow(wv: WebView, launchUri: String, redirectUri: String) {
        val webSettings = wv.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // With LOAD_NO_CACHE, each page comes from the network rather than from the WebView cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // This static setting applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)
        wv.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                mImgLoading.clearAnimation()
                mImgLoading.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                mImgLoading.clearAnimation()
                mImgLoading.visibility = View.GONE
                finish()
            }

            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                if (url.isNullOrEmpty()) {
                    Logger2.d(TAG, "Url null or empty")
                    return false
                }
                // This is a case-sensitive substring test. The redirect URI followed by a query
                // such as ?code=1 still matches, so parameters appended by the server reach the
                // caller inside the returned Uri.
                if (url.contains(redirectUri, ignoreCase = false)) {
                    Logger2.d(TAG, "Found redirect, handling...")
                    val sendResultIntent = Intent()
                    val redirectData = Uri.parse(url)
                    sendResultIntent.setData(redirectData)
                    setResult(RESULT_OK, sendResultIntent)
                    finish()
                    // Returning true stops the WebView from loading the redirect target itself.
                    return true
                }
                webView?.loadUrl(url)
                return false
            }
        }
        wv.loadUrl(launchUri)
    }

    /**
     * Set up the toolbar of the screen
     */
    override fun initViews() {
        val builder = ToolbarBuilder()
        setToolbar(builder)
        setCancelIcon(R.color.toolbar_icon)

        mToolbarNavView.setOnClickListener { onBackPressed() }
    }

    /**
     * Get the layout resource ID
     * @returns The resource ID for the layout
     */
    override fun getContentLayoutResId(): Int {
        return R.layout.activity_redirect
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val launchUri = intent.getStringExtra("com.telleria.circlehome.EXTRA_LAUNCHURI")
        val redirectUri = intent.getStringExtra("com.telleria.circlehome.EXTRA_REDIRECTURI")
        // Without this flag the image still spins, but its visibility stays whatever the layout
        // sets.
        val showSpinner = intent.getBooleanExtra("com.telleria.circlehome.EXTRA_SHOW_SPINNER", false)
        if (launchUri.isNullOrEmpty() || redirectUri.isNullOrEmpty()) {
            Logger2.w(TAG, "Empty uri, exiting")
            finish()
            return
        }
        val wv = findViewById<WebView>(R.id.redirectWebview)
        mImgLoading = findViewById<ImageView>(R.id.imgUISyncLoading)
        UiHelper.spinViewInPlaceForever(mImgLoading, false, applicationContext)
        if (showSpinner) {
            mImgLoading.visibility = View.VISIBLE
        }
        startFlow(wv, launchUri!!, redirectUri!!)
    }

    override fun onRestart() {
        super.onRestart()
        Logger2.d(TAG, "onRestart")
        // Coming back after the screen was stopped closes it with no result, which the caller sees
        // as a cancellation.
        finish()
    }

}
