/* Stand-in for com.kevalpatel2106:emoticongifkeyboard (not served): only the members this app calls. */
package com.kevalpatel2106.emoticongifkeyboard.emoticons;

import androidx.annotation.NonNull;

/** One emoticon, known by its unicode text; two emoticons are equal when that text is. */
public class Emoticon {

    private final String unicode;

    public Emoticon(@NonNull String unicode) {
        this.unicode = unicode;
    }

    @NonNull
    public String getUnicode() {
        return unicode;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Emoticon && unicode.equals(((Emoticon) o).unicode);
    }

    @Override
    public int hashCode() {
        return unicode.hashCode();
    }
}
