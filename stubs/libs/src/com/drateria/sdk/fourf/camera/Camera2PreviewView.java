/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.fourf.camera.Camera2PreviewView. */
package com.drateria.sdk.fourf.camera;

import android.content.Context;
import android.view.TextureView;

/** The texture the camera preview is drawn on. */
public class Camera2PreviewView extends TextureView {
    public Camera2PreviewView(Context context) {
        super(context);
    }
}
