/*
 * Stand-in for BlinkID's RecognizerRunnerFragment: hosts the camera view and the activity's scanning
 * overlay. The host activity must implement ScanningOverlayBinder.
 */
package com.microblink.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.microblink.fragment.overlay.ScanningOverlay;
import com.microblink.view.recognition.RecognizerRunnerView;

public class RecognizerRunnerFragment extends Fragment {

    private ScanningOverlay scanningOverlay;
    private RecognizerRunnerView recognizerRunnerView;

    public interface ScanningOverlayBinder {
        ScanningOverlay getScanningOverlay();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof ScanningOverlayBinder)) {
            throw new ClassCastException(context + " must implement RecognizerRunnerFragment.ScanningOverlayBinder");
        }
        scanningOverlay = ((ScanningOverlayBinder) context).getScanningOverlay();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike BlinkID's fragment, this opens no camera: the view is bare and black, and the
        // overlay is bound to it at once.
        recognizerRunnerView = new RecognizerRunnerView(inflater.getContext());
        scanningOverlay.onRecognizerRunnerViewCreated(recognizerRunnerView);
        return recognizerRunnerView;
    }

    @Override
    public void onDestroyView() {
        recognizerRunnerView = null;
        super.onDestroyView();
    }

    public RecognizerRunnerView getRecognizerRunnerView() {
        return recognizerRunnerView;
    }
}
