/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.fourf.camera.IFourFCamera. */
package com.drateria.sdk.fourf.camera;

import com.drateria.sdk.support.ui.AspectRatioSafeFrameLayout;

/** The camera the 4F engine drives. */
public interface IFourFCamera {
    void openCamera();

    void completeInit();

    void closeCamera();

    boolean getAutoFocusReliable();

    boolean getDistanceFromFocusAccurate();

    boolean getDistanceFromFocusCapable();

    float getFov();

    int[] getFullResolutionList();

    boolean getManualFocusCapable();

    float getMinimumFocusDistance();

    int[] getPreviewResolutionList();

    int getRotation();

    void requestPreviewFixedFocus(float distance_cm);

    void setExposureRegion(float left, float top, float right, float bottom);

    void setFullResolution(int width, int height);

    void setPreviewHolder(AspectRatioSafeFrameLayout previewHolder);

    void setPreviewResolution(int width, int height);

    void startPreviewFrames();

    void stopPreviewFrames();

    void takePicture();

    void takePictureFixedFocus(float distance_cm);
}
