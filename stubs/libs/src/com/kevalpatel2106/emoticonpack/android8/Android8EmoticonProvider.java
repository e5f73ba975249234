/* Stand-in for com.kevalpatel2106:emoticonpack-android8 (not served): only the members this app calls. */
package com.kevalpatel2106.emoticonpack.android8;

import android.graphics.Paint;

import com.kevalpatel2106.emoticongifkeyboard.emoticons.EmoticonProvider;

/** Offers the emoticons the device's own emoji font can draw (no image pack is shipped). */
public class Android8EmoticonProvider implements EmoticonProvider {

    private final Paint paint = new Paint();

    @Override
    public boolean hasEmoticonIcon(String unicode) {
        return unicode != null && !unicode.isEmpty() && paint.hasGlyph(unicode);
    }
}
