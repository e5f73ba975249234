package com.drateria.sdk.fourf.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.drateria.sdk.fourf.SupportDefinition;
import com.drateria.sdk.model.help.AndroidHelper;
import com.drateria.sdk.support.ui.AspectRatioSafeFrameLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Implements IFourFCamera and also listens for the preview TextureView's SurfaceTexture; most
 * fields below are filled step by step by the setup calls and cleared by closeCamera, so a method
 * called before its setup step finds them null.
 */
@TargetApi(Build.VERSION_CODES.N)
public class FourFCamera2 implements IFourFCamera, TextureView.SurfaceTextureListener {

    /**
     * Upper bound in centimetres on the lens's closest focus distance:
     * isMinimumFocusDistanceSupported rejects a camera that cannot focus at least this near, e.g.
     * a minimum of 4 diopters is 25 cm and fails the 20 cm limit. It is public and mutable, so
     * changing it also changes which camera getBestCameraId selects.
     */
    public static float MAX_FOCUS_DISTANCE_CM = 20;

    private static final String LOGTAG = "FourFCamera2";

    /**
     * Buffer count passed to both ImageReaders in setUpImageReaders; it caps how many images each
     * reader can hold acquired at once.
     */
    private static final int MAX_IMAGES = 3;

    /**
     * With this false, the precapture requests built in begin_pre_catpure and
     * takePictureFixedFocus take the AE_MODE_ON plus FLASH_MODE_TORCH branch instead of the
     * always-flash AE mode.
     */
    private static final boolean USE_FLASH = false;

    private final CameraManager mCameraManager;
    private final Handler mainHandler;
    private final Context mContext;

    /**
     * Chosen once in the constructor by getBestCameraId; null when no camera passes its checks,
     * which openCamera and getManualFocusCapable test for.
     */
    private String mCameraId;
    private CameraDevice mCameraDevice;
    private CameraCharacteristics mCharacteristics;
    /**
     * JPEG still size, set by setFullResolution and read only when setUpImageReaders builds the
     * still reader.
     */
    private Size mFullSize;

    /**
     * Held weakly so this object does not keep the host layout reachable; openCamera and
     * setPreviewResolution skip their UI work once the reference is cleared.
     */
    private WeakReference<AspectRatioSafeFrameLayout> mPreviewHolderRef;
    private Surface mPreviewSurface;
    private Size mPreviewSize;
    private SurfaceTexture mPreviewTexture;
    /**
     * Degrees computed by getRotation; jpegCameraRotation is that value minus 90 and goes into
     * JPEG_ORIENTATION of both full-resolution request builders, staying 0 until getRotation has
     * run.
     */
    private int mCameraSourceRotation;
    private int jpegCameraRotation;

    /**
     * Thread whose handler receives the camera open callback, the capture callbacks and is passed
     * to both tagging queues; created in openCamera and asked to quit in closeCamera.
     */
    private HandlerThread mBackgroundThread;
    private Handler mBackgroundHandler;

    /**
     * Each queue wraps an ImageReader and receives result metadata through addMetadata with a tag;
     * its processing callback gets an image together with a result, request and tag. The preview
     * queue uses CapturePurpose tags, the still queue StillCapturePurpose.
     */
    private ImageTaggingQueue<CapturePurpose> mPreviewImageTaggingQueue;
    private ImageTaggingQueue<StillCapturePurpose> mStillImageTaggingQueue;

    private CameraCaptureSession mCaptureSession;

    /**
     * Single permit, taken in openCamera and given back by openCameraStateCallback once the device
     * opens, disconnects or errors; closeCamera takes the same permit, so it waits for a pending
     * open to settle before closing anything.
     */
    private Semaphore mCameraOpenCloseLock = new Semaphore(1);

    /**
     * Metering rectangle in active-array pixels, set by setExposureRegion; while it is empty the
     * request builders leave AE and AF regions at their template defaults.
     */
    private MeteringRectangle[] meteringRegions = new MeteringRectangle[] {};

