/*
 * A WebViewClient that turns WebView page events into PageListener callbacks. It also keeps every
 * navigation inside the same WebView. The pageLoaded and redirected flags work together so that a
 * page left through a link before it finished is not reported as loaded. Example: page A starts, a
 * link to B is overridden before A finishes, so redirected is set. A's finish is then ignored, and
 * B's finish is reported.
 */
package app.web.client;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PageLoadWebViewClient extends WebViewClient {
    public boolean pageLoaded;
    public PageListener pageListener;
    public boolean redirected;
    /**
     * Only a resource whose URL equals this string exactly triggers onResourceLoaded.
     */
    public String resourceUrl;

    public interface PageListener {
        void onError();

        void onPageLoadFinished();

        void onPageLoadStarted();

        void onResourceLoaded();
    }

    public PageLoadWebViewClient(String resourceUrl, PageListener pageListener) {
        this.resourceUrl = resourceUrl;
        this.pageListener = pageListener;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        if (url.equals(this.resourceUrl) && this.pageListener != null) {
            this.pageListener.onResourceLoaded();
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // A finish that follows an overridden redirect is not reported as a completed load
        if (!this.redirected) {
            this.pageLoaded = true;
        }
        if (this.pageLoaded && !this.redirected) {
            if (this.pageListener != null) {
                this.pageListener.onPageLoadFinished();
            }
        }
        // Cleared after each finish, so only the one finish that follows an early override is
        // suppressed.
        this.redirected = false;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        this.pageLoaded = false;
        if (this.pageListener != null) {
            this.pageListener.onPageLoadStarted();
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        if (this.pageListener != null) {
            this.pageListener.onError();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A link taken after the current page finished is an ordinary navigation, not a redirect.
        if (!this.pageLoaded) {
            this.redirected = true;
        }
        this.pageLoaded = false;
        // Returning true stops the WebView's own handling, because the URL is loaded here instead.
        webView.loadUrl(url);
        return true;
    }
}
