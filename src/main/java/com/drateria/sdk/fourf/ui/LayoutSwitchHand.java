/*
 * Builds a two-label LEFT/RIGHT switch in code: a background selector image with a horizontal row
 * of two equal-width labels laid over it. Every constructor runs init, which creates and sizes the
 * views and starts with the left side selected. isLeftHand flips the selection by swapping the
 * label colours and mirroring the background image. set_invisable and set_visable hide or restore
 * the labels and the image together.
 */
package com.drateria.sdk.fourf.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LayoutSwitchHand extends RelativeLayout {

    public ImageView iv_background;
    public TextView tv_right;
    public TextView tv_left;
    public LinearLayout label_layout;

    public LayoutSwitchHand(Context context) {
        super(context);
        init(context);
    }

    private void set_left_selected(){
        tv_left.setTextColor(Color.BLACK);
        tv_right.setTextColor(Color.WHITE);

        // A horizontal scale of -1 mirrors the selector image, so one drawable serves both sides;
        // set_right_selected restores it to 1.
        iv_background.setScaleX(-1);

    }

    private void set_right_selected(){
        tv_left.setTextColor(Color.WHITE);
        tv_right.setTextColor(Color.BLACK);

        iv_background.setScaleX(1);
    }

    public void init(Context context) {
        tv_left = new TextView(context);
        tv_right = new TextView(context);
        iv_background = new ImageView(context);
        label_layout = new LinearLayout(context);
        // Children are added before sizing, because addView gives label_layout RelativeLayout
        // params that the height and width assignments below then modify.
        label_layout.addView(tv_left);
        label_layout.addView(tv_right);
        this.addView(iv_background);
        this.addView(label_layout);
        this.label_layout.setOrientation(LinearLayout.HORIZONTAL);


        // A weight sum of 2 with weight 1 on each label splits the row into two equal halves.
        this.label_layout.setWeightSum(2);
        this.tv_left.setText(R.string.drateria_fourf_left);
        this.tv_right.setText(R.string.drateria_fourf_right);
        this.tv_left.setAllCaps(true);
        this.tv_right.setAllCaps(true);
        tv_left.setGravity(Gravity.CENTER);
        tv_right.setGravity(Gravity.CENTER);
        this.iv_background.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_hand_selector));
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Each size is a dp value times density. At density 2 the row is 340px wide and 60px tall,
        // and each label is given 170px of width.
        int px_300 = (int)(displayMetrics.density * 170);
        int px_30 = (int)(displayMetrics.density * 30);
        this.label_layout.getLayoutParams().height =  px_30;

        int px_170 = (int)(displayMetrics.density * 85);
        this.label_layout.getLayoutParams().width = px_300;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(px_170,px_30);
        layoutParams.weight =1;
        layoutParams.gravity = Gravity.CENTER;
        tv_left.setLayoutParams(layoutParams);
        tv_right.setLayoutParams(layoutParams);
        // Left is the initial state for every constructor.
        set_left_selected();
    }

    public LayoutSwitchHand(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LayoutSwitchHand(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Passing true selects left; passing false selects right.
     */
    public void isLeftHand(boolean side){
        if (side){
            set_left_selected();
        } else {
            set_right_selected();
        }

    }

    public void set_invisable(){
        tv_left.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.INVISIBLE);
        // Hides the background by swapping in a transparent image, and set_visable reloads the
        // selector drawable. Neither method touches scaleX, so the current mirroring survives
        // both.
        iv_background.setImageResource(android.R.color.transparent);

    }

    public void set_visable(){
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        iv_background.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_hand_selector));
    }

}
