/*
 * Shows a web page in a WebView, taking the toolbar title from the "extra_title" extra and the URL
 * from "extra_url". The settings allow JavaScript, zoom, DOM storage, and file and content access.
 * The inner clients keep every link inside this WebView and drive the progress bar: it shows while
 * a page loads and hides when loading finishes. The toolbar's home item acts as back.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.graphics.Bitmap;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fast.ax.autoclicker.automatictap.R;

public class WebActivity extends BaseActivity {

	public WebView webView;
	public ProgressBar progressBar;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_web;
	}

	@Override
	public final void initView() {
		setNavigationBack(R.mipmap.v2_toolbar_back);
		webView = findViewById(R.id.wv_web_view);
		progressBar = findViewById(R.id.pb_web_view);
		String title = getIntent().getStringExtra("extra_title");
		// Without a title extra the toolbar keeps its default title. With one, the built-in title
		// is blanked so only the custom title view shows text.
		if (title != null) {
			Toolbar tb = findViewById(R.id.base_tool_bar);
			if (tb != null) {
				tb.setTitle("");
				((TextView) tb.findViewById(R.id.base_tool_bar_title)).setText(title);
			}
		}
		String url = getIntent().getStringExtra("extra_url");

		// LOAD_CACHE_ELSE_NETWORK uses cached resources even when expired and goes to the network
		// only when nothing is cached.
		WebSettings webSettings = webView.getSettings();
		// 设置缓存模式
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// 支持缩放
		webSettings.setSupportZoom(true);
		// 支持JS
		webSettings.setJavaScriptEnabled(true);
		// 显示缩放按钮
		webSettings.setBuiltInZoomControls(true);

		// Wide viewport with overview mode lays a page out at its declared width and zooms out so
		// it fits the screen.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		webSettings.setAllowContentAccess(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setDomStorageEnabled(true);

		webView.setWebViewClient(new WebViewClientImpl());
		webView.setWebChromeClient(new ChromeClientImpl());

		webView.loadUrl(url);
	}

	public final class ChromeClientImpl extends WebChromeClient {

		@Override
		public final void onProgressChanged(WebView view, int newProgress) {
			// newProgress runs from 0 to 100 and is copied straight into the bar.
			super.onProgressChanged(view, newProgress);
			// Activity和Webview根据加载程度决定进度条的进度大小
			progressBar.setProgress(newProgress);
		}
	}

	public final class WebViewClientImpl extends WebViewClient {

		@Override
		public final void onPageFinished(WebView webView, String url) {
			super.onPageFinished(webView, url);
			// 加载成功后，进度条消失
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
			// Every navigation is loaded into this same WebView and true is returned, so no other
			// app or browser opens a link.
			webView.loadUrl(request.getUrl().toString());
			return true;
		}

		@Override
		public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
			super.onPageStarted(webView, url, favicon);
			// 加载页面的时候，进度条出现
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home is the toolbar's navigation button, so tapping it behaves like the
		// back key.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
