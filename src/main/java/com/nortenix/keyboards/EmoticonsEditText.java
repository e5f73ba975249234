/*
 * Emoticon-capable text field that records whether the system default keyboard should be used. The
 * flag is read from a boolean layout attribute or set in code.
 */
package com.nortenix.keyboards;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.kevalpatel2106.emoticongifkeyboard.widget.EmoticonEditText;

public class EmoticonsEditText extends EmoticonEditText {
    public boolean keyboardDefault = false;

    public boolean getSystemDefaultKeyboard(){
        return keyboardDefault;
    }

    public void setUseSystemDefault(boolean sys){
        this.keyboardDefault = sys;
    }

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs){
        super(context,attrs);
        // Index 0 is the single attribute in the Keyboards array. It defaults to false when
        // absent, and the array is recycled once read.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R$styleable.Keyboards);
        keyboardDefault = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }



}
