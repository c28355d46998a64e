/*
 * Shows a full-screen WebView, built inside Compose, that loads the URL passed in the launching
 * Intent and lets page scripts call native code through a JavaScript bridge. onCreate registers
 * the file-picker result launcher, then composes the view. Once the WebView exists, its callback
 * stores it, applies settings, attaches the bridge and both clients, and installs the back
 * handler. A page's file-upload request goes from the chrome client into a system content picker,
 * and the chosen URIs come back through the launcher to the saved callback, which is cleared after
 * each reply.
 */
package com.dallafen.novelmatthew.webview.gold

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.activity.result.contract.ActivityResultContracts
import app.dialog.ResourceUtils
import app.util.StatusBarUtils
import com.lanmelor.AppTheme
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class PromotionWebViewActivity : RxAppCompatActivity() {
    private val logTag: String = "${PromotionWebViewActivity::class.java.simpleName}Log"
    private var webView: WebView? = null
    private var fileChooserLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Pending reply to the page's file input. It is held between onShowFileChooser and the picker
     * result, then set to null so each stored callback is answered once.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var jsBridge: PromotionJSBridge? = null

    companion object {
        const val TARGET_URL = "target_url"
    }

    @Composable
    fun FullScreenWebView(
        url: String,
        onWebViewCreated: (WebView) -> Unit
    ) {
        // The factory runs when the view is first created. onWebViewCreated runs before loadUrl,
        // so settings, bridge and clients are in place before the first page starts loading.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    onWebViewCreated(this)
                    loadUrl(url)
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }

    // 配置 WebView
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        webView?.let { web ->
            web.overScrollMode = View.OVER_SCROLL_NEVER
            web.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                blockNetworkImage = false
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                useWideViewPort = true
                allowFileAccess = true // 允许访问文件
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            // Page scripts reach this object under the name NativeBridge. The reference is kept so
            // that onDestroy can release it.
            jsBridge =
                PromotionJSBridge(this@PromotionWebViewActivity, web).also { web.addJavascriptInterface(it, "NativeBridge") }
            web.removeJavascriptInterface("searchBoxJavaBridge_")
            web.removeJavascriptInterface("accessibility")

            web.webViewClient = MyWebViewClient(this@PromotionWebViewActivity)
            web.webChromeClient = createChromeClient(web)
        }
    }

    private fun createChromeClient(webView: WebView): WebChromeClient {
        return object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Stored on the activity so that the result launcher in onCreate can answer it.
                // Returning true means this code takes charge of calling it.
                this@PromotionWebViewActivity.filePathCallback = filePathCallback
                openFileChooser(fileChooserParams?.acceptTypes)
                return true
            }

            private fun openFileChooser(acceptTypes: Array<out String>?) {
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = when(acceptTypes?.contains("video/*")){
                        true -> "video/*"
                        else -> "image/*"
                    }

                    putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes)
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }

                try {
                    fileChooserLauncher?.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    ResourceUtils.showToast("未找到文件管理器")
                    filePathCallback?.onReceiveValue(null)
                    filePathCallback = null
                }
            }
        }
    }

    private fun registerBackHandler() {
        // Back first pops fragments, then steps back through web history, and only finishes the
        // activity when neither is left.
        onBackPressedDispatcher.addCallback(this, object :OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                if(supportFragmentManager.backStackEntryCount > 0){
                    supportFragmentManager.popBackStack()
                } else if(webView?.canGoBack() == true){
                    webView?.goBack()
                } else {
                    finish()
                }
            }

        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before the activity starts, as the Activity Result API requires.
        // parseResult gives null for a cancelled pick, and the callback is cleared afterwards.
        fileChooserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
            filePathCallback = null
        }
        StatusBarUtils.setTransparent(this)
        val targetUrl = intent.getStringExtra(TARGET_URL)
        // A missing or blank URL ends the activity before anything is composed.
        if (targetUrl.isNullOrBlank()) {
            ResourceUtils.showToast("配置错误，请重启app")
            finish()
            return
        }

        setContent {
            AppTheme {
                FullScreenWebView(url = targetUrl) { webView ->
                    this.webView = webView
                    configureWebView()
                    registerBackHandler()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released here because the bridge was created in configureWebView with references to this
        // activity and the WebView.
        jsBridge?.release()
    }
}
