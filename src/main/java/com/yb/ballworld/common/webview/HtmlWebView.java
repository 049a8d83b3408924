/*
 * Shows article HTML in a WebView and connects the page's images and links back to Java through a
 * JavaScript bridge registered under JS_NAME. Content is loaded from a string, either with
 * placeholder images (loadDataWithHtml) or with prepared URL lists (setDocHtml). When a page
 * finishes, HtmlWebViewClient injects scripts that swap placeholders for real addresses and attach
 * image click handlers. It then asks the page to report its height after 500 ms. Clicks come back
 * through onTagClick, which matches the URL against imgUrls or aUrls to find an index. Calls to
 * the page's News object go through exec, which waits until isReady is set.
 */
package com.yb.ballworld.common.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 专门用于显示文章
 */
public class HtmlWebView extends LollipopFixedWebView {

	/**
	 * Bridge object name, used both when registering HtmlJavascriptInterface and inside every
	 * injected script, so the two must stay the same string.
	 */
	public static String JS_NAME = "HtmlJavascriptInterface";
	
	/** html图片占位图 */
	private static String defaultImage = "file:///android_asset/img/loading_default_image.png";
	/** mineType */
	private static String mineType = "text/html;charset=UTF-8";
	/** baseUrl */
	private static String baseUrl = "file:///android_asset/";
	/** html内容 */
	private String htmlText;
	
	/**
	 * Element kinds for onTagClick: TYPE_IMG searches imgUrls, TYPE_LINK searches aUrls, and any
	 * other value sends a null list with the index unchanged.
	 */
	public static final int TYPE_OTHER = 0;
	public static final int TYPE_LINK = 1;
	public static final int TYPE_IMG = 2;
	
	public interface OnHtmlWebViewListener{
		void onPageStarted();
		void onPageFinished();
		void onClickImage(String url, int index);
	}

	/*
	私有属性
	 */
	private static final String setup_html = "file:///android_asset/news-text.html";
	private static final String  CALLBACK_SCHEME = "re-callback://";
	private static final String  STATE_SCHEME = "re-state://";
	private static final String UTF_8 = "UTF-8";
	public static final float raid = 0.1f;
	private String mContents;

	private long startClickTime=0L;
	private OnElementClickListener onElementClick;
	private View.OnClickListener onClickListener;
	/**
	 * Lists that onTagClick searches to turn a clicked URL into a position; setDocHtml replaces
	 * them, and the listener receives the same list object held here.
	 */
	private List<String> imgUrls = new ArrayList<>();
	private List<String> aUrls = new ArrayList<String>();

	/**
	 * 页面加载完毕后才能执行js
	 */
	private boolean isReady = false;
	private Handler handler = new Handler();
	private AfterInitialLoadListener mLoadListener;

