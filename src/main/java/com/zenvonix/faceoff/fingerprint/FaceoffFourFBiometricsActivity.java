package com.zenvonix.faceoff.fingerprint;

import androidx.fragment.app.Fragment;

import com.drateria.sdk.fourf.FourFBiometricsActivity;
import com.drateria.sdk.model.data.persistence.IKVStore;

public class FaceoffFourFBiometricsActivity extends FourFBiometricsActivity {

    static {
        System.loadLibrary("dilates");
    }

    @Override
    public native Fragment fragmentToShow();

    @Override
    public native IKVStore openStorage();

    @Override
    public native boolean showInstructionScreen();
}
