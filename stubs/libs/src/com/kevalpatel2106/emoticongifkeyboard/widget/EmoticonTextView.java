/* Stand-in for com.kevalpatel2106:emoticongifkeyboard (not served): only the members this app calls. */
package com.kevalpatel2106.emoticongifkeyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.kevalpatel2106.emoticongifkeyboard.emoticons.EmoticonProvider;

/** A TextView that keeps its emoticon provider; emoticons are drawn by the system font. */
public class EmoticonTextView extends AppCompatTextView {

    private EmoticonProvider emoticonProvider;

    public EmoticonTextView(Context context) {
        super(context);
    }

    public EmoticonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EmoticonProvider getEmoticonProvider() {
        return emoticonProvider;
    }

    public void setEmoticonProvider(EmoticonProvider emoticonProvider) {
        this.emoticonProvider = emoticonProvider;
    }
}