	/**
	 * Both constructors run initWebViewSet, so settings, client, bridge and touch handling exist
	 * before any content is loaded.
	 */
	public HtmlWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWebViewSet();
	}

	public HtmlWebView(Context context) {
		super(context);
		initWebViewSet();
	}
	
	/**
	 * Called after every finished page with the new isReady value, that is, whether exec calls can
	 * now reach the page.
	 */
	public interface AfterInitialLoadListener {
		void onAfterInitialLoad(boolean isReady);
	}
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebViewSet(){	
		this.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		this.setDrawingCacheEnabled(false);
		final WebSettings s = this.getSettings();
		s.setLoadWithOverviewMode(true);
		s.setJavaScriptEnabled(true);
        s.setDefaultTextEncodingName("UTF-8");

        s.setBlockNetworkImage(false);// 允许加载网络图片
        s.setSupportZoom(false);// 关闭webview默认的缩放
        s.setJavaScriptEnabled(true);// 开启js支持
        s.setAllowFileAccess(true);// 允许访问文件
        s.setCacheMode(WebSettings.LOAD_DEFAULT);// 保存缓存,若缓存已经过期,则重新下载,若没有过期,则使用本地缓存
        s.setDomStorageEnabled(true);// 设置使用dom storage
        s.setDatabaseEnabled(true);// 启用数据库
        // Database and app-cache directories come from the application context, under app-private
        // storage, so no Activity is referenced.
        s.setDatabasePath(getContext().getApplicationContext().getDir("db", Context.MODE_PRIVATE).getPath());// 设置数据库路径
        s.setAppCacheEnabled(true);// 启用Application Caches API
        s.setAppCachePath(getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());// 设置appCache缓存路径
        // 1024 * 1024 * 25 = 26,214,400 bytes.
        s.setAppCacheMaxSize(1024 * 1024 * 25);// Application Caches缓存空间大小, 25M
        s.setRenderPriority(WebSettings.RenderPriority.HIGH);// 设置渲染优先级
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            s.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

		// The first client has no listener; setOnHtmlWebViewListener later swaps in a client that
		// has one.
		setWebViewClient(new HtmlWebViewClient(null));
		addJavascriptInterface(new HtmlJavascriptInterface(), JS_NAME);
		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The press time is recorded on ACTION_DOWN. On ACTION_UP the press counts as a
				// click only if an OnClickListener is set and the press was short. Every other
				// case returns false, so the WebView still handles scrolling and links.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					startClickTime = System.currentTimeMillis();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (onClickListener == null) {
						return false;
					}
					// Example: down at 1000 ms and up at 1150 ms gives 150 < 200, so onClick fires
					// and the event is consumed; up at 1250 ms is ignored.
					if (System.currentTimeMillis() - startClickTime < 200) {
						onClickListener.onClick(HtmlWebView.this);
						return true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * The listener is stored instead of passed to super, so clicks reach it only through the timed
	 * touch listener above.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		this.onClickListener = l;
	}

	public void setOnElementClick(OnElementClickListener onElementClick) {
		this.onElementClick = onElementClick;
	}

	/**
	 * Null data is ignored. Otherwise the lists used for click matching are replaced before
	 * loading. The HTML loads with no base URL, so relative asset paths are not resolved the way
	 * they are in loadDataWithHtml.
	 */
	public void setDocHtml(HtmlParseData data) {
		if (data == null) {
			return;
		}
		htmlText = data.getDocHtml();
		imgUrls = data.getImgUrls();
		aUrls = data.getAUrls();
		loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null);
	}

	/**
	 * 设置占位图
	 * @param url
	 */
	public void setPlaceholderImage(String url) {
		// The field is static, so the new placeholder applies to every instance. The replacement
		// script matches images against whatever value it holds when a page finishes.
		defaultImage = url;
	}

    /**
     * 设置监听
     */
	public void setOnHtmlWebViewListener(OnHtmlWebViewListener onWebViewListener){
        // Registering the interface again under the same name replaces the earlier bridge object.
        setWebViewClient(new HtmlWebViewClient(onWebViewListener));
        addJavascriptInterface(new HtmlJavascriptInterface(), JS_NAME);
    }

    /**
     * 加载html内容，图片先用占位图替换
     */
	public void loadDataWithHtml(String htmlText){
		this.htmlText = htmlText;
		loadDataWithBaseURL(baseUrl, HtmlUtils.getNewContent(htmlText, defaultImage), mineType, null, null);
	}

	/**
	 * （非Javascript）获取当前图片url列表
	 * @return 图片地址列表
	 */
	public String[] getImageUrls(){
		return HtmlUtils.getImageUrls(htmlText);
	}
	public String[] getImageUrls(String html){
		return HtmlUtils.getImageUrls(html);
	}

	private class HtmlWebViewClient extends WebViewClient {

		private OnHtmlWebViewListener listener;
		
		public HtmlWebViewClient(OnHtmlWebViewListener listener){
			this.listener = listener;

		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
		}
		
		@Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			// Image URLs are answered by the WebViewImageLoad singleton; every other request falls
			// through to normal network loading.
			if(WebViewImageLoad.isImgUrl(url)) {
				return WebViewImageLoad.getInstance().loadImage(url);
			} else {
				return super.shouldInterceptRequest(view, url);
			}
        }
		
		@Nullable
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        	String url;
        	// A missing URI is treated as an empty string so isImgUrl always gets a non-null
        	// argument.
        	if (request.getUrl() == null) {
        		url = "";
			} else {
				url = request.getUrl().toString();
			}
			if(WebViewImageLoad.isImgUrl(url)) {
				return WebViewImageLoad.getInstance().loadImage(url);
			} else {
				return super.shouldInterceptRequest(view, request);
			}
        }

		@Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			// Every navigation is loaded in this same view and reported as handled, so no other
			// app is asked to open it.
			webView.loadUrl(url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            webView.loadUrl(request.getUrl().toString());
            return true;
        }
        
        @Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	view.getSettings().setJavaScriptEnabled(true);
        	if(listener != null){
        		listener.onPageStarted();
        	}
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// 设置JS可用
			view.getSettings().setJavaScriptEnabled(true);
			// 取消图片阻塞
			view.getSettings().setBlockNetworkImage(false);
			// 设置是否自动加载图片资源
			if (!view.getSettings().getLoadsImagesAutomatically()) {
				view.getSettings().setLoadsImagesAutomatically(false);
			}
			super.onPageFinished(view, url);
			// isReady is recomputed on each finish and is true only when the finished URL equals
			// setup_html, ignoring case. Content loaded from a string therefore leaves it false.
			isReady = url.equalsIgnoreCase(setup_html);
			if (mLoadListener != null) {
				mLoadListener.onAfterInitialLoad(isReady);
			}
			// Placeholders are replaced before click handlers are attached, so each handler
			// reports the real image address as this.src.
			replaceImageUrl(view);
			addImageClickListener(view);
			if(listener != null){
        		listener.onPageFinished();
        	}
			// After 500 ms the page is asked for document.body.scrollHeight, which it passes to
			// resize. This only happens while the context is an Activity that is neither finishing
			// nor destroyed.
			view.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(getContext() == null) {
						return;
					}
					if(!(getContext() instanceof Activity)) {
						return;
					}
					if (!((Activity) getContext()).isFinishing() && !((Activity) getContext()).isDestroyed()) {
						loadUrl("javascript:" + JS_NAME + ".resize(document.body.scrollHeight)");
					}
				}
			}, 500);
		}
        
        /**把占位图替换为alt中的图片地址 */
        private void replaceImageUrl(WebView view){
        	// For each img whose src contains defaultImage, src is set to its alt text, so content
        	// loaded with placeholders must carry the real address in alt. Other images keep their
        	// src.
        	view.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\");  " 
        						+ "        window." + JS_NAME + ".log(objs.length);"
						        + "for(var i=0;i<objs.length;i++) " 
						        + " {    "
						        + " if(objs[i].src.indexOf(\"" + defaultImage + "\")<0) {" 
						        + "     } else {"
						        + "         objs[i].src = objs[i].alt;"
						        + "} } })()");
        	
        }
        
        /**添加图片点击事件 */
        private void addImageClickListener(WebView view){
        	// The immediately invoked function captures i per element, so each handler reports its
        	// own position rather than the final loop value.
        	view.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\");"
        			+ " for(var i=0;i<objs.length;i++)  {" 
        			+ "    objs[i].onclick=(function(idx){ return function()  {" 
        			+ "      window." + JS_NAME + ".onTagClick(this.src, " + HtmlParseData.TYPE_IMG+ ", idx);" 
        			+ "      }; })(i); } })()");
        }
	}

	/**
	 * Methods here are called by page scripts on a WebView background thread, not the UI thread.
	 */
	private class HtmlJavascriptInterface{
		
		@JavascriptInterface
		public void onTagClick(String url, int type, int index){
			if (url == null) {
				url = "";
			}
			if(onElementClick != null){
				List<String> list = null;
				if(type == TYPE_IMG){
					list = imgUrls;
				} else if(type == TYPE_LINK){
					list = aUrls;
				}
				if (null != list) {
					for (int i = 0; i < list.size(); i++) {
						String listUrl = list.get(i);
						if (listUrl == null) {
							listUrl = "";
						}
						try {
							if (url.trim().equals(listUrl.trim()) || Uri.parse(url).getPath().equals(Uri.parse(listUrl).getPath())) {
								// The first matching entry's position replaces the index sent from
								// the script. If nothing matches, the script's own index is kept.
								index = i;
								break;
							}
						} catch (Exception e){
							e.printStackTrace();
						}
					}
				}
				onElementClick.onElementClick(url, type, index, list);
			}	
		}

		@JavascriptInterface
		public void openImage(String clickurl) {
			//点击图片
			String[] imgs = getImageUrls();
			for (int i = 0; i < imgs.length; i++) {
				if (clickurl.equals(imgs[i])) {
					return;
				}
			}
		}
		@JavascriptInterface
		public void log(final String str){
			
		}

		@JavascriptInterface
		public void resize(final int height) {
			if(getContext() == null) {
				return;
			}
			if(!(getContext() instanceof Activity)) {
				return;
			}
			((Activity)getContext()).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(getContext() == null) {
						return;
					}
					// Setting the current layout params again requests a new layout pass. It runs
					// on the UI thread because the bridge call arrived on another thread.
					if (!((Activity) getContext()).isFinishing() && !((Activity) getContext()).isDestroyed()) {
						ViewGroup.LayoutParams params = getLayoutParams();
						setLayoutParams(params);
					}
				}
			});
		}
	}

	/**
	 * 图片加载地址的key前缀
	 */
	public String getLoadImgKey() {
		return "default_logo.png?mddImageUrl=";
	}

    /**
	 * 不会滚动网页浏览
	 */
	@Override
	public void scrollTo(int x, int y) {
		// Scroll requests are forced to 0,0, so the content never scrolls inside this view.
		super.scrollTo(0, 0);
	}

	/**
	 * 终止webview的所有活动，在activity的onDestroy()时使用
	 */
	@SuppressWarnings("deprecation")
	public void clearWebView() {
		// Clients are detached and JavaScript is turned off first, so no callbacks or bridge calls
		// arrive during teardown. The view is removed from its parent before destroy() is called.
		// Any exception is printed and swallowed.
		try {
			this.setWebChromeClient(null);
			this.setWebViewClient(null);
			this.getSettings().setJavaScriptEnabled(false);
			this.clearCache(true);
			this.loadUrl("about:blank");
			this.stopLoading();
			if (this.getHandler() != null) {
				this.getHandler().removeCallbacksAndMessages(null);
			}
			this.removeAllViewsInLayout();
			this.removeAllViews();
			ViewGroup vg = (ViewGroup) (this.getParent());
			if (vg != null) {
				vg.removeView(this);
			}
			this.setWebChromeClient(null);
			this.setWebViewClient(null);
			this.setTag(null);
			this.clearHistory();
			this.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@SuppressLint("NewApi")
	public void onResume() {
		// pauseTimers and resumeTimers act on every WebView in the process, not just this one.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			super.onResume();
		}
		resumeTimers();
	}
	
	@SuppressLint("NewApi")
	public void onPause() {
		pauseTimers();//暂停所有webview的layout, parsing, JavaScript timer
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			super.onPause();
		}
	}

	@Override
	public int getLayerType() {
		return super.getLayerType();
	}

	@Override
	public void setLayerType(int layerType, Paint paint) {
		super.setLayerType(layerType, paint);
	}

	/**
	 * 设置页面数据加载完毕时的监听
	 * @param mLoadListener
	 */
	public void setOnInitialLoadListener(AfterInitialLoadListener mLoadListener) {
		this.mLoadListener = mLoadListener;
	}

	/*
    JSCode
    */
	public void setShowHtml(String html) {
		if (html == null) {
			html = "";
		}
		try {
			// The HTML is percent-encoded so quotes and line breaks cannot end the single-quoted
			// script string. mContents is updated even if encoding throws.
			exec("javascript:News.setShowHtml('" + URLEncoder.encode(html, UTF_8) + "');");
		} catch (UnsupportedEncodingException e) {
		}
		this.mContents = html;
	}

	public void setImageClickListener() {
		try {
			exec("javascript:News.setImageClick();");
		} catch (Exception e) {
		}
	}

	public void setShowPadding(int leftPx, int topPx, int rightPx, int bottomPx) {
		super.setPadding(leftPx, topPx, rightPx, bottomPx);
		// The padding is applied both to the view itself and to the page, as CSS pixel values.
		exec("javascript:News.setShowPadding('"+ leftPx + "px', '" + topPx + "px', '" + rightPx + "px', '"+ bottomPx + "px');");
	}

	@Override
	public void setBackground(Drawable d) {
		// The drawable is rendered to a PNG data URL and applied as the page background; the
		// view's own background is not set here.
		Bitmap bitmap = toBitmap(d);
		String base64 = toBase64(bitmap);
		// Only a bitmap created by toBitmap is recycled; a BitmapDrawable's bitmap still belongs
		// to that drawable.
		if (!(d instanceof BitmapDrawable)) bitmap.recycle();
		exec("javascript:News.setBackgroundImage('url(data:image/png;base64,"
				+ base64 + ")');");
	}

	public void setBackground(String s) {
		exec("javascript:News.setBackgroundImage('" + "url("
				+ s + ")" + "');");
	}

	public void scrollLoadImg() {
		exec("javascript:News.scrollLoadImg();");
	}

	public void setLoadImgError() {
		exec("javascript:News.setLoadImgError();");
	}

	public void scrollLoadItemImg(int i, int num) {
		exec("javascript:News.scrollLoadItemImg(" + i + "," + num + ");");
	}

	/** 页面未就绪时每100ms重试一次 */
	protected void exec(final String trigger) {
		// Until isReady is true, the call is posted again every 100 ms, with the same script each
		// time.
		if (isReady) {
			load(trigger);
		} else {
			postDelayed(new Runnable() {
				@Override
				public void run() {
					exec(trigger);
				}
			}, 100);
		}
	}

	private void load(String trigger) {
		// evaluateJavascript is available from API 19; older versions run the script by loading it
		// as a javascript: URL.
		if (Build.VERSION.SDK_INT >= 19) {
			evaluateJavascript(trigger, null);
		} else {
			loadUrl(trigger);
		}
	}

	private String convertHexColorString(int color) {
		// The alpha byte is masked off: 0x80FF8800 becomes "#FF8800".
		return String.format("#%06X", (0xFFFFFF & color));
	}

	public static Bitmap toBitmap(Drawable d) {
		if (d instanceof BitmapDrawable)
			return ((BitmapDrawable) d).getBitmap();

		// A size of zero or less falls back to 1, so a drawable with no intrinsic size, such as a
		// plain color, becomes a 1x1 bitmap of that color.
		Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth() > 0 ? d
						.getIntrinsicWidth() : 1,
				d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 1,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);

		d.setBounds(0,0,canvas.getWidth(),canvas.getHeight());
		d.draw(canvas);

		return b;
	}

	public static String toBase64(Bitmap b) {
		ByteArrayOutputStream b_out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument has no effect. NO_WRAP keeps the output on one
		// line so it fits inside a single-quoted script string.
		b.compress(Bitmap.CompressFormat.PNG, 100, b_out);
		String base64 = Base64.encodeToString(b_out.toByteArray(),
				Base64.NO_WRAP);
		return base64;
	}

	private WebResourceResponse loadImage(String url, WebResourceResponse response) {
		return null;
	}
}
