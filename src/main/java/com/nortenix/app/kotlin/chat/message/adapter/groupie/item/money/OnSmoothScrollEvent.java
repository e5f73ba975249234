/*
 * Callback that receives one int value for a scroll event.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.money;

public interface OnSmoothScrollEvent {
    void onScrollEventReceived(int i);
}
