/* Stand-in for com.github.qiujayen:sticky-layoutmanager (not served): only the members this app calls. */
package com.jay.widget;

/** Implemented by an adapter (and its items) to tell which positions are headers that stick. */
public interface StickyHeaders {

    boolean isStickyHeader(int position);
}
