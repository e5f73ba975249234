/*
 * Formats a count of seconds as zero-padded minutes and seconds text.
 */
package com.nortenix.app.common.media.utils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Utils {


    /**
     * Splits with whole-minute truncation: 125 gives 2 and 5, printed as 02:05, and 3725 gives
     * 62:05 because minutes never roll into hours.
     */
    public static String formatTimeSecondsToMinutes(int seconds) {
        long minutes = TimeUnit.SECONDS.toMinutes(seconds);
        long remainingSeconds = seconds - TimeUnit.MINUTES.toSeconds(minutes);


        seconds = (int) TimeUnit.SECONDS.toSeconds(remainingSeconds);


        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
