/*
 * Paints a keyboard view by hand. onDraw fills the canvas with the keyboard background colour,
 * then walks the keys in getKeys order. For each key it draws a button background, then either the
 * key's label in a bold Urdu font or its icon centred inside the key. Label height depends on the
 * key's first code and, for one code, on whether the key comes after the tenth in the list. The
 * same two Paint objects are reused on every draw.
 */
package com.nortenix.keyboards;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import co.weldania.core.R;

public class CustomKeyboardView extends KeyboardView{
    public Context context;
    /**
     * paint draws key labels; myPaint only fills the background.
     */
    public Paint paint;

    public Paint myPaint;



    public CustomKeyboardView(Context context,AttributeSet attrs){
        super(context,attrs);

        this.context = context;
        paint = new Paint();
        myPaint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {


        myPaint.setColor(getResources().getColor(R.color.keyboardBackground));
        canvas.drawPaint(myPaint);

        // count is the 1-based position of the current key, used only to treat keys after the
        // tenth differently for code -110.
        int count = 0;
        Keyboard keyboard = getKeyboard();
        for ( Keyboard.Key key: keyboard.getKeys()){
            count = count+1;
            // Font, alignment, size and colour are reset on the shared paint for every key, so all
            // labels share one style.
            Typeface typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.urdu), Typeface.BOLD);
            paint.setTextAlign(Paint.Align.CENTER);
            int fontSize = getResources().getDimensionPixelSize(R.dimen._20sdp);

            paint.setTextSize(fontSize);
            paint.setColor(Color.BLACK);

            paint.setTypeface(typeface);
            if (key.label!=null){

                Drawable someDrawable = getResources().getDrawable(com.nortenix.app.R.drawable.keyboard_button);

                // The button background fills the key's full rectangle before the label is drawn
                // over it.
                someDrawable.setBounds(key.x , key.y, key.x + key.width, key.y + key.height);
                someDrawable.draw(canvas);

                // Labels are drawn at a baseline y. For keys whose first code is -110, the
                // baseline sits a fifth of the key height below centre. After the tenth key it is
                // raised again by a padding dimension. Other labels sit a fifth above centre. For
                // example, y 0 and height 100 gives a baseline of 70 for -110 and 30 otherwise.
                if (key.codes[0] == -110) {
                    if (count > 10) {
                        int padding = getResources().getDimensionPixelSize(R.dimen._5sdp);
                        canvas.drawText(key.label.toString(), key.x + (key.width / 2), key.y + (key.height / 2) + (float) (key.height * 0.2) - padding, paint);
                    } else {
                        canvas.drawText(key.label.toString(), key.x + (key.width / 2), key.y + (key.height / 2) + (float) (key.height * 0.2), paint);
                    }
                } else {
                    canvas.drawText(key.label.toString(), key.x + (key.width / 2), key.y + (key.height / 2) - (float) (key.height * 0.2), paint);
                }
            } else {



                    Drawable someDrawable = getResources().getDrawable(com.nortenix.app.R.drawable.keyboard_button);

                if(key.codes[0] == -107){
                    someDrawable = getResources().getDrawable(com.nortenix.app.R.drawable.keyboard_button);

                }

                someDrawable.setBounds(key.x , key.y, key.x + key.width, key.y + key.height);
                someDrawable.draw(canvas);

                // icon takes 55% of the key width and 60% of its height, centred
                int iconWidth = (int)(key.width*(0.55));
                int iconHeight = (int)(key.height * 0.6);

                // Each side is inset by half of the space left beside the icon. For width 100,
                // iconWidth is 55 and the inset is 22, so the icon spans x+22 to x+78.
                int offsetLeft =(int) (key.width - iconWidth )/2;
                // Same centring vertically: for height 100 the icon is 60 tall and inset by 20 on
                // top and bottom.
                int offsetTop =(int) (key.height - iconHeight )/2;

                // Every key without a label must carry an icon, since it is used here without a
                // null check.
                Drawable icon = key.icon;
                icon.setBounds(key.x+offsetLeft, key.y+offsetTop, key.x+key.width-offsetLeft ,key.y+key.height-offsetTop);

                key.icon.draw(canvas);
            }

        }

    }
}