    /**
     * Each path gives back the permit taken in openCamera first, so closeCamera can acquire it
     * afterwards. On disconnect or error the device is closed and the field cleared, and an error
     * is also escalated as fatal.
     */
    private final CameraDevice.StateCallback openCameraStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            mCameraOpenCloseLock.release();
            mCameraDevice = cameraDevice;
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            mCameraOpenCloseLock.release();
            cameraDevice.close();
            mCameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int i) {
            mCameraOpenCloseLock.release();
            cameraDevice.close();
            mCameraDevice = null;
            FourFCameraIntegrationWrapper.fatalError();
        }
    };

    /**
     * Created fresh by completeInit before its work is posted; counted down by whichever
     * session-creation outcome happens, which releases completeInit's wait.
     */
    public CountDownLatch latchForCompleteInit;
    /**
     * Session outcome for completeInit: success stores the session that every later capture call
     * uses; failure closes the camera, stops the background thread and reports a fatal error,
     * still counting the latch down so completeInit returns.
     */
    public CameraCaptureSession.StateCallback previewFrameSessionCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
            mCaptureSession = session;
            latchForCompleteInit.countDown();
        }

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
            closeCamera();
            stopBackgroundThread();
            latchForCompleteInit.countDown();
            FourFCameraIntegrationWrapper.fatalError();
        }
    };

    /**
     * Current phase of the capture sequence. Public methods set it through mainHandler, and the
     * precapture callbacks read and advance it on the background handler; STATE_REQUESTED_PICTURE
     * marks that the still request has been issued, so further results from the repeating request
     * fall through without issuing another.
     */
    private CameraSequenceState mState = CameraSequenceState.STATE_IDLE;

    /**
     * Phases stored in mState; the AWAITING values and STATE_PRECAPTURE drive the two precapture
     * callbacks, and STATE_PREVIEW tells requestPreviewFixedFocus and setExposureRegion that the
     * normal repeating preview is running.
     */
    public enum CameraSequenceState {
        STATE_PREVIEW, STATE_FIXED_FOCUS_MOVING, STATE_FIXED_FOCUS_STEADY, STATE_AWAITING_AUTOFOCUS_PRECAPTURE, STATE_AWAITING_AUTOFOCUS, STATE_AWAITING_PRECAPTURE, STATE_PRECAPTURE, STATE_REQUESTED_PICTURE, STATE_IDLE
    }

    /**
     * Tag stored with each preview-queue result; previewImageProcessingCallback picks the frame's
     * destination from it and previewMetadataDisposalCallback decides from it whether to resubmit
     * the request.
     */
    public enum CapturePurpose {
        GeneralPreview, FocusPreview_failed, FocusPreview_success, Discard
    }

    /**
     * Tag for still results, telling stillMetadataDisposalCallback which capture sequence to
     * restart.
     */
    public enum StillCapturePurpose {
        StillCaptureFixedFocus, StillCaptureAutoFocus
    }

    /**
     * Completion tags the still result for stillImageProcessingCallback. A failed capture restarts
     * the fixed-focus sequence at the same distance, converting the request's diopters back to
     * centimetres, e.g. 8 diopters gives 12.5 cm.
     */
    public CameraCaptureSession.CaptureCallback fullResCallbackFixedFocus = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            mStillImageTaggingQueue.addMetadata(result, request, StillCapturePurpose.StillCaptureFixedFocus);
            super.onCaptureCompleted(session, request, result);
        }

        @Override
        public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
            takePictureFixedFocus(diopters_to_distance_cm(request.get(CaptureRequest.LENS_FOCUS_DISTANCE)));
        }
    };
    /**
     * Completion tags the still result as autofocus; a failed capture reruns the whole AF and AE
     * trigger sequence from begin_pre_catpure.
     */
    public CameraCaptureSession.CaptureCallback fullResCallbackAutoFocus = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            mStillImageTaggingQueue.addMetadata(result, request, StillCapturePurpose.StillCaptureAutoFocus);
            super.onCaptureCompleted(session, request, result);
        }

        @Override
        public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
            begin_pre_catpure();
        }
    };

    public CameraCaptureSession.CaptureCallback preCaptureCallbackFixedFocus = new CameraCaptureSession.CaptureCallback() {
        // Entered in STATE_PRECAPTURE, set by takePictureFixedFocus. Once AE reports converged,
        // flash required or no AE state at all, mState moves to STATE_REQUESTED_PICTURE before the
        // capture call, so later partial or full results of the repeating idle request fall
        // through the switch and no second still is taken. The distance is recovered from the
        // request that produced this result.
        private void process(CaptureResult aeState_result, CaptureRequest original_request) {
            Integer ae_state = aeState_result.get(CaptureResult.CONTROL_AE_STATE);
            switch (mState) {
                case STATE_PRECAPTURE: {
                    if (ae_state == null || ae_state == CaptureRequest.CONTROL_AE_STATE_CONVERGED || ae_state == CaptureRequest.CONTROL_AE_STATE_FLASH_REQUIRED) {
                        mState = CameraSequenceState.STATE_REQUESTED_PICTURE;
                        captureStillPictureFixedFocus(diopters_to_distance_cm(original_request.get(CaptureRequest.LENS_FOCUS_DISTANCE)));
                    }
                    break;
                }
                // Promotes to STATE_PRECAPTURE once AE reports it is precapturing (or reports
                // nothing), after which the branch above waits for convergence.
                case STATE_AWAITING_PRECAPTURE: {
                    if (ae_state == null || ae_state == CaptureRequest.CONTROL_AE_STATE_PRECAPTURE) {
                        mState = CameraSequenceState.STATE_PRECAPTURE;
                    }
                    break;
                }
            }
        }

        // Partial results are processed too, so the sequence can advance as soon as the AE state
        // appears instead of waiting for the full result.
        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
            process(partialResult, request);
            super.onCaptureProgressed(session, request, partialResult);
        }

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            process(result, request);
            super.onCaptureCompleted(session, request, result);
        }
    };

    public CameraCaptureSession.CaptureCallback preCaptureCallbackAutoFocus = new CameraCaptureSession.CaptureCallback() {
        // Recomputes the phase from both AE and AF on each result. waitingAE and waitingAF say
        // what the current phase still waits for; a null state counts as done, AE counts as done
        // once precapturing, AF once locked whether focused or not. Example from
        // begin_pre_catpure's STATE_AWAITING_AUTOFOCUS: waitingAE is false; with AF FOCUSED_LOCKED
        // and AE CONVERGED the phase becomes STATE_PRECAPTURE, both ready checks below pass and
        // the still is requested.
        private void process(CaptureResult result, CaptureRequest request) {
            switch (mState) {
                case STATE_AWAITING_AUTOFOCUS_PRECAPTURE:
                case STATE_AWAITING_PRECAPTURE:
                case STATE_AWAITING_AUTOFOCUS:
                case STATE_PRECAPTURE: {
                    // get existing states from capture result metadata
                    Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                    Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);

                    // transition state based on existing states
                    boolean waitingAE = mState == CameraSequenceState.STATE_AWAITING_AUTOFOCUS_PRECAPTURE ||
                            mState == CameraSequenceState.STATE_AWAITING_PRECAPTURE;
                    boolean waitingAF = mState == CameraSequenceState.STATE_AWAITING_AUTOFOCUS_PRECAPTURE ||
                            mState == CameraSequenceState.STATE_AWAITING_AUTOFOCUS;
                    boolean aeLocked = aeState == null || aeState == CaptureRequest.CONTROL_AE_STATE_PRECAPTURE;
                    boolean afLocked = afState == null || afState == CaptureRequest.CONTROL_AF_STATE_FOCUSED_LOCKED
                            || afState == CaptureRequest.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED;
                    boolean waitingAELocal = waitingAE && !aeLocked;
                    boolean waitingAFLocal = waitingAF && !afLocked;
                    if (waitingAFLocal && waitingAELocal) {
                        mState = CameraSequenceState.STATE_AWAITING_AUTOFOCUS_PRECAPTURE;
                    } else if (waitingAFLocal) {
                        mState = CameraSequenceState.STATE_AWAITING_AUTOFOCUS;
                    } else if (waitingAELocal) {
                        mState = CameraSequenceState.STATE_AWAITING_PRECAPTURE;
                    } else {
                        mState = CameraSequenceState.STATE_PRECAPTURE;
                    }

                    // The still is only requested when this result did not start out waiting on
                    // AE. With AF still ACTIVE_SCAN, waitingAFLocal stays true and
                    // readyForCaptureAF fails unless AF reports PASSIVE_FOCUSED or nothing, so
                    // mState remains STATE_AWAITING_AUTOFOCUS for the next result; with AE still
                    // searching, STATE_PRECAPTURE is kept until it converges.
                    if (!waitingAE && (mState == CameraSequenceState.STATE_PRECAPTURE || mState == CameraSequenceState.STATE_AWAITING_AUTOFOCUS)) {
                        boolean readyForCapture = (aeState == null || aeState == CaptureRequest.CONTROL_AE_STATE_CONVERGED ||
                                aeState == CaptureRequest.CONTROL_AE_STATE_FLASH_REQUIRED);
                        boolean readyForCaptureAF = (!waitingAFLocal || afState == null || afState == CaptureRequest.CONTROL_AF_STATE_PASSIVE_FOCUSED);

                        if (readyForCapture && readyForCaptureAF) {
                            mState = CameraSequenceState.STATE_REQUESTED_PICTURE;
                            captureStillPictureAutoFocus();
                        }
                    }

                    // re-trigger the focus when the autofocus has fallen back to inactive while still waiting for it
                    if (mState != CameraSequenceState.STATE_REQUESTED_PICTURE && waitingAFLocal && afState != null
                            && afState == CaptureRequest.CONTROL_AF_STATE_INACTIVE) {
                        try {
                            // The trigger request is sent once with capture; the repeating idle
                            // request set in begin_pre_catpure keeps running and keeps delivering
                            // results here.
                            mCaptureSession.capture(getPreCaptureRequestAutoFocus_trigger(false), preCaptureCallbackAutoFocus, mBackgroundHandler);
                        } catch (CameraAccessException e) {
                            e.printStackTrace();
                            FourFCameraIntegrationWrapper.fatalError();
                        }
                    }
                    break;
                }
            }
        }

        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
            process(partialResult, request);
            super.onCaptureProgressed(session, request, partialResult);
        }

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            process(result, request);
            super.onCaptureCompleted(session, request, result);
        }

    };

    /**
     * Tags each result of the repeating preview as GeneralPreview, so
     * previewImageProcessingCallback forwards that frame with no distance.
     */
    public CameraCaptureSession.CaptureCallback previewCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            mPreviewImageTaggingQueue.addMetadata(result, request, CapturePurpose.GeneralPreview);
            super.onCaptureCompleted(session, request, result);
        }
    };

    /**
     * Checks that the lens reached the requested distance. Both positions are converted to cm and
     * compared relatively: requesting 12 cm (8.33 diopters) and getting 8.0 diopters gives 12.5
     * cm, a 4.2 percent miss, tagged failed and resubmitted; getting 8.3 diopters gives 12.05 cm,
     * 0.4 percent, tagged success. A result without a lens distance counts as a miss.
     */
    public CameraCaptureSession.CaptureCallback fixedFocusCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            Float resultantLensPosition_diopters = result.get(CaptureResult.LENS_FOCUS_DISTANCE);
            boolean in_range = false;
            if (resultantLensPosition_diopters != null) {
                final String tag2 = "resultantLensPosition_diopters: " + resultantLensPosition_diopters;

                float resultantLensPosition_distance_cm = diopters_to_distance_cm(resultantLensPosition_diopters);
                float currentLensTarget_distance_cm = diopters_to_distance_cm(request.get(CaptureRequest.LENS_FOCUS_DISTANCE));
                float delta_percent = (resultantLensPosition_distance_cm - currentLensTarget_distance_cm) / currentLensTarget_distance_cm;
                if (Math.abs(delta_percent) <= 0.015f) {
                    in_range = true;
                }
            }
            mPreviewImageTaggingQueue.addMetadata(result, request, in_range ? CapturePurpose.FocusPreview_success : CapturePurpose.FocusPreview_failed);
            // Resubmitting the identical request keeps this loop going on the same callback until
            // the lens settles within range; capture errors here are only printed.
            if (!in_range) {
                try {
                    mCaptureSession.capture(request, fixedFocusCallback, mBackgroundHandler);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
            super.onCaptureCompleted(session, request, result);
        }

        // A failed frame is retried with the identical request, so the focus loop keeps going.
        @Override
        public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
            try {
                mCaptureSession.capture(request, fixedFocusCallback, mBackgroundHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * For a success-tagged entry the same fixed-focus request is submitted again, so frames at
     * that distance keep arriving while the lens stays in range; failed entries were already
     * resubmitted by fixedFocusCallback, and the other tags need no follow-up.
     */
    public ImageTaggingQueue.ImageMetadataDisposalCallback<CapturePurpose> previewMetadataDisposalCallback = new ImageTaggingQueue.ImageMetadataDisposalCallback<CapturePurpose>() {
        @Override
        public void dispose(CaptureResult result, CaptureRequest request, CapturePurpose tag) {
            switch (tag) {
                case FocusPreview_success: {
                    try {
                        mCaptureSession.capture(request, fixedFocusCallback, mBackgroundHandler);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case Discard:
                default:
                    break;
            }
        }
    };

    /**
     * Restarts the matching still sequence for an entry handed to this callback: autofocus reruns
     * the trigger sequence, fixed focus reruns takePictureFixedFocus at the distance read back
     * from the request.
     */
    public ImageTaggingQueue.ImageMetadataDisposalCallback<StillCapturePurpose> stillMetadataDisposalCallback = new ImageTaggingQueue.ImageMetadataDisposalCallback<StillCapturePurpose>() {
        @Override
        public void dispose(CaptureResult result, CaptureRequest request, StillCapturePurpose tag) {
            switch (tag) {
                case StillCaptureAutoFocus: {
                    begin_pre_catpure();
                    break;
                }
                case StillCaptureFixedFocus: {
                    takePictureFixedFocus(diopters_to_distance_cm(request.get(CaptureRequest.LENS_FOCUS_DISTANCE)));
                    break;
                }
            }
        }
    };

    /**
     * Plane 0 of a JPEG image holds the whole compressed file, copied out here. The distance is -1
     * when the result has no lens distance or a non-positive one, since 0 diopters would divide to
     * infinity; otherwise 100 / diopters, e.g. 8 gives 12.5 cm. Exceptions from sendFullFrame are
     * swallowed, so the preview request is restarted in either case.
     */
    private final ImageTaggingQueue.TaggedImageProcessingCallback<StillCapturePurpose> stillImageProcessingCallback = new ImageTaggingQueue.TaggedImageProcessingCallback<StillCapturePurpose>() {
        @Override
        public void process(Image image, CaptureResult metadata, CaptureRequest request, StillCapturePurpose jobTag) {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            Float resultantLensPosition_diopters = metadata.get(CaptureResult.LENS_FOCUS_DISTANCE);
            float fourf_distance_cm = -1;
            if (resultantLensPosition_diopters != null && resultantLensPosition_diopters > 0) {
                fourf_distance_cm = diopters_to_distance_cm(resultantLensPosition_diopters);
            }
            String f = "stillImageProcessingCallback: Full frame focus distance: " + fourf_distance_cm + "(" + resultantLensPosition_diopters + " diop)";
            try {
                FourFCameraIntegrationWrapper.sendFullFrame(bytes, fourf_distance_cm);
            } catch (Exception e) {
            }

            restartPreviewFrames();
        }
    };

    /**
     * Holds the latest plane copy; each call to getImagePlaneFromPlane replaces it with a new
     * array.
     */
    private static byte[] PLANE_BYTES = null;

    /**
     * Copies the planes in their original order, so index 0 stays the luma plane for YUV_420_888
     * and the data no longer depends on the Image's buffers.
     */
    public static ImagePlane[] getImagePlanesFromPlanes(Image.Plane[] planes) {
        ImagePlane[] imagePlanes = new ImagePlane[planes.length];
        for (int i = 0; i < planes.length; i++)
            imagePlanes[i] = getImagePlaneFromPlane(planes[i]);

        return imagePlanes;
    }

    /**
     * Reads all remaining bytes from the plane's buffer into a new array and pairs them with the
     * pixel and row strides needed to walk the samples. Reading advances the buffer's position, so
     * a second call on the same plane copies zero bytes.
     */
    public static ImagePlane getImagePlaneFromPlane(Image.Plane plane) {
        ByteBuffer buffer = plane.getBuffer();
        try {
            PLANE_BYTES = new byte[buffer.remaining()];
            buffer.get(PLANE_BYTES);
        } catch (BufferUnderflowException unused) {
            byte[] bytes = new byte[buffer.remaining()];
            PLANE_BYTES = bytes;
            buffer.get(bytes);
        }
        return new ImagePlane(PLANE_BYTES, plane.getPixelStride(), plane.getRowStride());
    }

    /**
     * Planes are copied before the tag is examined, so discarded frames are copied too. General
     * preview frames go out with distance -1.0, focus-success frames with the lens distance in cm
     * from their own metadata; exceptions from the wrapper are caught and not rethrown.
     */
    private final ImageTaggingQueue.TaggedImageProcessingCallback<CapturePurpose> previewImageProcessingCallback = new ImageTaggingQueue.TaggedImageProcessingCallback<CapturePurpose>() {
        @Override
        public void process(Image image, CaptureResult metadata, CaptureRequest request, CapturePurpose jobTag) {
            ImagePlane[] imagePlanes = getImagePlanesFromPlanes(image.getPlanes());

            Exception err = null;
            switch (jobTag) {
                case Discard: {
                    break;
                }
                case GeneralPreview: {
                    // send the preview frame to FourF here
                    try {
                        FourFCameraIntegrationWrapper.processCamera2PreviewFrame(imagePlanes, -1.0f);
                    } catch (Exception e) {
                        err = e;
                    }
                    break;
                }
                case FocusPreview_failed: {
                    diopters_to_distance_cm(metadata.get(CaptureResult.LENS_FOCUS_DISTANCE));
                    break;
                }
                case FocusPreview_success: {
                    Float resultantLensPosition_diopters = metadata.get(CaptureResult.LENS_FOCUS_DISTANCE);
                    float lensPosition_distance_cm = diopters_to_distance_cm(resultantLensPosition_diopters);
                    try {
                        FourFCameraIntegrationWrapper.processCamera2FocusSweepFrame(imagePlanes, lensPosition_distance_cm);
                    } catch (Exception e) {
                        err = e;
                    }
                    break;
                }

            }
        }
    };

    /**
     * Maps Surface rotation constants to degrees for getRotation.
     */
    private static SparseIntArray ORIENTATIONS = new SparseIntArray();

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 0);
        ORIENTATIONS.append(Surface.ROTATION_90, 90);
        ORIENTATIONS.append(Surface.ROTATION_180, 180);
        ORIENTATIONS.append(Surface.ROTATION_270, 270);
    }
    /**
     * Picks the camera and reads its characteristics up front. If no camera qualifies, mCameraId
     * and mCharacteristics stay null and the object is still built, leaving getManualFocusCapable
     * false and openCamera without a device to open. Camera service errors become
     * FourFCameraException with code 1.
     */
    public FourFCamera2(Context context) throws FourFCameraException {
        mContext = context;
        mainHandler = new Handler(context.getMainLooper());

        try {
            mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            mCameraId = getBestCameraId(mCameraManager);
            if (mCameraId != null) {
                mCharacteristics = mCameraManager.getCameraCharacteristics(mCameraId);
            }
        } catch (CameraAccessException e) {
            throw new FourFCameraException(1, e.getMessage());
        }
    }

    /**
     * True only when AF can be switched off, which lets LENS_FOCUS_DISTANCE be set directly, and
     * the lens focuses near enough per isMinimumFocusDistanceSupported.
     */
    private static boolean canManualFocus(CameraCharacteristics characteristics) {
        boolean isMinFocusSupported = isMinimumFocusDistanceSupported(characteristics);
        int[] availableModesArray = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        List<Integer> availableModesList = new ArrayList<>();
        for (int i : availableModesArray) {
            availableModesList.add(i);
        }

        boolean availableModes_has_manual = availableModesList.contains(CameraCharacteristics.CONTROL_AF_MODE_OFF);
        return availableModes_has_manual && isMinFocusSupported;
    }

    /**
     * Issued once the AF and AE sequence reports ready. On devices flagged by
     * requires_capture_abort, the repeating idle request and in-flight captures are cleared first,
     * so nothing repeats until restartPreviewFrames runs after the JPEG is processed.
     */
    private void captureStillPictureAutoFocus() {
        try {
            if (SupportDefinition.requires_capture_abort()) {
                mCaptureSession.stopRepeating();
                mCaptureSession.abortCaptures();
            }
            mCaptureSession.capture(getFullCaptureRequestAutoFocus(false), fullResCallbackAutoFocus, mBackgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            FourFCameraIntegrationWrapper.fatalError();
        }
    }

    /**
     * Same flow as the autofocus path, but the still request keeps AF off and holds the lens at
     * distance_cm.
     */
    private void captureStillPictureFixedFocus(float distance_cm) {
        try {
            if (SupportDefinition.requires_capture_abort()) {
                mCaptureSession.stopRepeating();
                mCaptureSession.abortCaptures();
            }
            mCaptureSession.capture(getFullCaptureRequestFixedFocus(distance_cm, false), fullResCallbackFixedFocus, mBackgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            FourFCameraIntegrationWrapper.fatalError();
        }
    }

    /**
     * Horizontal field of view in degrees from the sensor width and the longest focal length, 2 *
     * atan(width / (2 * f)). For a 6.4 mm wide sensor and a 4.0 mm lens, atan(0.8) is 38.7
     * degrees, giving about 77.3.
     */
    private static float getApproxCameraFov(CameraCharacteristics cameraCharacteristics) {
        SizeF physical_size = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
        float[] focal_lengths = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        float max_focal_length = 0;
        for (int i = 0; i < focal_lengths.length; i++) {
            if (focal_lengths[i] > max_focal_length) {
                max_focal_length = focal_lengths[i];
            }
        }

        double fov = 2 * Math.atan(physical_size.getWidth() / (2 * max_focal_length));
        return (float) Math.toDegrees(fov);
    }

    /**
     * Visits every camera id and keeps a candidate only if it is not reported as facing other than
     * back, is not monochrome, has a stream configuration map and supports manual focus. Among
     * candidates the field of view closest to 65 degrees wins, and on a tie the earlier id stays.
     * Returns null when nothing qualifies.
     */
    private static String getBestCameraId(CameraManager cameraManager) throws CameraAccessException {
        String bestCameraId = null;
        CameraCharacteristics bestCameraCharacteristics = null;
        for (String cameraId : cameraManager.getCameraIdList()) {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);

            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            // A camera that reports no facing is not excluded here.
            if (facing != null && facing != CameraCharacteristics.LENS_FACING_BACK) {
                continue;
            }

            // skip monochrome cameras
            boolean isMonochrome = false;
            int[] availableCapabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
            for(int capability : availableCapabilities) {
                if(capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_MONOCHROME) {
                    isMonochrome = true;
                    break;
                }
            }
            if (isMonochrome) {
                continue;
            }

            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                continue;
            }
            boolean canFocus = canManualFocus(characteristics);
            if (canFocus) {
                if (isInferiorCamera(characteristics, bestCameraCharacteristics)) {
                    continue;
                }
                bestCameraId = cameraId;
                bestCameraCharacteristics = characteristics;
            }
        }
        return bestCameraId;
    }

    /**
     * Diopters are reciprocal metres, so 20 cm becomes 5 diopters; a distance of 0 yields float
     * infinity.
     */
    private static float distance_cm_to_diopters(float distance_cm) {
        return 100f / distance_cm;
    }

    /**
     * Fixed-focus frame aimed at both the screen and the preview tagging queue, so
     * fixedFocusCallback can check its metadata and its image reaches the queue. AF is off so the
     * requested LENS_FOCUS_DISTANCE applies.
     */
    private CaptureRequest getFixedFocusPreviewRequest(float distance_cm) throws CameraAccessException {
        if (mCameraDevice == null) {
            throw new CameraAccessException(CameraAccessException.CAMERA_DISCONNECTED, "FourF camera2 device is null");
        }
        CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        builder.addTarget(mPreviewSurface);
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        setBuilderExposureRegion(builder);
        builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        builder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF);

        builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, distance_cm_to_diopters(distance_cm));
        builder.addTarget(mPreviewImageTaggingQueue.getSurface());
        return builder.build();
    }

    /**
     * Same settings as getFixedFocusPreviewRequest but targeting only the on-screen surface, so
     * these frames never reach the tagging queue.
     */
    private CaptureRequest getFixedFocusPreviewRequestScreenOnly(float distance_cm) throws CameraAccessException {
        if (mCameraDevice == null) {
            throw new CameraAccessException(CameraAccessException.CAMERA_DISCONNECTED, "FourF camera2 device is null");
        }
        CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        builder.addTarget(mPreviewSurface);
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        setBuilderExposureRegion(builder);
        builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        builder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF);
        builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, distance_cm_to_diopters(distance_cm));
        return builder.build();
    }

    /**
     * Still request with AF_MODE_AUTO, focus and exposure regions and the JPEG orientation from
     * getRotation, output only to the still tagging queue. No AF trigger is set here; the trigger
     * is sent earlier by begin_pre_catpure.
     */
    private CaptureRequest getFullCaptureRequestAutoFocus(boolean forFlash) throws CameraAccessException {
        // This is the CaptureRequest.Builder that we use to take a picture.
        if (mCameraDevice == null) {
            throw new CameraAccessException(CameraAccessException.CAMERA_DISCONNECTED, "FourF camera2 device is null");
        }
        final CaptureRequest.Builder captureBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
        captureBuilder.set(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_STILL_CAPTURE);
        captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        setBuilderExposureRegion(captureBuilder);
        setBuilderFocusRegion(captureBuilder);
        if (forFlash) {
            captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
        } else {
            captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            captureBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        }
        captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, jpegCameraRotation);
        captureBuilder.addTarget(mStillImageTaggingQueue.getSurface());
        return captureBuilder.build();
    }
    /**
     * Fixed-focus still: AF off, lens at distance_cm converted to diopters, and no focus region
     * since AF is not running.
     */
    private CaptureRequest getFullCaptureRequestFixedFocus(float distance_cm, boolean forFlash) throws CameraAccessException {
        // This is the CaptureRequest.Builder that we use to take a picture.
        if (mCameraDevice == null) {
            throw new CameraAccessException(CameraAccessException.CAMERA_DISCONNECTED, "FourF camera2 device is null");
        }
        final CaptureRequest.Builder captureBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
        captureBuilder.set(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_STILL_CAPTURE);
        captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
        setBuilderExposureRegion(captureBuilder);
        if (forFlash) {
            captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
        } else {
            captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            captureBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        }
        captureBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, distance_cm_to_diopters(distance_cm));
        captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, jpegCameraRotation);
        captureBuilder.addTarget(mStillImageTaggingQueue.getSurface());
        return captureBuilder.build();
    }

    /**
     * Inverse of distance_cm_to_diopters: 10 diopters is 10 cm.
     */
    private static float diopters_to_distance_cm(float diopters) {
        return 100f / diopters;
    }

    /**
     * Keeps the sensor running with AF, AE and flash all off, output only to the preview tagging
     * queue so nothing reaches the screen; stopPreviewFrames repeats it until a result shows the
     * flash off.
     */
    private CaptureRequest getPausedPreviewFramesRequest() throws CameraAccessException {
        if (mCameraDevice == null) {
            throw new CameraAccessException(CameraAccessException.CAMERA_DISCONNECTED, "FourF camera2 device is null");
        }
        final CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
        builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        builder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF);
        setBuilderExposureRegion(builder);
        builder.addTarget(mPreviewImageTaggingQueue.getSurface());
        return builder.build();
    }

    /**
     * Repeating companion to the trigger request: the same AF and AE settings without triggers, so
     * each repeated frame continues the running AF and AE sequence instead of restarting it.
     */
    private CaptureRequest getPreCaptureRequestAutoFocus_idle(boolean forFlash) throws CameraAccessException {
        if (mCameraDevice == null) {
            throw new CameraAccessException(CameraAccessException.CAMERA_DISCONNECTED, "FourF camera2 device is null");
        }
        final CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        builder.addTarget(mPreviewSurface);
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);

        setBuilderExposureRegion(builder);
        setBuilderFocusRegion(builder);
        if (forFlash) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
        } else {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        }
        return builder.build();
    }

    /**
     * One-shot request that starts both AE precapture and an AF scan; it is sent with capture,
     * because repeating a START trigger would restart the scan on each frame.
     */
    private CaptureRequest getPreCaptureRequestAutoFocus_trigger(boolean forFlash) throws CameraAccessException {
        if (mCameraDevice == null) {
            throw new CameraAccessException(CameraAccessException.CAMERA_DISCONNECTED, "FourF camera2 device is null");
        }
        final CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        builder.addTarget(mPreviewSurface);
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);

        setBuilderExposureRegion(builder);
        setBuilderFocusRegion(builder);
        if (forFlash) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
        } else {
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        }
        builder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        return builder.build();
    }

    /**
     * Repeating request for the fixed-focus still sequence: AF off, lens at distance_cm, no
     * precapture trigger, so preCaptureCallbackFixedFocus waits for AE to converge by itself.
     */
    private CaptureRequest getPreCaptureRequestFixedFocus_idle(float distance_cm, boolean forFlash) throws CameraAccessException {
        if (mCameraDevice == null) {
            throw new CameraAccessException(CameraAccessException.CAMERA_DISCONNECTED, "FourF camera2 device is null");
        }
        final CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        builder.addTarget(mPreviewSurface);
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);

        setBuilderExposureRegion(builder);
        if (forFlash) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
        } else {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        }
        builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, distance_cm_to_diopters(distance_cm));
        return builder.build();
    }

    /**
     * Same as the fixed-focus idle variant plus an AE precapture trigger start, meant for a single
     * capture.
     */
    private CaptureRequest getPreCaptureRequestFixedFocus_trigger(float distance_cm, boolean forFlash) throws CameraAccessException {
        if (mCameraDevice == null) {
            throw new CameraAccessException(CameraAccessException.CAMERA_DISCONNECTED, "FourF camera2 device is null");
        }
        final CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        builder.addTarget(mPreviewSurface);
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);

        setBuilderExposureRegion(builder);
        if (forFlash) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
        } else {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        }
        builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, distance_cm_to_diopters(distance_cm));
        builder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
        return builder.build();
    }

    /**
     * Normal repeating preview: continuous-video AF, AE on with the torch, current metering
     * regions, output to both the screen and the preview tagging queue.
     */
    private CaptureRequest getPreviewFramesRequest() throws CameraAccessException {
        if (mCameraDevice == null) {
            throw new CameraAccessException(CameraAccessException.CAMERA_DISCONNECTED, "FourF camera2 device is null");
        }
        final CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        builder.set(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_PREVIEW);
        builder.addTarget(mPreviewSurface);
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        setBuilderExposureRegion(builder);
        setBuilderFocusRegion(builder);
        builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        builder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF);
        builder.addTarget(mPreviewImageTaggingQueue.getSurface());
        return builder.build();
    }

    private CaptureRequest getStartUpPreviewFramesRequest() throws CameraAccessException {
        if (mCameraDevice == null) {
            throw new CameraAccessException(CameraAccessException.CAMERA_DISCONNECTED, "FourF camera2 device is null");
        }
        final CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        builder.set(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_PREVIEW);
        builder.addTarget(mPreviewSurface);

        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);

        builder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF);
        builder.addTarget(mPreviewImageTaggingQueue.getSurface());
        return builder.build();
    }

    /**
     * Scores each camera by how far its field of view is from 65 degrees; the candidate is
     * inferior when its gap is not smaller. Example: selected at 77.3 degrees (gap 12.3) against a
     * candidate at 70 (gap 5) returns false, so the candidate replaces it. With nothing selected
     * yet, any candidate is accepted.
     */
    private static boolean isInferiorCamera(CameraCharacteristics camerachar, CameraCharacteristics currently_selected_camera) {
        if (currently_selected_camera == null) {
            return false;
        }
        float current_fov = getApproxCameraFov(camerachar);
        float selected_camera_fov = getApproxCameraFov(currently_selected_camera);
        float current_delta = Math.abs(current_fov - 65);
        float selected_camera_delta = Math.abs(selected_camera_fov - 65);
        return current_delta >= selected_camera_delta;
    }

    @TargetApi(Build.VERSION_CODES.P)
    private boolean isLogicalCamera(CameraCharacteristics characteristics) {
        int[] availableCapabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        for(int capability : availableCapabilities) {
            if(capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_LOGICAL_MULTI_CAMERA) {
                return true;
            }
        }
        return false;
    }

    /**
     * Minimum focus distance is reported in diopters, and 0 means fixed focus. It counts as
     * supported when positive and its distance is within MAX_FOCUS_DISTANCE_CM: 10 diopters is 10
     * cm and passes, 4 diopters is 25 cm and fails.
     */
    private static boolean isMinimumFocusDistanceSupported(CameraCharacteristics characteristics) {
        Float minimumLens = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);

        // a minimum focus distance of 0 means the lens is fixed-focus
        boolean isMinFocusDistanceSupported = (minimumLens != null) && (minimumLens > 0);

        return isMinFocusDistanceSupported && diopters_to_distance_cm(minimumLens) <= MAX_FOCUS_DISTANCE_CM;
    }

    private void saveImage(byte[] bytes) {
        FileOutputStream fileOutputStream = null;
        File filePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Veridium/FourF_DEMO/Debug/");
        filePath.mkdirs();
        File file = new File(filePath, String.format("fourf_cam2_%d.jpg", System.currentTimeMillis()));

        try {
            // Write the bytes in file
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bytes);

        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException e1) {
                }
            }
        }
    }

    /**
     * Writes AE regions only when the camera supports at least one and setExposureRegion has
     * stored a rectangle.
     */
    private void setBuilderExposureRegion(CaptureRequest.Builder builder) {
        if (mCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) == 0) {
            return;
        }
        if (meteringRegions.length == 0) {
            return;
        }
        builder.set(CaptureRequest.CONTROL_AE_REGIONS, meteringRegions);
    }

    /**
     * AF counterpart, reading the same rectangle and checking the AF region limit.
     */
    private void setBuilderFocusRegion(CaptureRequest.Builder builder) {
        if (mCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) == 0) {
            return;
        }
        if (meteringRegions.length == 0) {
            return;
        }
        builder.set(CaptureRequest.CONTROL_AF_REGIONS, meteringRegions);
    }

    /**
     * Needs mFullSize, mPreviewSize and mBackgroundHandler already set, that is setFullResolution,
     * setPreviewResolution and openCamera before completeInit. The still reader takes JPEG at the
     * full size, the preview reader YUV_420_888 at the preview size, and each queue gets its
     * disposal and processing callbacks before any request can target its surface.
     */
    private void setUpImageReaders() {
        ImageReader mFullImageReader = ImageReader.newInstance(
                mFullSize.getWidth(),
                mFullSize.getHeight(),
                ImageFormat.JPEG, MAX_IMAGES);

        mStillImageTaggingQueue = new ImageTaggingQueue<>(mFullImageReader, mBackgroundHandler);
        mStillImageTaggingQueue.setMetadataDisposal(stillMetadataDisposalCallback);
        mStillImageTaggingQueue.setImageProcessingCallback(stillImageProcessingCallback);

        ImageReader mPreviewImageReader = ImageReader.newInstance(
                mPreviewSize.getWidth(),
                mPreviewSize.getHeight(),
                ImageFormat.YUV_420_888, MAX_IMAGES);

        mPreviewImageTaggingQueue = new ImageTaggingQueue<>(mPreviewImageReader, mBackgroundHandler);
        mPreviewImageTaggingQueue.setMetadataDisposal(previewMetadataDisposalCallback);
        mPreviewImageTaggingQueue.setImageProcessingCallback(previewImageProcessingCallback);

    }

    // starts the camera background thread
    private void startBackgroundThread() {
        // Raised to maximum priority before starting; the handler is created only after start,
        // since getLooper waits for the started thread's looper.
        mBackgroundThread = new HandlerThread("CameraBackground");
        mBackgroundThread.setPriority(Thread.MAX_PRIORITY);
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    /**
     * quitSafely lets messages already queued run before the looper stops, and join waits for the
     * thread to end; the fields are cleared only if the join completes.
     */
    private void stopBackgroundThread() {
        mBackgroundThread.quitSafely();
        try {
            mBackgroundThread.join();
            mBackgroundThread = null;
            mBackgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for an autofocus still. mState is set before the capture calls because results
     * are delivered on the background handler and the callback must see STATE_AWAITING_AUTOFOCUS
     * from the first one.
     */
    public void begin_pre_catpure() {
        // Triggers autofocus and AE precapture once, then keeps the idle request repeating while the
        // sequence state is tracked in preCaptureCallbackAutoFocus.
        AndroidHelper.runWithHandlerAndWait(() -> {
            try {
                mState = CameraSequenceState.STATE_AWAITING_AUTOFOCUS;
                mCaptureSession.capture(getPreCaptureRequestAutoFocus_trigger(USE_FLASH), preCaptureCallbackAutoFocus, mBackgroundHandler);
                mCaptureSession.setRepeatingRequest(getPreCaptureRequestAutoFocus_idle(USE_FLASH), preCaptureCallbackAutoFocus, mBackgroundHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
                FourFCameraIntegrationWrapper.fatalError();
            }
        }, mainHandler);
    }

    /**
     * Tears down under mCameraOpenCloseLock: session before device, then both tagging queues, the
     * preview texture and surface, and finally asks the background thread to quit. Each field is
     * nulled, so a second call skips what is already closed. The texture is released here because
     * onSurfaceTextureDestroyed returns false.
     */
    @Override
    public void closeCamera() {
        AndroidHelper.runWithHandlerAndWait(new Runnable() {
            @Override
            public void run() {
        try {
            mCameraOpenCloseLock.acquire();
            if (null != mCaptureSession) {
                mCaptureSession.close();
                mCaptureSession = null;
            }
            if (null != mCameraDevice) {
                mCameraDevice.close();
                mCameraDevice = null;
            }
            if (null != mStillImageTaggingQueue) {
                mStillImageTaggingQueue.close();
                mStillImageTaggingQueue = null;
            }
            if (null != mPreviewImageTaggingQueue) {
                mPreviewImageTaggingQueue.close();
                mPreviewImageTaggingQueue = null;
            }
            if (null != mPreviewTexture) {
                mPreviewTexture.release();
                mPreviewTexture = null;
            }
            if (null != mPreviewSurface) {
                mPreviewSurface.release();
                mPreviewSurface = null;
            }
            if (null != mBackgroundThread) {
                mBackgroundThread.quitSafely();
            }
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            mCameraOpenCloseLock.release();
        }
            }
        }, mainHandler);
    }

    /**
     * Builds the readers and preview surface, then asks the device for one session over all three
     * outputs. The latch is created before the work is posted so the session callback always finds
     * it, and this method blocks until previewFrameSessionCallback or the error path counts it
     * down.
     */
    @Override
    public void completeInit() {
        latchForCompleteInit = new CountDownLatch(1);
        AndroidHelper.runWithHandlerAndWait(new Runnable() {
            @Override
            public void run() {
                if (mCameraDevice == null) {
                    FourFCameraIntegrationWrapper.fatalError();
                }

                try {
                    setUpImageReaders();
                    // camera2 takes the preview output size from the SurfaceTexture's default
                    // buffer size, so it is set before the Surface is created.
                    mPreviewTexture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
                    mPreviewSurface = new Surface(mPreviewTexture);
                    // A null handler here means the session callbacks use the looper of the thread
                    // making this call.
                    mCameraDevice.createCaptureSession(Arrays.asList(
                            mPreviewSurface,
                            mPreviewImageTaggingQueue.getSurface(),
                            mStillImageTaggingQueue.getSurface()
                    ), previewFrameSessionCallback, null);
                    mState = CameraSequenceState.STATE_PREVIEW;
                } catch (CameraAccessException | RuntimeException e) {
                    e.printStackTrace();
                    latchForCompleteInit.countDown();
                    FourFCameraIntegrationWrapper.fatalError();
                }
            }
        }, mainHandler);
        try {
            latchForCompleteInit.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            FourFCameraIntegrationWrapper.fatalError();
        }
    }

    /**
     * Reported reliable unless the device support definition forces manual focus.
     */
    @Override
    public boolean getAutoFocusReliable() {
        if (SupportDefinition.forceManualFocus()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean getDistanceFromFocusAccurate() {
        return false;
    }

    /**
     * Requires, in order: no unreliable-device flag, API N or higher, manual focus support, a
     * camera still found by getBestCameraId, and a focus distance calibration other than
     * UNCALIBRATED, so APPROXIMATE and CALIBRATED pass. The best camera is looked up again instead
     * of reusing mCameraId, and an access error answers false.
     */
    @Override
    public boolean getDistanceFromFocusCapable() {
        if(SupportDefinition.unreliableFocusDistanceCapable()) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        if (!getManualFocusCapable()) {
            return false;
        }
        try {
            String cameraId_match = getBestCameraId(mCameraManager);
            if (cameraId_match == null) {
                return false;
            }
            CameraCharacteristics cameraCharacteristics = mCameraManager.getCameraCharacteristics(cameraId_match);
            int calibrationMode = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION);
            if (calibrationMode == CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_UNCALIBRATED) {
                return false;
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Crops the physical sensor to the preview aspect ratio, scaling physical size by the active
     * array's share of the pixel array. Example: a 1280x720 preview (1.78) on a 4000x3000 active
     * array (1.33) keeps the full width and scales height by 1.33 / 1.78 = 0.75; a preview
     * narrower than the sensor scales width instead. Only the horizontal angle is returned.
     */
    @Override
    public float getFov() {
        float previewRatio = (float) mPreviewSize.getWidth() / mPreviewSize.getHeight();
        Rect sensorActiveArea = mCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        float sensorRatio = (float) sensorActiveArea.width() / sensorActiveArea.height();
        Size pixelArraySize = mCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
        SizeF physicalSize = mCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);

        float horizontalSize = 1;
        float verticalSize = 1;
        if (previewRatio < sensorRatio) {
            horizontalSize = ((physicalSize.getWidth() * sensorActiveArea.width()) / pixelArraySize.getWidth()) * (previewRatio / sensorRatio);
            verticalSize = (physicalSize.getHeight() * sensorActiveArea.height()) / pixelArraySize.getHeight();
        } else {
            horizontalSize = (physicalSize.getWidth() * sensorActiveArea.width()) / pixelArraySize.getWidth();
            verticalSize = ((physicalSize.getHeight() * sensorActiveArea.height()) / pixelArraySize.getHeight()) * (sensorRatio / previewRatio);
        }

        float[] focalLengths = mCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        float maxFocalLength = 0;
        for (int i = 0; i < focalLengths.length; i++) {
            if (focalLengths[i] > maxFocalLength)
                maxFocalLength = focalLengths[i];
        }
        double effectiveFocalLength = 1.0 / maxFocalLength - 1.0 / 120;

        double verticalFov = 2 * Math.atan((verticalSize * effectiveFocalLength) / 2);
        double horizontalFov = 2 * Math.atan((horizontalSize * effectiveFocalLength) / 2);
        double verticalFovDegrees = Math.toDegrees(verticalFov);
        double horizontalFovDegrees = Math.toDegrees(horizontalFov);

        return (float) horizontalFovDegrees;
    }

    /**
     * Flattens the JPEG sizes into width, height pairs, standard sizes first and then any
     * high-resolution ones: 4000x3000 and 1920x1080 give {4000, 3000, 1920, 1080}.
     */
    @Override
    public int[] getFullResolutionList() {
        StreamConfigurationMap map = mCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        List<Size> resolutions = new ArrayList<>();
        resolutions.addAll(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Size[] hdResolutionList = map.getHighResolutionOutputSizes(ImageFormat.JPEG);
            if (hdResolutionList != null && hdResolutionList.length > 0) {
                resolutions.addAll(Arrays.asList(hdResolutionList));
            }
        }
        int[] res = new int[resolutions.size() * 2];
        for (int i = 0; i < resolutions.size(); i++) {
            Size size = resolutions.get(i);

            int j = i * 2;
            res[j] = size.getWidth();
            res[j + 1] = size.getHeight();
        }
        return res;
    }

    /**
     * False below API N or when no camera was selected; otherwise canManualFocus on the selected
     * camera's characteristics.
     */
    @Override
    public boolean getManualFocusCapable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        if (mCameraId == null) {
            return false;
        }
        return canManualFocus(mCharacteristics);
    }

    /**
     * Returns -1 when the lens cannot focus near enough, 11 when the device support override
     * applies, or otherwise 100 / minimum diopters. Callers clamp requests with Math.max against
     * it, so with -1 any request passes unchanged.
     */
    @Override
    public float getMinimumFocusDistance() {
        if(!isMinimumFocusDistanceSupported(mCharacteristics)) {
            return -1;
        }
        if (SupportDefinition.override_min_focus_distance()) {
            return 11;
        }
        return diopters_to_distance_cm(mCharacteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE));
    }

    /**
     * Same pair layout as getFullResolutionList, for YUV_420_888 output sizes only.
     */
    @Override
    public int[] getPreviewResolutionList() {
        StreamConfigurationMap map = mCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

        List<Size> resolutions = Arrays.asList(map.getOutputSizes(ImageFormat.YUV_420_888));
        int[] res = new int[resolutions.size() * 2];
        for (int i = 0; i < resolutions.size(); i++) {
            Size size = resolutions.get(i);

            int j = i * 2;
            res[j] = size.getWidth();
            res[j + 1] = size.getHeight();
        }

        return res;
    }

    /**
     * Adds the display rotation in degrees to the sensor orientation, modulo 360: ROTATION_90 with
     * a 90 degree sensor gives (90 + 450) % 360 = 180 and a JPEG orientation of 90. Both values
     * are stored, so full-resolution requests built afterwards use them.
     */
    @Override
    public int getRotation() {
        final int rotation = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int mSensorOrientation =  1 * mCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        mCameraSourceRotation = (ORIENTATIONS.get(rotation) + (mSensorOrientation + 360)) % 360;
        jpegCameraRotation = mCameraSourceRotation - 90;
        return mCameraSourceRotation;
    }

    /**
     * Releases the wait in openCamera once the TextureView has a SurfaceTexture; completeInit
     * later builds the preview Surface from it.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int w, int h) {
        mPreviewTexture = surfaceTexture;
        latchForSurfaceTextureBecomingAvailable.countDown();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    /**
     * Returning false leaves releasing the texture to this class, which closeCamera does.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    public CountDownLatch latchForSurfaceTextureBecomingAvailable;

    /**
     * Adds a new preview TextureView to the held layout, starts the background thread and opens
     * the camera, then blocks until the SurfaceTexture exists. It does not wait for the device
     * itself; openCameraStateCallback sets mCameraDevice later on the background handler. If the
     * layout is gone, the latch is counted down and nothing is opened.
     */
    @Override
    public void openCamera() {
        Runnable open = new Runnable() {
            @Override
            public void run() {
                TextureView textureView = new Camera2PreviewView(mContext);
                AspectRatioSafeFrameLayout previewHolder = mPreviewHolderRef.get();
                if (previewHolder == null) { // could not bind view
                    latchForSurfaceTextureBecomingAvailable.countDown();
                    return;
                }
                previewHolder.addView(textureView);
                textureView.setSurfaceTextureListener(FourFCamera2.this);

                startBackgroundThread();
                try {
                    // The permit is given back by openCameraStateCallback, or on the failure
                    // branches below before the open call; the 2.5 second limit bounds the wait
                    // for a previous open or close.
                    if (!mCameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                        throw new RuntimeException("Time out waiting to lock camera opening.");
                    }

                    int permissionStatus = ContextCompat.checkSelfPermission(mContext, "android.permission.CAMERA");
                    if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                        mCameraOpenCloseLock.release();
                        throw new Exception("Camera Permissions should already have been granted before trying to open the camera");
                    }

                    if (mCameraId == null || mCharacteristics == null) {
                        mCameraOpenCloseLock.release();
                        throw new Exception("No suitable camera selected.");
                    }


                    mCameraManager.openCamera(mCameraId, openCameraStateCallback, mBackgroundHandler);
                } catch (CameraAccessException e) {
                    mCameraOpenCloseLock.release();
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    throw new RuntimeException("Interrupted while trying to lock camera opening.", e);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The latch must exist before the runnable runs, since onSurfaceTextureAvailable counts it
        // down.
        latchForSurfaceTextureBecomingAvailable = new CountDownLatch(1);
        AndroidHelper.runWithHandlerAndWait(open, mainHandler);
        try {
            latchForSurfaceTextureBecomingAvailable.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the lens to a fixed distance for focus-sweep frames. The target is clamped to the
     * minimum focus distance, e.g. 8 cm with a minimum of 11 becomes 11 cm (9.09 diopters). The
     * repeating preview is stopped only when it is running; one tagged request starts the
     * fixedFocusCallback loop, and ten screen-only requests send frames at the same focus to the
     * display.
     */
    @Override
    public void requestPreviewFixedFocus(float distance_cm) {
        AndroidHelper.runWithHandlerAndWait(new Runnable() {
            @Override
            public void run() {
                final float requested_focus_distance_cm = Math.max(distance_cm, getMinimumFocusDistance());
                try {
                    if (mState == CameraSequenceState.STATE_PREVIEW) {
                        mCaptureSession.stopRepeating();
                    }
                    mState = CameraSequenceState.STATE_FIXED_FOCUS_MOVING;
                    mCaptureSession.capture(getFixedFocusPreviewRequest(requested_focus_distance_cm), fixedFocusCallback, mBackgroundHandler);
                    List<CaptureRequest> list = new ArrayList<>();
                    int num_spam = 10;
                    for (int i = 0; i < num_spam; i++) {
                        list.add(getFixedFocusPreviewRequestScreenOnly(requested_focus_distance_cm));
                    }
                    mCaptureSession.captureBurst(list, null, mBackgroundHandler);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                    FourFCameraIntegrationWrapper.fatalError();
                }
            }
        }, mainHandler);
    }

    /**
     * Reinstates the normal repeating preview after a still; setRepeatingRequest replaces any
     * repeating precapture request still running.
     */
    public void restartPreviewFrames() {
        AndroidHelper.runWithHandlerAndWait(new Runnable() {
            @Override
            public void run() {
                try {
                    mState = CameraSequenceState.STATE_PREVIEW;
                    mCaptureSession.setRepeatingRequest(getPreviewFramesRequest(), previewCallback, mBackgroundHandler);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                    FourFCameraIntegrationWrapper.fatalError();
                }
            }
        }, mainHandler);
    }

    /**
     * Inputs are fractions, 0 to 1, of the sensor's active array. Example on a 4000x3000 array:
     * left and top 0.25, right and bottom 0.75 give x 999 to 2999 and y 749 to 2249, a 2000x1500
     * rectangle at maximum weight. The rectangle serves both AE and AF regions, and a running
     * preview is restarted so the new regions take effect.
     */
    @Override
    public void setExposureRegion(float left, float top, float right, float bottom) {
        if (mCharacteristics == null) {
            return;
        }
        if (mCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) == 0
            && mCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) == 0) {
            return;
        }

        final String tag = "Metering area sensor size";
        Rect sensorSize = mCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        String f = tag + ": " + sensorSize;

        // Scaling by size minus one maps a fraction of 1 onto the last valid pixel index instead
        // of one past it.
        int max_x = sensorSize.width() - 1;
        int max_y = sensorSize.height() - 1;

        int cropped_left = (int) Math.floor(left * max_x);
        int cropped_right = (int) Math.floor(right * max_x);

        int cropped_top = (int) Math.floor(top * max_y);
        int cropped_bottom = (int) Math.floor(bottom * max_y);

        MeteringRectangle r = new MeteringRectangle(cropped_left, cropped_top, cropped_right - cropped_left, cropped_bottom - cropped_top, MeteringRectangle.METERING_WEIGHT_MAX);
        f = "Metering area: " + r;

        meteringRegions = new MeteringRectangle[] {r};

        if (mState == CameraSequenceState.STATE_PREVIEW) {
            restartPreviewFrames();
        }


    }

    /**
     * Only stores the size; it takes effect when completeInit creates the still reader, so it must
     * precede that call.
     */
    @Override
    public void setFullResolution(final int width, final int height) {
        AndroidHelper.runWithHandlerAndWait(new Runnable() {
            @Override
            public void run() {
                mFullSize = new Size(width, height);
            }
        }, mainHandler);
    }

    @Override
    public void setPreviewHolder(final AspectRatioSafeFrameLayout previewHolder) {
        mPreviewHolderRef = new WeakReference<>(previewHolder);
    }

    /**
     * The layout aspect is height over width: 1280x720 gives 0.5625. The size is stored at once on
     * the calling thread, and the layout update is skipped if the holder is gone.
     */
    @Override
    public void setPreviewResolution(int width, int height) {
        // set the resolution that the fourf camera drivers receive
        mPreviewSize = new Size(width, height);
        // set the UI size
        AndroidHelper.runWithHandlerAndWait(new Runnable() {
            @Override
            public void run() {
                AspectRatioSafeFrameLayout ratioHolder = mPreviewHolderRef.get();
                if(ratioHolder == null) {
                    return;
                }
                ratioHolder.setAspectRatio(((float) height) / width);
            }
        }, mainHandler);
    }

    /**
     * Starts the continuous preview and also sends one fixed-focus frame at the minimum focus
     * distance, reported through previewCallback and therefore tagged as a general preview frame.
     */
    @Override
    public void startPreviewFrames() {
        AndroidHelper.runWithHandlerAndWait(new Runnable() {
            @Override
            public void run() {
                try {
                    mState = CameraSequenceState.STATE_PREVIEW;
                    mCaptureSession.setRepeatingRequest(getPreviewFramesRequest(), previewCallback, mBackgroundHandler);
                    mCaptureSession.capture(getFixedFocusPreviewRequest(getMinimumFocusDistance()), previewCallback, mBackgroundHandler);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                    FourFCameraIntegrationWrapper.fatalError();
                }
            }
        }, mainHandler);
    }

    /**
     * Blocks until the paused request's sequence ends. Each result is tagged Discard so its frame
     * is dropped; when a result shows the flash off, repeating stops, which completes the sequence
     * and releases the latch. A failure to start also releases it before the fatal report.
     */
    @Override
    public void stopPreviewFrames() {
        CountDownLatch latch = new CountDownLatch(1);
        AndroidHelper.runWithHandlerAndWait(new Runnable() {
            @Override
            public void run() {
                try {
                    mCaptureSession.setRepeatingRequest(getPausedPreviewFramesRequest(), new CameraCaptureSession.CaptureCallback() {
                        @Override
                        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                            super.onCaptureCompleted(session, request, result);
                            mPreviewImageTaggingQueue.addMetadata(result, request, CapturePurpose.Discard);
                            if(result.get(CaptureResult.FLASH_MODE) != null && result.get(CaptureResult.FLASH_MODE) == CaptureRequest.FLASH_MODE_OFF) {
                                try {
                                    mCaptureSession.stopRepeating();
                                } catch (CameraAccessException e) {
                                    e.printStackTrace();
                                    FourFCameraIntegrationWrapper.fatalError();
                                }
                            }
                        }

                        @Override
                        public void onCaptureSequenceCompleted(@NonNull CameraCaptureSession session, int sequenceId, long frameNumber) {
                            latch.countDown();
                        }
                    }, null);
                }  catch (CameraAccessException e) {
                    e.printStackTrace();
                    latch.countDown();
                    FourFCameraIntegrationWrapper.fatalError();
                }

            }
        }, mainHandler);
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            FourFCameraIntegrationWrapper.fatalError();
        }
    }

    /**
     * Autofocus still; the JPEG arrives through stillImageProcessingCallback, which then restarts
     * the preview.
     */
    @Override
    public void takePicture() {
        begin_pre_catpure();
    }

    /**
     * Fixed-focus still: the clamped distance goes into a repeating idle request, and
     * preCaptureCallbackFixedFocus takes the picture once AE converges. Starting in
     * STATE_PRECAPTURE means no AE trigger is awaited.
     */
    @Override
    public void takePictureFixedFocus(float distance_cm) {
        AndroidHelper.runWithHandlerAndWait(new Runnable() {
            @Override
            public void run() {
                try {
                    float requested_fixed_focus_distance_cm = Math.max(distance_cm, getMinimumFocusDistance());
                    mState = CameraSequenceState.STATE_PRECAPTURE;
                    mCaptureSession.setRepeatingRequest(getPreCaptureRequestFixedFocus_idle(requested_fixed_focus_distance_cm, USE_FLASH), preCaptureCallbackFixedFocus, mBackgroundHandler);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                    FourFCameraIntegrationWrapper.fatalError();
                }
            }
        }, mainHandler);
    }
}
