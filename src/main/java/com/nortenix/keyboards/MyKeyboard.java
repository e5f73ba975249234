/*
 * Loads a keyboard layout from XML and then lays its keys out again with a fixed key height taken
 * from a dimension. Each key's row is recovered from its loaded position. The key is then moved to
 * a new y, and the total height that getHeight reports is recomputed from the row count.
 */
package com.nortenix.keyboards;

import android.content.Context;
import android.inputmethodservice.Keyboard;

import co.weldania.core.R;

public class MyKeyboard extends Keyboard {
    public static int keyboardHeight =0;

    public int height;

    public MyKeyboard(Context context, int xmlLayoutResId){
        super(context,xmlLayoutResId);


        this.height = super.getHeight();

        // keyboardHeight is static and shared by all instances. It is set from a dimension when
        // below 100, and again at the end of the constructor.
        if(this.keyboardHeight < 100){
            int keyboardHeight = context.getResources().getDimensionPixelSize(R.dimen._320sdp);
            this.keyboardHeight = keyboardHeight;
        }



        int keyHeight = context.getResources().getDimensionPixelSize(R.dimen._35sdp);

        int padding = context.getResources().getDimensionPixelSize(R.dimen._5sdp);

        int keyHeight1 = super.getKeyHeight();
        int keyVerticalGap = super.getVerticalGap();



        int rows = 0;

        for ( Key key : super.getKeys()){
            key.height = keyHeight;

            // row index of the key in the layout as loaded
            int row = (key.y + keyVerticalGap)/ (keyHeight1+keyVerticalGap);

            // With a loaded key height of 40 and gap 10, a key at y 100 is in row (100+10)/50 = 2.
            // A first-row key resets padding to the gap, and later rows stack below it. With gap
            // 10 and key height 50, row 2 lands at 10 + 100 + 20 = 130.
            if ( row < 1 ){
                padding = (row*keyHeight) +keyVerticalGap;
                key.y = padding;
            }
            else{
                key.y = padding + (row*keyHeight) + (row*keyVerticalGap);
            }
            row = row+1;
            rows = Math.max(rows,row);
        }

        // rows is one more than the highest row index. With 4 rows, key height 50 and gap 10, the
        // height is 10 + 200 + 30 = 240.
        this.height = padding + (rows* keyHeight) + (rows-1)*keyVerticalGap;

        this.keyboardHeight = context.getResources().getDimensionPixelSize(R.dimen._320sdp);
    }

    @Override
    public int getHeight(){
        return height;
    }

    @Override
    public int getKeyHeight(){
        return super.getKeyHeight();
    }

    @Override
    public int getVerticalGap(){
        return super.getVerticalGap();
    }



}
