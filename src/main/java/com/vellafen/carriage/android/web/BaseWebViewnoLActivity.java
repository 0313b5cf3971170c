/*
 * Subclasses must call initWebView with their WebView before loadUrl, because loadUrl uses the
 * stored view. pageUrl is written by loadUrl and onPageStarted and read by isOwnPage; it is
 * volatile so reads on other threads see the latest write. A file request from the page goes
 * through chooseFile and the bottom dialog to the camera (after a permission prompt if needed) or
 * the album. It ends in answerFile, which hands the page one Uri or null and clears the pending
 * callback.
 */
package com.vellafen.carriage.android.web;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.androidybp.basics.configuration.BaseProjectUrl;
import com.androidybp.basics.ui.base.ProjectBaseActivity;
import com.lxj.xpopup.XPopup;
import com.vellafen.carriage.android.dialog.VueActivityChooseFileBottomDialog;
import com.vellafen.carriage.android.ui.view.ProgressView;

import java.io.File;

/**
 * WebView screen base without a layout of its own (the subclass calls setContentView): web settings,
 * progress bar, load-finish callback and the page's file chooser (camera or album, VueActivityChooseFileBottomDialog).
 */
public abstract class BaseWebViewnoLActivity extends ProjectBaseActivity {
    /**
     * Request codes for the album pick, the camera capture and the camera permission prompt;
     * onActivityResult and onRequestPermissionsResult match on them.
     */
    private static final int REQ_FILE = 0x7A1, REQ_CAMERA = 0x7A2, REQ_CAMERA_PERMISSION = 0x7A3;
    private WebView webView;
    private OnLoadFinishCallback onLoadFinishCallback;
    /**
     * The page's pending file request. WebView needs an answer, even null, before the page can ask
     * again; answerFile nulls it after use so no request is answered twice.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Where the camera writes its photo; it is kept until the capture result comes back.
     */
    private Uri cameraUri;
    private volatile String pageUrl;

    public interface OnLoadFinishCallback {
        void onLoadFinishCallback(boolean loadFinish);
    }

    public void setOnLoadFinishCallback(OnLoadFinishCallback callback) {
        onLoadFinishCallback = callback;
    }

    public void initWebView(WebView webView, ProgressView progressView) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each navigation the page starts, link clicks included, updates pageUrl, so
                // isOwnPage judges the page actually shown and not only the first URL.
                pageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished also runs after a failed main-frame load, so a listener may get
                // false and then true.
                if (onLoadFinishCallback != null) onLoadFinishCallback.onLoadFinishCallback(true);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame errors count; a failing image or script inside the page leaves
                // the load looking successful.
                if (request.isForMainFrame() && onLoadFinishCallback != null) onLoadFinishCallback.onLoadFinishCallback(false);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressView == null) return;
                progressView.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again when a new load restarts
                // progress.
                progressView.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                chooseFile(callback);
                // Returning true tells WebView the request is taken, so this class must answer the
                // callback later.
                return true;
            }
        });
    }

    public void loadUrl(String url) {
        // Set before loading so that isOwnPage is already right before onPageStarted fires.
        pageUrl = url;
        webView.loadUrl(url);
    }

    /** Whether the page shown comes from the app's own server (base_url): only such a page may read the driver's data. */
    protected boolean isOwnPage() {
        String url = pageUrl;
        // A plain prefix test on the whole URL string: it must begin with the configured request
        // address exactly, scheme and host included.
        return url != null && url.startsWith(BaseProjectUrl.getRequestUrl());
    }

    /** Asks for one photo from the camera or the album; cancel (or a new request) answers the pending one empty. */
    private void chooseFile(ValueCallback<Uri[]> callback) {
        // An earlier unanswered request is closed with null first, since WebView keeps only one
        // chooser open.
        answerFile(null);
        filePathCallback = callback;
        new XPopup.Builder(this).asCustom(new VueActivityChooseFileBottomDialog(this, 0, which -> {
            // Choice 0 is the camera and 1 the album; any other value ends the request.
            if (which == 0) takePicture();
            else if (which == 1) startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_FILE);
            else answerFile(null);
        })).show();
    }

    private void takePicture() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission, the capture is retried from onRequestPermissionsResult, and
            // filePathCallback stays pending meanwhile.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQ_CAMERA_PERMISSION);
            return;
        }
        // A timestamped file in the cache directory, exposed under the packageName.fileprovider
        // authority so the camera app can write to it; getUriForFile throws unless the provider's
        // paths cover the cache directory.
        cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(getCacheDir(), "web_" + System.currentTimeMillis() + ".jpg"));
        // The write grant lets the camera app store the photo at cameraUri; the result then need
        // not carry data, so the stored uri is the answer.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION), REQ_CAMERA);
    }

    private void answerFile(Uri uri) {
        // A null uri gives the page null, meaning no file; otherwise it gets a one-element array.
        if (filePathCallback != null) filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        filePathCallback = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_FILE || requestCode == REQ_CAMERA) {
            // A cancelled or failed result answers null. On RESULT_OK the camera answers with
            // cameraUri, even when data is null, and the album with the returned data uri or null.
            answerFile(resultCode != RESULT_OK ? null : requestCode == REQ_CAMERA ? cameraUri : data == null ? null : data.getData());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_CAMERA_PERMISSION) {
            // A grant retries the capture; a denial, or an empty result array when the prompt was
            // interrupted, ends the page's request empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) takePicture();
            else answerFile(null);
        }
    }
}
