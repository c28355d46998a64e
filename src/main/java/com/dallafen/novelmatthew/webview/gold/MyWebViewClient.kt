/*
 * Keeps all navigation inside the WebView: shouldOverrideUrlLoading returns false for every
 * request, so the WebView loads each URL itself.
 */
package com.dallafen.novelmatthew.webview.gold

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class MyWebViewClient(private val context: Context) : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest
    ): Boolean {
        request.url.toString()
        return false
    }
}
