/*
 * WebView download listener that hands the download URL to the system as an ACTION_VIEW intent.
 * The user agent, content disposition, MIME type and length are all ignored.
 */
package com.nortenix.app.kotlin.common.activity;

import android.webkit.DownloadListener;
import android.content.Intent;
import android.net.Uri;

public final class CommonWebViewActivityDownloadListener implements DownloadListener {
    public final CommonWebViewActivity activity;


    public CommonWebViewActivityDownloadListener(CommonWebViewActivity commonWebViewActivity) {
        this.activity = commonWebViewActivity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // A file (a statement, a receipt) opens in the app that handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Resolving first avoids the ActivityNotFoundException that startActivity would throw.
        // When no app matches, nothing happens.
        if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
            this.activity.startActivity(intent);
        }
    }
}
