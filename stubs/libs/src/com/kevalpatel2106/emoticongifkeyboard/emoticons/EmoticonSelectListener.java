/* Stand-in for com.kevalpatel2106:emoticongifkeyboard (not served): only the members this app calls. */
package com.kevalpatel2106.emoticongifkeyboard.emoticons;

public interface EmoticonSelectListener {

    void emoticonSelected(Emoticon emoticon);

    void onBackSpace();
}
