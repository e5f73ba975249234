/* Stand-in for com.theartofdev.edmodo:android-image-cropper (not served): only the members this app calls. */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image view of the rotate screen; the app uses no cropping member of it. */
public class CropImageView extends AppCompatImageView {

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
