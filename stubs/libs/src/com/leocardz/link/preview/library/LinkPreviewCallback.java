/* Stand-in for com.leocardz:link-preview (not served): only the members this app calls. */
package com.leocardz.link.preview.library;

/** Told on the main thread before a preview is fetched and when it is done. */
public interface LinkPreviewCallback {

    void onPre();

    /** finished is true with the page's content, false (content null) when the page couldn't be read. */
    void onPos(SourceContent sourceContent, boolean finished);
}
