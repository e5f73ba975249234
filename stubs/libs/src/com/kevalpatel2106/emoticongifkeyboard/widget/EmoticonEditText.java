/* Stand-in for com.kevalpatel2106:emoticongifkeyboard (not served): only the members this app calls. */
package com.kevalpatel2106.emoticongifkeyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.kevalpatel2106.emoticongifkeyboard.emoticons.EmoticonProvider;

/** An EditText that keeps its emoticon provider; emoticons are drawn by the system font. */
public class EmoticonEditText extends AppCompatEditText {

    private EmoticonProvider emoticonProvider;

    public EmoticonEditText(Context context) {
        super(context);
    }

    public EmoticonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EmoticonProvider getEmoticonProvider() {
        return emoticonProvider;
    }

    public void setEmoticonProvider(EmoticonProvider emoticonProvider) {
        this.emoticonProvider = emoticonProvider;
    }
}
