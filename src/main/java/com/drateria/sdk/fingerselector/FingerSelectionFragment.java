package com.drateria.sdk.fingerselector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.drateria.sdk.support.base.VeridiumBaseFragment;

/**
 * Holds the hand image, the five finger images, the hand switch and the next and cancel buttons.
 * These fields are public so the activity can use them directly.
 */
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

    static {
        // Must load before the native view lifecycle methods below are called.
        System.loadLibrary("dilates");
    }

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void initView(View layout);

    @Override
    public native void onDestroyView();
}
