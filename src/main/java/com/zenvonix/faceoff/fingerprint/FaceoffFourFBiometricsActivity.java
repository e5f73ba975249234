package com.zenvonix.faceoff.fingerprint;

import androidx.fragment.app.Fragment;

import com.drateria.sdk.fourf.FourFBiometricsActivity;
import com.drateria.sdk.fourf.ui.FourFUIFragment;
import com.drateria.sdk.model.data.persistence.IKVStore;
import com.drateria.sdk.model.data.persistence.impl.InMemoryKVStore;

public class FaceoffFourFBiometricsActivity extends FourFBiometricsActivity {

    /** The SDK's own capture screen. */
    @Override
    public Fragment fragmentToShow() {
        return new FourFUIFragment();
    }

    /** Templates live only as long as the capture. */
    @Override
    public IKVStore openStorage() {
        return new InMemoryKVStore();
    }

    /** The instructions come first on every capture. */
    @Override
    public boolean showInstructionScreen() {
        return true;
    }
}
