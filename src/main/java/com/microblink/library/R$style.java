/*
 * Static helpers that build navigation actions for fixed destination ids, plus one that wraps
 * three counts into a PingEntry keyed by a ping's key; the two static fields are only declared
 * here.
 */
package com.microblink.library;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.microblink.blinkid.secured.SecuredConfig;
import com.microblink.ping.LongTriple;
import com.microblink.ping.Ping;
import com.microblink.ping.PingEntry;
import com.nortenix.app.R;

public final class R$style {
    public static SecuredConfig styleHolder;
    public static String styleName;

    public static NavDirections actionGiftEnvelopesMain() {
        return new ActionOnlyNavDirections(R.id.action_giftEnvelopesMain);
    }

    public static NavDirections actionHowToOperate() {
        return new ActionOnlyNavDirections(R.id.action_howToOperate);
    }

    public static NavDirections actionSubscribeBottomSheetToManageBillers() {
        return new ActionOnlyNavDirections(R.id.action_subscribeBottomSheet_to_manageBillers);
    }

    /**
     * Pairs ping.key with the three values in the given order, in the form PingAggregator sums per
     * key.
     */
    public static PingEntry createPingEntry(Ping ping, long first, long second, long third) {
        return new PingEntry(ping.key, new LongTriple(first, second, third));
    }

    public static NavDirections mainFragment() {
        return new ActionOnlyNavDirections(R.id.mainFragment);
    }
}
