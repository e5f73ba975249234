package com.nortenix.app.kotlin.common.activity;

import android.webkit.DownloadListener;

public final class _$$Lambda$CommonWebViewActivity$b91RopLEFCwfbro8wYnHp76DlyU implements DownloadListener {
    public final CommonWebViewActivity f$0;

    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$CommonWebViewActivity$b91RopLEFCwfbro8wYnHp76DlyU(CommonWebViewActivity commonWebViewActivity) {
        this.f$0 = commonWebViewActivity;
    }

    /**
     * WebView invokes this when a link leads to a download instead of a page to render.
     */
    @Override
    public final native void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
