/*
 * Builds the finger selection layout in code, tags each view, then looks the views up by tag into
 * public fields that FingerSelectionActivity reads. onCreateView calls initView before returning,
 * and initView hands the fragment to the activity, so the listeners are attached as soon as the
 * views exist. onDestroyView clears the fields so the fragment holds no views after its layout is
 * gone.
 */
package com.drateria.sdk.fingerselector;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drateria.sdk.support.base.VeridiumBaseFragment;

public class FingerSelectionFragment extends VeridiumBaseFragment {
    public Button btn_next;
    public Button btn_cancel;
    public ImageView iv_hand;
    public ImageView iv_thumb;
    public ImageView iv_index;
    public ImageView iv_middle;
    public ImageView iv_ring;
    public ImageView iv_little;
    public ImageView switchHands;


    /**
     * initView assigns the finger fields by index from this array, so its order decides which view
     * each field gets.
     */
    private static final String[] FINGER_TAGS = {"iv_thumb", "iv_index", "iv_middle", "iv_ring", "iv_little"};

    /** A row of the five fingers over the hand, the hand switch, then Cancel and Next. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout fingers = new LinearLayout(context);
        // This is 64 dp in pixels. With density 2.0, size is 128, so the fingers are 256 pixels
        // tall with 16-pixel side margins.
        int size = (int) (context.getResources().getDisplayMetrics().density * 64);
        for (String tag : FINGER_TAGS) {
            ImageView finger = new ImageView(context);
            finger.setTag(tag);
            finger.setBackgroundColor(Color.rgb(0xF0, 0xC0, 0x90));
            // Zero width with weight 1 splits the row equally among the five fingers.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size * 2, 1f);
            params.setMargins(size / 8, 0, size / 8, 0);
            fingers.addView(finger, params);
        }
        layout.addView(fingers);
        ImageView hand = new ImageView(context);
        hand.setTag("iv_hand");
        hand.setBackgroundColor(Color.rgb(0xE0, 0xA8, 0x78));
        // The hand fills the full width and is as tall as the fingers.
        layout.addView(hand, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size * 2));
        ImageView switchHand = new ImageView(context);
        switchHand.setTag("switchHands");
        switchHand.setBackgroundColor(Color.DKGRAY);
        // The hand switch is a square, size pixels on each side.
        layout.addView(switchHand, new LinearLayout.LayoutParams(size, size));
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setTag("btn_cancel");
        cancel.setText(android.R.string.cancel);
        Button next = new Button(context);
        next.setTag("btn_next");
        next.setText("Next");
        // Cancel and Next share the bottom row equally.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(next, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        layout.addView(buttons);
        // initView runs before the layout is returned, so the activity's callback fires during
        // onCreateView.
        initView(layout);
        return layout;
    }

    /** Finds the views by tag and tells the activity they are ready. */
    @Override
    public void initView(View layout) {
        iv_hand = layout.findViewWithTag("iv_hand");
        iv_thumb = layout.findViewWithTag(FINGER_TAGS[0]);
        iv_index = layout.findViewWithTag(FINGER_TAGS[1]);
        iv_middle = layout.findViewWithTag(FINGER_TAGS[2]);
        iv_ring = layout.findViewWithTag(FINGER_TAGS[3]);
        iv_little = layout.findViewWithTag(FINGER_TAGS[4]);
        switchHands = layout.findViewWithTag("switchHands");
        btn_cancel = layout.findViewWithTag("btn_cancel");
        btn_next = layout.findViewWithTag("btn_next");
        // Only a FingerSelectionActivity host gets the callback; under any other host the views
        // are found but no listeners are set.
        if (getActivity() instanceof FingerSelectionActivity) {
            ((FingerSelectionActivity) getActivity()).onFingerSelectionFragmentReady(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Nulling each field after super means this fragment keeps no reference to any view of the
        // destroyed layout.
        super.onDestroyView();
        btn_next = null;
        btn_cancel = null;
        iv_hand = null;
        iv_thumb = null;
        iv_index = null;
        iv_middle = null;
        iv_ring = null;
        iv_little = null;
        switchHands = null;
    }
}
