/*
 * Shows a web page, whose address comes from the "h5Url" intent extra, in a WebView. initView sets
 * up the WebView: its settings, the activity as a JavaScript object, and a WebViewClient for SSL
 * errors, link loads and resource requests. onLoaded then loads the address on the UI thread and
 * attaches ProgressChromeClient, which keeps the progress bar in step with the load. onMenuOpened
 * uses reflection so overflow menu items can show icons.
 */
package com.dalvenor.sml.lock.assembly

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.http.SslError
import android.os.Build
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.util.DisplayUtil
import app.shared.lock.main.databinding.H5Binding
import com.gyf.immersionbar.ImmersionBar
import com.dalvenor.base_lib.activity.BaseActivity
import com.dalvenor.sml.lock.R

/**
 * 加载URL地址
 */
class H5Activity : BaseActivity<H5Binding>() {
    /**
     * Read once, on first use. When the extra is missing or the intent is null, this is an empty
     * string, and onLoaded then skips loading.
     */
    private val url by lazy { intent?.getStringExtra("h5Url") ?: "" }

    override val layoutId: Int = R.layout.activity_h5

    override fun initView() {
        bindingView.setLifecycleOwner(this)
        bindingView.setClick(this)
        ImmersionBar.with(this).statusBarColor(R.color.app_bg_color).fitsSystemWindows(false).statusBarDarkFont(true).init()
        bindingView.webView.apply {
            settings.apply {
                javaScriptCanOpenWindowsAutomatically = true
                allowContentAccess = true
                mediaPlaybackRequiresUserGesture = false
                cacheMode = WebSettings.LOAD_NO_CACHE

                javaScriptEnabled = true
                pluginState = WebSettings.PluginState.ON
                useWideViewPort = true //将图片调整到适合webview的大小
                loadWithOverviewMode = true // 缩放至屏幕的大小
                // 缩放操作
                setSupportZoom(true) //支持缩放，默认为true。是下面那个的前提。
                builtInZoomControls = true //设置内置的缩放控件。若为false，则该WebView不可缩放
                displayZoomControls = false //隐藏原生的缩放控件
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                supportMultipleWindows()
                // supportMultipleWindows() above only reads the flag; this call is the one that
                // turns multi-window support on.
                setSupportMultipleWindows(true)
                setDomStorageEnabled(true) // 开启 DOM storage API 功能
                setDatabaseEnabled(true) // 开启 database storage API 功能
                // This later assignment replaces the LOAD_NO_CACHE set above, so the WebView ends
                // up with the default cache mode.
                this.cacheMode = WebSettings.LOAD_DEFAULT // 设置 cache 模式
                allowFileAccess = true
                // 设置需要视图能够接受焦点
                setNeedInitialFocus(true)
                loadsImagesAutomatically = true // 自动加载图片
                setNeedInitialFocus(true) // 设置哪个需要初始焦点
                defaultTextEncodingName = "UTF-8"
            }
            // Page scripts reach this activity through the global object named android. Only
            // methods marked @JavascriptInterface can be called from the page.
            addJavascriptInterface(this@H5Activity, "android")
            webViewClient = object : WebViewClient() {
                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?,
                ) {
                    val builder = AlertDialog.Builder(this@H5Activity)
                    builder.setMessage(resources.getString(R.string.continue_tip))
                    builder.setPositiveButton(resources.getString(R.string.continue_text)
                    ) { dialog, which -> handler?.cancel() }
                    builder.setNegativeButton(resources.getString(R.string.cancel)
                    ) { dialog, which -> handler?.cancel() }
                    // Back cancels the handler and closes the dialog. Returning true consumes the
                    // key, and any other key returns false so it is handled normally.
                    builder.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            handler?.cancel()
                            dialog.dismiss()
                            return@OnKeyListener true
                        }
                        false
                    })
                    val dialog = builder.create()
                    dialog.show()
                    // Mixed content mode exists from API 21 (LOLLIPOP). It is set here only after
                    // an SSL error has been reported, and from then on HTTP resources are blocked
                    // on HTTPS pages.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        bindingView.webView.settings
                            .mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                    }
                }

                // Returning true tells WebView the app has taken the navigation, so links followed
                // inside the page are not loaded by this WebView.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    return true
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    url: String?,
                ): WebResourceResponse? {
                    runOnUiThread {
                    }
                    // The default result is null, which lets the WebView fetch the resource
                    // itself.
                    return super.shouldInterceptRequest(view, url)
                }
            }
        }
    }

    /**
     * WebView calls must run on the UI thread. An empty url leaves the page blank and the chrome
     * client unset.
     */
    override fun onLoaded(isRefresh: Boolean) {
        runOnUiThread {
            if (url.isEmpty()) return@runOnUiThread
            bindingView.webView.loadUrl(url)
            bindingView.webView.webChromeClient = ProgressChromeClient()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            DisplayUtil.throttleClick(v) { }
        }
    }

    /**
     * Mirrors load progress in progressBar: at 100 the bar is hidden; below 100 it is shown if
     * hidden and set to the value. For example, 35 shows the bar at 35, 100 hides it, and a later
     * load reporting 10 shows it again at 10.
     */
    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (newProgress == 100) {
                bindingView.progressBar.visibility = View.GONE
            } else {
                if (bindingView.progressBar.visibility == View.GONE) {
                    bindingView.progressBar.visibility = View.VISIBLE
                }
                bindingView.progressBar.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    /**
     * If the menu's simple class name is MenuBuilder, this calls setOptionalIconsVisible(true)
     * through reflection, after making it accessible, so overflow items show icons. If the lookup
     * or call throws, the error is printed and the menu opens unchanged.
     */
    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        // 通过反射让菜单项显示图标
        if ("MenuBuilder".equals(menu.javaClass.simpleName, ignoreCase = true)) {
            try {
                val method = menu.javaClass
                    .getDeclaredMethod("setOptionalIconsVisible", java.lang.Boolean.TYPE)
                method.isAccessible = true
                method.invoke(menu, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return super.onMenuOpened(featureId, menu)
    }
}
