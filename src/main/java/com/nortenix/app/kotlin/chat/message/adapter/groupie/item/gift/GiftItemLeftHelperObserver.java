package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.nortenix.common.activity.Event;
import com.xwray.groupie.ViewHolder;

/**
 * Observer that passes each emitted Event, together with the helper, holder, message and views
 * captured at creation, to GiftItemLeftHelper's static handler. The constructor arguments fill f$0
 * to f$8 in order, and onChanged forwards them in that same order.
 */
public final /* synthetic */ class GiftItemLeftHelperObserver implements Observer {
    public final /* synthetic */ GiftItemLeftHelper f$0;
    public final /* synthetic */ ViewHolder f$1;
    public final /* synthetic */ UIGiftMessage f$2;
    public final /* synthetic */ ImageView f$3;
    public final /* synthetic */ TextView f$4;
    public final /* synthetic */ TextView f$5;
    public final /* synthetic */ View f$6;
    public final /* synthetic */ View f$7;
    public final /* synthetic */ ImageView f$8;

    public /* synthetic */ GiftItemLeftHelperObserver(GiftItemLeftHelper giftItemLeftHelper, ViewHolder viewHolder, UIGiftMessage uIGiftMessage, ImageView imageView, TextView textView, TextView textView2, View view, View view2, ImageView imageView2) {
        this.f$0 = giftItemLeftHelper;
        this.f$1 = viewHolder;
        this.f$2 = uIGiftMessage;
        this.f$3 = imageView;
        this.f$4 = textView;
        this.f$5 = textView2;
        this.f$6 = view;
        this.f$7 = view2;
        this.f$8 = imageView2;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value that is not an Event fails this cast with ClassCastException.
        GiftItemLeftHelper._lambda$jqGvVBc6lgc5zZ38sWLG8Owyw4g(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, (Event) obj);
    }
}
