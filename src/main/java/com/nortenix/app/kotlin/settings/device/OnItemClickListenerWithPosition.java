/*
 * Callback that receives a clicked item together with its list position.
 */
package com.nortenix.app.kotlin.settings.device;

public interface OnItemClickListenerWithPosition<T> {
    void onItemClickWithPosition(T t, int i);
}
