package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.nortenix.common.activity.Event;
import com.xwray.groupie.ViewHolder;

/**
 * Observer that passes each emitted Event, together with the helper, holder, message and views
 * captured at creation, to GiftItemLeftHelper's static handler. The constructor arguments fill helper
 * to imgGiftBannerIcon in order, and onChanged forwards them in that same order.
 */
public final /* synthetic */ class GiftItemLeftHelperObserver implements Observer {
    public final /* synthetic */ GiftItemLeftHelper helper;
    public final /* synthetic */ ViewHolder viewHolder;
    public final /* synthetic */ UIGiftMessage giftMessage;
    public final /* synthetic */ ImageView ivLogo;
    public final /* synthetic */ TextView tvExpiryTime;
    public final /* synthetic */ TextView tvFromName;
    public final /* synthetic */ View layoutContainer;
    public final /* synthetic */ View lytBanner;
    public final /* synthetic */ ImageView imgGiftBannerIcon;

    public /* synthetic */ GiftItemLeftHelperObserver(GiftItemLeftHelper helper, ViewHolder viewHolder, UIGiftMessage giftMessage, ImageView ivLogo, TextView tvExpiryTime, TextView tvFromName, View layoutContainer, View lytBanner, ImageView imgGiftBannerIcon) {
        this.helper = helper;
        this.viewHolder = viewHolder;
        this.giftMessage = giftMessage;
        this.ivLogo = ivLogo;
        this.tvExpiryTime = tvExpiryTime;
        this.tvFromName = tvFromName;
        this.layoutContainer = layoutContainer;
        this.lytBanner = lytBanner;
        this.imgGiftBannerIcon = imgGiftBannerIcon;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value that is not an Event fails this cast with ClassCastException.
        GiftItemLeftHelper._lambda$jqGvVBc6lgc5zZ38sWLG8Owyw4g(this.helper, this.viewHolder, this.giftMessage, this.ivLogo, this.tvExpiryTime, this.tvFromName, this.layoutContainer, this.lytBanner, this.imgGiftBannerIcon, (Event) obj);
    }
}
