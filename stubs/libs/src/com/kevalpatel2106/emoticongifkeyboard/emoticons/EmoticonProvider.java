/* Stand-in for com.kevalpatel2106:emoticongifkeyboard (not served): only the members this app calls. */
package com.kevalpatel2106.emoticongifkeyboard.emoticons;

/** Says which emoticons can be shown. */
public interface EmoticonProvider {

    boolean hasEmoticonIcon(String unicode);
}
