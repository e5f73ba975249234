/*
 * Drives the on-screen side of a capture flow for hands, thumbs and single fingers. It inflates a
 * layout, and initView then wires the views, the dialogs, two looping animators and a transparent
 * SurfaceView laid over the camera preview. After that, configureUI sets the mode, the guide image
 * and the preview zoom, while handleUIInstruction and displayRealTimeInformation keep the message,
 * the distance meter arrow and the optional region overlay up to date. Lifecycle callbacks such as
 * onProcessingStart and onImageRejection are posted to the main thread through mainHandler, and
 * the processing count they share is guarded by this object's monitor. User choices go back
 * through static calls on FourFUIIntegrationWrapper, so initView must run before any other
 * callback touches the views.
 */
package com.drateria.sdk.fourf.ui;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.drateria.sdk.fourf.FourFUIIntegrationWrapper;
import com.drateria.sdk.fourf.FourFUIInterface;
import com.drateria.sdk.fourf.SupportDefinition;
import com.drateria.sdk.fourf.UICustomization;
import com.drateria.sdk.fourf.onFourFFragmentReadyListener;
import com.drateria.sdk.support.ui.AspectRatioSafeFrameLayout;

public class FourFUIFragment extends Fragment implements FourFUIInterface, SurfaceHolder.Callback  {

    private static final String LOGTAG = "FourFUIFragment";
    /**
     * Button in the top bar; initView makes a click call FourFUIIntegrationWrapper.requestCancel.
     */
    public Button iv_close;

    /**
     * Once setupProcessingDialog runs, this sweeps 0 to 1 and back forever, 800 ms per leg, and
     * drives the sliding image in the processing dialog.
     */
    private ValueAnimator processing_animator = ValueAnimator.ofFloat(0,1);
    /**
     * Built once in setupRetryDialog. Each onImageRejection shows it for 1500 ms, and
     * FourFUIFinish dismisses it.
     */
    public Dialog retry_dialog;
    /**
     * Rotation in degrees applied to the message box of every dialog built by dismiss and
     * handleBlockingUIInstruction; 0 leaves them upright.
     */
    public float dialog_orientation = 0;

    private TextView instruction_text;
    /**
     * Pulses the focus icon's scale between half and full size while a picture is being taken.
     */
    private ValueAnimator focus_animator = ValueAnimator.ofFloat(0.5f, 1);
    /**
     * Written by the surface callbacks and read by displayRealTimeInformation. Being volatile, a
     * change is seen by whichever thread calls that method.
     */
    private volatile boolean surfaceAvailable = false;
    /**
     * True only for the Yes and Wait instructions; it picks green rather than red fill for the
     * drawn regions.
     */
    private boolean shouldStayStill = false;

    private TextView top_text;
    private ImageView rl_top_image;
    public ImageView iv_img_finger_hint;
    private RelativeLayout rl_topBar;
    public RelativeLayout screen_overlay;
    private ImageView iv_focus_icon;
    public ImageView iv_arrowLeft;
    public RelativeLayout rl_meterLeft;
    public ImageView iv_arrowRight;
    public RelativeLayout rl_meterRight;
    private RelativeLayout rl_handInfo;
    private TextView tv_handInfo;
    public ImageView iv_arrowChosen;
    public RelativeLayout rl_meterChosen;
    public ImageView iv_indicator;
    public TextView tv_indicator;

    public TextView tv_tooFarLeft;
    public TextView tv_tooCloseLeft;
    public TextView tv_tooFarRight;
    public TextView tv_tooCloseRight;
    public TextView tv_tooCloseChosen;
    public TextView tv_tooFarChosen;

    public FourFUIInterface.captureMode mCaptureMode;
    /**
     * Stays HAND_LEFT until configureUI supplies the real target; handleUIInstruction mirrors its
     * indicator image by this value.
     */
    public FourFUIInterface.printToCapture print_to_capture =  FourFUIInterface.printToCapture.HAND_LEFT;
    /**
     * Set in configureUI as the negation of isLeftHand on the requested print.
     */
    public boolean usingRightHand;
    /**
     * Number of onProcessingStart calls not yet matched by onProcessingStop. It is read and
     * written only inside synchronized blocks on this fragment, together with showing_processing.
     */
    private int processing_counter = 0;
    /**
     * True from the first start of a processing run until the delayed stop check finds the counter
     * at zero; it keeps nested starts from posting a second show.
     */
    private boolean showing_processing = false;
    /**
     * Holder of the overlay surface. It is set in initView and replaced by the surface callbacks;
     * clear_rois and the blob drawing lock its canvas.
     */
    private SurfaceHolder roisSurfaceHolder;
    private Dialog processing_dialog;
    /**
     * Makes the help request or the overlay hiding happen only on the first configureUI call.
     */
    private boolean isConfigureFirstTime = true;
    /**
     * Must be set through setShowInstructionScreen before the first configureUI call to have any
     * effect, because it is read only on that call.
     */
    private boolean shouldShowInstructionScreen = false;

    /**
     * Bound to the main looper in initView. The processing, picture, acceptance and rejection
     * callbacks post their UI work through it, so they rely on initView having run.
     */
    private Handler mainHandler;
    /**
     * Set by onReady and notified once from onViewCreated. A listener registered after the view
     * exists is never called.
     */
    private onFourFFragmentReadyListener listener;

    public LayoutSwitchHand l_switch_hand;
    /**
     * Camera preview container. configureUI scales it, initView adds the overlay surface to it,
     * and getPreviewHolder hands it out.
     */
    private AspectRatioSafeFrameLayout cameraLayout;


    /**
     * Wipes every region drawn on the overlay. If lockCanvas yields null, because the surface is
     * not ready, it returns without drawing. It needs roisSurfaceHolder, so it must not run before
     * initView.
     */
    private void clear_rois() {
        Canvas c = this.roisSurfaceHolder.lockCanvas();

        if(c == null)
            return;

        Paint eraser = new Paint();
        eraser.setStyle(Paint.Style.FILL);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // CLEAR mode sets every pixel to fully transparent, so the camera preview under the
        // overlay shows through again.
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Each successful lockCanvas must be paired with this call, or the surface stays locked
        // and later draws fail.
        this.roisSurfaceHolder.unlockCanvasAndPost(c);
    }

    /**
     * The framework re-creates fragments through this constructor. All state therefore arrives
     * later, through onReady, initView and configureUI.
     */
    public FourFUIFragment() {
        // Required empty public constructor
    }

    /**
     * Dismisses both dialogs before finishing the host activity. getActivity is dereferenced
     * directly, so this must run while the fragment is attached.
     */
    public void FourFUIFinish() {
        if (processing_dialog != null)
            processing_dialog.dismiss();
        if (retry_dialog != null)
            retry_dialog.dismiss();
        getActivity().finish();
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view itself. View
     * wiring waits for onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.drateria_fourf_capture_fragment, container, false);
    }

    /**
     * The preview size passed in is not used. Sizing in this class comes from the normalized
     * cropped field of view given to configureUI.
     */
    @Override
    public void setPreviewResolution(int resolutionW, int resolutionH) {

    }

    /**
     * Turns one live instruction into screen state: the visibility and colour of the meter arrow,
     * the glow on the too-close or too-far label, the message text, and for hand modes an optional
     * hint image. It works on whichever side setMeter chose, or the left side initView set by
     * default.
     */
    @Override
    public void handleUIInstruction(final uiInstruction instruction) {
        int indicator_id = 0;
        String indicator_text = ""; // always provide, either text to show up or clear to empty text string
        boolean show_indicator_image = false; // whether or not to show instructional image

        // The meter arrow shows for every instruction except InvalidROIS, FingersTooFarApart and
        // WrongHand.
        if(!(instruction == uiInstruction.InvalidROIS || instruction == uiInstruction.FingersTooFarApart || instruction == uiInstruction.WrongHand))
            iv_arrowChosen.setVisibility(View.VISIBLE);
        else
            iv_arrowChosen.setVisibility(View.INVISIBLE);

        // Both glows are reset first so that only the label matching the current instruction
        // glows. Without this, a glow from an earlier RoiTooBig or RoiTooSmall would stay on.
        tv_tooCloseChosen.setShadowLayer(0, 0, 0, Color.WHITE);
        tv_tooFarChosen.setShadowLayer(0, 0, 0, Color.WHITE);
        // RoiTooBig lights the too-close label and RoiTooSmall lights the too-far label, and both
        // turn the arrow white. Every other instruction gets the green arrow.
        if (instruction == uiInstruction.RoiTooBig) {
            tv_tooCloseChosen.setShadowLayer(20, 0, 0, Color.WHITE);
            iv_arrowChosen.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_triangle_white));
        } else if (instruction == uiInstruction.RoiTooSmall){
            tv_tooFarChosen.setShadowLayer(20, 0, 0, Color.WHITE);
            iv_arrowChosen.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_triangle_white));
        } else {
            iv_arrowChosen.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_triangle_green));
        }

        shouldStayStill = instruction == uiInstruction.Yes || instruction == uiInstruction.Wait;

        // An instruction not listed here leaves indicator_text empty, which clears the message
        // below. Only FingersTooFarApart, WrongHand and FingersHoldApart ask for an image.
        switch (instruction) {
            case Wait:
                indicator_text = getString(R.string.drateria_fourf_hold_still);
                break;
            case OutOfFocus:
                indicator_text = getString(R.string.drateria_fourf_out_of_focus);
                break;
            case Yes:
                indicator_text = getString(R.string.drateria_fourf_taking_picture);
                break;
            case RoiTooBig:
                indicator_text = getString(R.string.drateria_fourf_move_away);
                break;
            case RoiTooSmall:
                indicator_text = getString(R.string.drateria_fourf_move_closer);
                break;
            case FingersTooFarApart:
                indicator_id = R.drawable.drateria_fourf_indicator_hold_together;
                indicator_text = getString(R.string.drateria_fourf_hold_fingers_together);
                show_indicator_image = true;
                break;
            case FingersHigh:
                indicator_text = getString(R.string.drateria_fourf_move_down);
                break;
            case FingersLow:
                indicator_text = getString(R.string.drateria_fourf_move_up);
                break;
            case FingersFarLeft:
                indicator_text = getString(R.string.drateria_fourf_move_right);
                break;
            case FingersFarRight:
                indicator_text = getString(R.string.drateria_fourf_move_left);
                break;
            case ImageRequestedWaiting:
                indicator_text = getString(R.string.drateria_fourf_hold_still);
                break;
            case InvalidROIS:
                indicator_text = getString(R.string.drateria_fourf_searching);
                break;
            case WrongHand:
                indicator_text = getString(R.string.drateria_fourf_switch_hand);
                indicator_id = R.drawable.drateria_fourf_wrong_hand;
                show_indicator_image = true;
                break;
            case FingersHoldApart:
                indicator_id = R.drawable.drateria_fourf_indicator_hold_apart;
                indicator_text = getString(R.string.drateria_fourf_hold_fingers_apart);
                show_indicator_image = true;
                break;
            default:
                break;
        }


        // Text is always set, even when empty, so a stale message from the previous instruction
        // never stays on screen.
        instruction_text.setText(indicator_text);
        instruction_text.setTextColor(FaceoffCustomization.getCameraScreenMessageTextColor());

        // In Thumb and Finger modes the indicator image belongs to setInstructionIndicator, called
        // from configureUI, and this method leaves it alone.
        if(this.mCaptureMode == captureMode.Hand || this.mCaptureMode == captureMode.AgentHand) {
            if(show_indicator_image) {
                iv_indicator.setImageDrawable(getResources().getDrawable(indicator_id));
                iv_indicator.setVisibility(View.VISIBLE);

                // A scaleX of -1 flips the image horizontally, so one left-hand drawable serves
                // the right hand too.
                if(print_to_capture.isLeftHand()) {
                    iv_indicator.setScaleX(1);
                } else {
                    iv_indicator.setScaleX(-1);
                }
            }
            else {
                iv_indicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setShowInstructionScreen(boolean b) {
        shouldShowInstructionScreen = b;
    }

    /**
     * Moves the meter arrow by the blur value and, when blob drawing is on, paints the four
     * regions. The regions are fractions of the overlay size. For example, blur 0.5 on a 400 px
     * meter gives 0.5 × 400 × 0.102 = 20.4, which the int cast truncates to 20 px down; negative
     * values move it up.
     */
    @Override
    public void displayRealTimeInformation(RectF rois[], float blur) {
        if(useMeter()){
            iv_arrowChosen.setTranslationY((int)(blur*rl_meterChosen.getHeight()*0.102f));
        }

        // useBlobs returns false in this class, so this block is skipped unless a subclass
        // overrides it.
        if(useBlobs()){
            // Both checks come before lockCanvas, because the surface may have been destroyed
            // since the last frame.
            if (!surfaceAvailable) return;
            if (roisSurfaceHolder == null) return;
            Canvas c = this.roisSurfaceHolder.lockCanvas();

            if(c == null)
                return;

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            // Clears the previous frame so that regions from earlier calls do not pile up.
            c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            float h = c.getHeight();
            float w = c.getWidth();

            final RectF oval = new RectF();
            Path path = new Path();

            // Green at alpha 150 while the subject should hold still, otherwise red at alpha 128,
            // so the preview stays visible through the fill.
            if (shouldStayStill) {
                paint.setColor(Color.argb(150, 0, 217, 0));
            } else {
                paint.setColor(Color.argb(128, 153, 0, 0));
            }

            // Reads exactly rois[0] to rois[3], so the array must hold at least four non-null
            // rectangles.
            for (int i=0;i<=3;i++) {
                // calculate rectange coordinates for ROI
                oval.left = rois[i].left * w;
                oval.top = rois[i].top * h;
                oval.right = rois[i].right * w;
                oval.bottom = rois[i].bottom * h;

                // A corner radius of half the shorter side fully rounds the short ends. A 200 × 60
                // px region gets radius 30 and draws as a pill.
                float rx = Math.min(oval.height(), oval.width()) / 2.0f;
                float ry = rx;

                // The single Path is reused for every region, so it is reset each time; otherwise
                // each draw would repeat all earlier regions.
                path.reset();

                path.addRoundRect(oval, rx, ry, Path.Direction.CW);
                c.drawPath(path, paint);
            }
            this.roisSurfaceHolder.unlockCanvasAndPost(c);
        }

    }

    /**
     * Shows the final one-button dialog for the given finish reason, styled from
     * FaceoffCustomization, and the button finishes the activity. A reason not handled by the
     * switch finishes at once without a dialog. If any RuntimeException is thrown while building
     * it, the trace is printed and the activity is still finished.
     */
    @Override
    public void dismiss(FourFFinishReason reason) {
        try {
            final Dialog dialog = new Dialog(getContext());
            // Not cancelable, so back and outside touches are ignored; only the button, which also
            // finishes the activity, closes it.
            dialog.setCancelable(false);
            // Android requires window features to be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the rounded ShapeDrawable visible as the
            // box.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.drateria_fourf_dialog_message);
            LinearLayout messageLayout = (LinearLayout) dialog.findViewById(R.id.ll_dialog_box);
            // Eight values give an x and y radius for each of the four corners, here 10 px each.
            RoundRectShape rect = new RoundRectShape(new float[]{10, 10, 10, 10, 10, 10, 10, 10}, null, null);
            ShapeDrawable dialog_back_shape = new ShapeDrawable(rect);
            dialog_back_shape.getPaint().setColor(FaceoffCustomization.getDialogBackgroundColour());
            messageLayout.setBackground(dialog_back_shape);
            TextView top = dialog.findViewById(R.id.tv_mainText);
            top.setTextColor(FaceoffCustomization.getDialogTitleColor());
            TextView message = dialog.findViewById(R.id.tv_smallMessage);
            message.setTextColor(FaceoffCustomization.getDialogMessageColor());

            Button cancel_button = (Button) dialog.findViewById(R.id.button_cancel);
            Button custom_next_button = dialog.findViewById(R.id.button_custom_next);
            custom_next_button.setTextColor(FaceoffCustomization.getDialogButtonTextColor());
            RoundRectShape dimentions_dialog_button = new RoundRectShape(new float[]{10, 10, 10, 10, 10, 10, 10, 10}, null, null);
            ShapeDrawable dimentions_dialog_button_shape = new ShapeDrawable(dimentions_dialog_button);
            dimentions_dialog_button_shape.getPaint().setColor(FaceoffCustomization.getDialogButtonBackgroundColor());
            custom_next_button.setBackground(dimentions_dialog_button_shape);

            final ImageView icon = dialog.findViewById(R.id.imageView);
            final ImageView icon_foreground = dialog.findViewById(R.id.imageView2);
            View view = dialog.findViewById(R.id.lineAcross2);
            View view2 = dialog.findViewById(R.id.lineAcross1);


            // This is the default label. The SUCCESS_ENROLL, TIMEOUT and FAIL_LIVENESS cases below
            // replace it.
            custom_next_button.setText(FaceoffCustomization.getSuccessDialogButtonText());
            custom_next_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    FourFUIFinish();
                }
            });

            // The cancel button and one divider are hidden so that the single next button, widened
            // below, fills the row.
            messageLayout.setRotation(dialog_orientation);
            cancel_button.setVisibility(View.GONE);
            view.setVisibility(View.GONE);

        // used for centering single button
        LinearLayout.LayoutParams custom_next_button_layout = (LinearLayout.LayoutParams) custom_next_button.getLayoutParams();
        // The weight is changed on the button's current params and set back, so the next layout
        // pass uses it.
        custom_next_button_layout.weight = 2f;
        custom_next_button.setLayoutParams(custom_next_button_layout);



            // Each handled case fills in the dialog and calls show itself.
            switch (reason) {
                case SUCCESS_ENROLL:
                    top.setText(getString(R.string.drateria_fourf_success_all_scans_complete));
                    message.setText(getString(R.string.drateria_fourf_you_have_completed_enrollment));
                    // Drawables are passed through UICustomization before tinting. Unlike the
                    // other success cases, no custom-image override applies here.
                    icon.setImageDrawable(UICustomization.getImageWithBackgroundColor(getResources().getDrawable(R.drawable.drateria_fourf_encrypting_background)));
                    icon_foreground.setImageDrawable(UICustomization.getImageWithForegroundColor(getResources().getDrawable(R.drawable.drateria_fourf_encrypting_foreground)));
                    // MULTIPLY tinting multiplies each pixel by the colour, so white parts of the
                    // drawable take the configured colour and black parts stay black.
                    icon.setColorFilter(FaceoffCustomization.getDialogImageBackgroundColor(), PorterDuff.Mode.MULTIPLY);
                    icon_foreground.setColorFilter(FaceoffCustomization.getDialogImageForegroundColor(), PorterDuff.Mode.MULTIPLY);
                    custom_next_button.setText(getString(R.string.drateria_fourf_ok));

                    cancel_button.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    dialog.show();
                    break;

                // Only the background image view is set here; the foreground view keeps whatever
                // the layout gives it.
                case SUCCESS_AUTHENTICATE:
                    top.setText(R.string.drateria_fourf_success);
                    message.setText(R.string.drateria_fourf_fingerprint_recognition_complete);
                    icon.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_authenticator_complete));
                    icon.setColorFilter(FaceoffCustomization.getDialogImageBackgroundColor(), PorterDuff.Mode.MULTIPLY);
                    dialog.show();
                    break;

                case SUCCESS_EXPORT:
                    top.setText(FaceoffCustomization.getSuccessDialogTitle());
                    message.setText(FaceoffCustomization.getSuccessDialogMessage());
                    // A value of 0 means no custom image, so the built-in background and
                    // foreground pair is tinted. Otherwise the background view is hidden and the
                    // custom image is drawn untinted in the foreground view.
                    if (FaceoffCustomization.getDialogSuccessImage() == 0) {
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_complete_background, null));
                        icon_foreground.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_complete_foreground, null));
                        icon.setColorFilter(FaceoffCustomization.getDialogImageBackgroundColor(), PorterDuff.Mode.MULTIPLY);
                        icon_foreground.setColorFilter(FaceoffCustomization.getDialogImageForegroundColor(), PorterDuff.Mode.MULTIPLY);
                    } else {
                        icon.setVisibility(View.GONE);
                        icon_foreground.setImageDrawable(getResources().getDrawable(FaceoffCustomization.getDialogSuccessImage(), null));
                    }
                    dialog.show();
                    break;

                // The failure cases hide the foreground view and draw a single error image, either
                // the built-in one tinted or the custom one as is.
                case FAIL_ENROLL:
                    top.setText(R.string.drateria_fourf_sorry);
                    message.setText(R.string.drateria_fourf_enrollment_failed);
                    icon_foreground.setVisibility(View.GONE);
                    if (FaceoffCustomization.getDialogErrorImage() == 0) {
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_authenticator_error, null));
                        icon.setColorFilter(FaceoffCustomization.getDialogImageBackgroundColor(), PorterDuff.Mode.MULTIPLY);
                    } else {
                        icon.setImageDrawable(getResources().getDrawable(FaceoffCustomization.getDialogErrorImage(), null));
                    }
                    dialog.show();
                    break;

                case FAIL_AUTHENTICATE:
                    top.setText(R.string.drateria_fourf_fail_authenticate);
                    message.setText(R.string.drateria_fourf_fingerprint_recognition_failed);
                    icon_foreground.setVisibility(View.GONE);
                    if (FaceoffCustomization.getDialogErrorImage() == 0) {
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_authenticator_error, null));
                        icon.setColorFilter(FaceoffCustomization.getDialogImageBackgroundColor(), PorterDuff.Mode.MULTIPLY);
                    } else {
                        icon.setImageDrawable(getResources().getDrawable(FaceoffCustomization.getDialogErrorImage(), null));
                    }
                    dialog.show();
                    break;

                case ERROR:
                    top.setText(R.string.drateria_fourf_sorry);
                    message.setText(R.string.drateria_fourf_encountered_error);
                    icon_foreground.setVisibility(View.GONE);
                    if (FaceoffCustomization.getDialogErrorImage() == 0) {
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_authenticator_error, null));
                        icon.setColorFilter(FaceoffCustomization.getDialogImageBackgroundColor(), PorterDuff.Mode.MULTIPLY);
                    } else {
                        icon.setImageDrawable(getResources().getDrawable(FaceoffCustomization.getDialogErrorImage(), null));
                    }
                    dialog.show();
                    break;

                // Title, message and button text all come from the customization getters rather
                // than string resources.
                case TIMEOUT:
                    top.setText(FaceoffCustomization.getTimeoutDialogTitle());
                    message.setText(FaceoffCustomization.getTimeoutDialogMessage());
                    icon_foreground.setVisibility(View.GONE);
                    custom_next_button.setText(FaceoffCustomization.getTimeoutDialogButtonText());
                    if (FaceoffCustomization.getDialogTimeoutImage() == 0) {
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_authenticator_error, null));
                        icon.setColorFilter(FaceoffCustomization.getDialogImageBackgroundColor(), PorterDuff.Mode.MULTIPLY);
                    } else {
                        icon.setImageDrawable(getResources().getDrawable(FaceoffCustomization.getDialogTimeoutImage(), null));
                    }
                    dialog.show();
                    break;

                case FAIL_LIVENESS:
                    top.setText(FaceoffCustomization.getLivenessFailDialogTitle());
                    message.setText(FaceoffCustomization.getLivenessFailDialogMessage());
                    icon_foreground.setVisibility(View.GONE);
                    custom_next_button.setText(FaceoffCustomization.getLivenessFailDialogButtonText());
                    if (FaceoffCustomization.getDialogLivenessFailImage() == 0) {
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_authenticator_error, null));
                        icon.setColorFilter(FaceoffCustomization.getDialogImageBackgroundColor(), PorterDuff.Mode.MULTIPLY);
                    } else {
                        icon.setImageDrawable(getResources().getDrawable(FaceoffCustomization.getDialogLivenessFailImage(), null));
                    }
                    dialog.show();
                    break;

                default:
                    FourFUIFinish();
                    break;
            }

            // Custom fonts apply only when all three font ids are non-zero; if any is missing,
            // every text keeps its default font.
            if(FaceoffCustomization.getCustomFontBold() != 0 &&
                    FaceoffCustomization.getCustomFontSemiBold() != 0 &&
                    FaceoffCustomization.getCustomFontRegular() != 0) {
                FaceoffCustomization.changeTextFont(top, this.getContext(), FaceoffCustomization.getCustomFontBold());
                FaceoffCustomization.changeTextFont(message, this.getContext(), FaceoffCustomization.getCustomFontSemiBold());
                FaceoffCustomization.changeButtonFont(custom_next_button, this.getContext(), FaceoffCustomization.getCustomFontRegular());
            }

        } catch (RuntimeException e) {
            e.printStackTrace();
            FourFUIFinish();
        }
    }


    /**
     * DISPLAY_HELP opens the instruction dialog and sends nothing back from here. Any other value
     * builds a one-button dialog whose press dismisses it and reports UserAction.NEXT. If building
     * throws, NEXT is sent at once. A value not listed in the switch builds the dialog without
     * showing it.
     */
    @Override
    public void handleBlockingUIInstruction(final blockingUIInstruction instruction) {
        if (instruction == blockingUIInstruction.DISPLAY_HELP){
            showInstructionDialog(mCaptureMode);
        } else {
            try {
                final Dialog dialog = new Dialog(getContext());
                dialog.setCancelable(false);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.drateria_fourf_dialog_message);
                LinearLayout messageLayout = (LinearLayout) dialog.findViewById(R.id.ll_dialog_box);
                RoundRectShape rect = new RoundRectShape(new float[]{10, 10, 10, 10, 10, 10, 10, 10}, null, null);
                ShapeDrawable dialog_back_shape = new ShapeDrawable(rect);
                dialog_back_shape.getPaint().setColor(FaceoffCustomization.getDialogBackgroundColour());
                messageLayout.setBackground(dialog_back_shape);
                TextView top = dialog.findViewById(R.id.tv_mainText);
                top.setTextColor(FaceoffCustomization.getDialogTitleColor());
                TextView message = dialog.findViewById(R.id.tv_smallMessage);
                message.setTextColor(FaceoffCustomization.getDialogMessageColor());

                Button cancel_button = (Button) dialog.findViewById(R.id.button_cancel);
                Button custom_next_button = dialog.findViewById(R.id.button_custom_next);
                custom_next_button.setTextColor(FaceoffCustomization.getDialogButtonTextColor());
                RoundRectShape dimentions_dialog_button = new RoundRectShape(new float[]{10, 10, 10, 10, 10, 10, 10, 10}, null, null);
                ShapeDrawable dimentions_dialog_button_shape = new ShapeDrawable(dimentions_dialog_button);
                dimentions_dialog_button_shape.getPaint().setColor(FaceoffCustomization.getDialogButtonBackgroundColor());
                custom_next_button.setBackground(dimentions_dialog_button_shape);

                final ImageView icon = dialog.findViewById(R.id.imageView);
                final ImageView icon_foreground = dialog.findViewById(R.id.imageView2);
                View view = dialog.findViewById(R.id.lineAcross2);
                View view2 = dialog.findViewById(R.id.lineAcross1);


                // Default button label for every blocking dialog; the cases below do not change
                // it.
                custom_next_button.setText(FaceoffCustomization.getSwitchHandDialogButtonText());

                custom_next_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed before the wrapper is told, so the next screen state never
                        // appears under this dialog.
                        dialog.dismiss();
                        FourFUIIntegrationWrapper.handledBlockingUIInstruction(UserAction.NEXT);
                    }
                });

                messageLayout.setRotation(dialog_orientation);
                cancel_button.setVisibility(View.GONE);
                view.setVisibility(View.GONE);

                // used for centering single button
                LinearLayout.LayoutParams custom_next_button_layout = (LinearLayout.LayoutParams) custom_next_button.getLayoutParams();
                custom_next_button_layout.weight = 2f;
                custom_next_button.setLayoutParams(custom_next_button_layout);



                // The ENROLLMENT and INTERNAL_MISMATCH cases set only the title. The message view
                // keeps the layout's own text.
                switch (instruction) {
                    case SWITCH_CAPTURE_TARGET:
                        top.setText(FaceoffCustomization.getSwitchHandDialogTitle());
                        message.setText(FaceoffCustomization.getSwitchHandDialogMessage());
                        if (FaceoffCustomization.getDialogSwitchHandImage() == 0) {
                            icon.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_switch_hand_background, null));
                            icon_foreground.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_switch_hand_foreground, null));
                            icon.setColorFilter(FaceoffCustomization.getDialogImageBackgroundColor(), PorterDuff.Mode.MULTIPLY);
                            icon_foreground.setColorFilter(FaceoffCustomization.getDialogImageForegroundColor(), PorterDuff.Mode.MULTIPLY);
                        } else {
                            icon.setVisibility(View.GONE);
                            icon_foreground.setImageDrawable(getResources().getDrawable(FaceoffCustomization.getDialogSwitchHandImage(), null));
                        }
                        dialog.show();
                        break;

                    // Shown as the second of three steps, with the title reporting that the first
                    // scan is done.
                    case ENROLLMENT_STEP2_OF_3:
                        top.setText(getString(R.string.drateria_fourf_success_first_scan_of_three_complete));
                        if (FaceoffCustomization.getDialogSuccessImage() == 0) {
                            icon.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_complete_background, null));
                            icon_foreground.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_complete_foreground, null));
                            icon.setColorFilter(FaceoffCustomization.getDialogImageBackgroundColor(), PorterDuff.Mode.MULTIPLY);
                            icon_foreground.setColorFilter(FaceoffCustomization.getDialogImageForegroundColor(), PorterDuff.Mode.MULTIPLY);
                        } else {
                            icon.setVisibility(View.GONE);
                            icon_foreground.setImageDrawable(getResources().getDrawable(FaceoffCustomization.getDialogSuccessImage(), null));
                        }
                        dialog.show();
                        break;

                    case ENROLLMENT_STEP3_OF_3:
                        top.setText(getString(R.string.drateria_fourf_success_second_scan_of_three_complete));
                        if (FaceoffCustomization.getDialogSuccessImage() == 0) {
                            icon.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_complete_background, null));
                            icon_foreground.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_complete_foreground, null));
                            icon.setColorFilter(FaceoffCustomization.getDialogImageBackgroundColor(), PorterDuff.Mode.MULTIPLY);
                            icon_foreground.setColorFilter(FaceoffCustomization.getDialogImageForegroundColor(), PorterDuff.Mode.MULTIPLY);
                        } else {
                            icon.setVisibility(View.GONE);
                            icon_foreground.setImageDrawable(getResources().getDrawable(FaceoffCustomization.getDialogSuccessImage(), null));
                        }
                        dialog.show();
                        break;

                    case ENROLLMENT_STEP2_OF_2:
                        top.setText(getString(R.string.drateria_fourf_success_first_scan_complete));
                        if (FaceoffCustomization.getDialogSuccessImage() == 0) {
                            icon.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_complete_background, null));
                            icon_foreground.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_complete_foreground, null));
                            icon.setColorFilter(FaceoffCustomization.getDialogImageBackgroundColor(), PorterDuff.Mode.MULTIPLY);
                            icon_foreground.setColorFilter(FaceoffCustomization.getDialogImageForegroundColor(), PorterDuff.Mode.MULTIPLY);
                        } else {
                            icon.setVisibility(View.GONE);
                            icon_foreground.setImageDrawable(getResources().getDrawable(FaceoffCustomization.getDialogSuccessImage(), null));
                        }
                        dialog.show();
                        break;

                    case INTERNAL_MISMATCH:
                        top.setText(getString(R.string.drateria_fourf_requires_restart));
                        if (FaceoffCustomization.getDialogSuccessImage() == 0) {
                            icon.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_complete_background, null));
                            icon_foreground.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_complete_foreground, null));
                            icon.setColorFilter(FaceoffCustomization.getDialogImageBackgroundColor(), PorterDuff.Mode.MULTIPLY);
                            icon_foreground.setColorFilter(FaceoffCustomization.getDialogImageForegroundColor(), PorterDuff.Mode.MULTIPLY);
                        } else {
                            icon.setVisibility(View.GONE);
                            icon_foreground.setImageDrawable(getResources().getDrawable(FaceoffCustomization.getDialogSuccessImage(), null));
                        }
                        dialog.show();
                        break;
                }

                if(FaceoffCustomization.getCustomFontBold() != 0 &&
                        FaceoffCustomization.getCustomFontSemiBold() != 0 &&
                        FaceoffCustomization.getCustomFontRegular() != 0) {
                    FaceoffCustomization.changeTextFont(top, this.getContext(), FaceoffCustomization.getCustomFontBold());
                    FaceoffCustomization.changeTextFont(message, this.getContext(), FaceoffCustomization.getCustomFontSemiBold());
                    FaceoffCustomization.changeButtonFont(custom_next_button, this.getContext(), FaceoffCustomization.getCustomFontRegular());
                }

            } catch (RuntimeException e) {
                // Sending NEXT on failure means the instruction is still answered when the dialog
                // cannot be built.
                e.printStackTrace();
                FourFUIIntegrationWrapper.handledBlockingUIInstruction(UserAction.NEXT);
            }
        }
    }

    /**
     * Prepares the screen for one capture target: it clears the overlay, stores the mode and
     * print, handles the first-call help, sets the switch-hand control and the meter, then sizes
     * and places the guide image. It zooms the preview so the cropped field of view fills a target
     * share of its height. A mode other than Hand, AgentHand, Thumb or Finger leaves the guide and
     * zoom as they were.
     */
    @Override
    public void configureUI(FourFUIInterface.captureMode mode, FourFUIInterface.printToCapture toCapture, RectF cropped_fov, boolean switch_hand_allowed) {

        // Calls clear_rois, which locks the overlay canvas, so initView must have run first.
        clear_rois();
        this.usingRightHand = !toCapture.isLeftHand();
        this.mCaptureMode = mode;
        this.print_to_capture = toCapture;

        // Only the first call decides between asking for help and hiding the overlay; later calls
        // leave the overlay as it is.
        if (isConfigureFirstTime == true) {
            isConfigureFirstTime = false;
            if (shouldShowInstructionScreen == true) {
                // The overlay stays visible in this path. showInstructionDialog hides it only when
                // no context is available.
                FourFUIIntegrationWrapper.requestHelp();
            } else {
                this.screen_overlay.setVisibility(View.INVISIBLE);
            }
        }

        if(switch_hand_allowed) {
            l_switch_hand.isLeftHand(toCapture.isLeftHand());
            l_switch_hand.set_visable();
        } else {
            l_switch_hand.set_invisable();
        }

        // Both indicators start hidden; the Thumb and Finger branches show them again.
        iv_indicator.setVisibility(View.INVISIBLE);
        tv_indicator.setVisibility(View.INVISIBLE);

        setMeter(mode, toCapture);

        if (mode == captureMode.Hand || mode == captureMode.AgentHand) {

            // The preview is zoomed so the field of view fills half its height, never below 1. For
            // example, height 0.25 gives 0.5 / 0.25 = 2.0, while height 0.8 gives 0.625, which is
            // raised to 1.0. If SupportDefinition.canPreviewZoom is false, the zoom stays 1.0.
            float scale_height = cropped_fov.height();
            float scale_factor = 0.5f / scale_height;
            scale_factor = Math.max(scale_factor, 1.0f);

            if (!SupportDefinition.canPreviewZoom()) {
                scale_factor = 1.0f;
            }

            cameraLayout.setScaleX(scale_factor);
            cameraLayout.setScaleY(scale_factor);

            final int[] hand_image;
            final float dim_with_margins;

            // useMitten decides the guide drawable and its size. Mitten gives 0.175 ×
            // 1.09523809524 ≈ 0.19167; the finger guide uses 0.16.
            if (this.useMitten()) {
                hand_image = new int[]{R.drawable.drateria_fourf_mitten};
                dim_with_margins = 0.175f * 1.09523809524f;
            } else {
                hand_image = new int[]{R.drawable.drateria_fourf_finger_guide_nq8};
                dim_with_margins = 0.16f;
            }

            // After this, scale_factor is the zoomed field-of-view height as a share of the
            // preview. Continuing the example, 2.0 × 0.25 = 0.5, and dividing by 0.19167 below
            // gives a guide scale of about 2.61 for the mitten, or 0.5 / 0.16 = 3.125 for the
            // finger guide.
            scale_factor = scale_factor * scale_height;

            iv_img_finger_hint.setImageDrawable(getResources().getDrawable(hand_image[0]));
            scale_factor = scale_factor / dim_with_margins;

            // mirror the guide horizontally for the right hand
            iv_img_finger_hint.setScaleX(toCapture.isLeftHand() ? scale_factor : -scale_factor);
            iv_img_finger_hint.setScaleY(scale_factor);
            // Moves the guide from the centre by the field of view's offset times the zoomed size.
            // For example, centerY 0.6, zoom 2 and a 1000 px layout give 0.1 × 2 × 1000 = 200 px
            // down. If the layout has not been measured yet, getHeight is 0 and the guide stays
            // centred.
            iv_img_finger_hint.setTranslationY((float) ((cropped_fov.centerY() - 0.5) * cameraLayout.getScaleY() * cameraLayout.getHeight()));
            iv_img_finger_hint.setTranslationX((float) ((cropped_fov.centerX() - 0.5) * cameraLayout.getScaleX() * cameraLayout.getWidth()));
        } else if (mode == captureMode.Thumb) {
            setInstructionIndicator(toCapture);

            tv_indicator.setVisibility(View.VISIBLE);
            tv_indicator.setText(getDigitDisplayString(toCapture));

            int guide_res = R.drawable.drateria_fourf_digit_portrait_guide;

            iv_img_finger_hint.setImageDrawable(getResources().getDrawable(guide_res));

            float scale_height = cropped_fov.height();
            float scale_factor = 0.3f / scale_height;
            scale_factor = Math.max(scale_factor, 1.0f);
            if (!SupportDefinition.canPreviewZoom()) {
                scale_factor = 1.0f;
            }

            cameraLayout.setScaleX(scale_factor);
            cameraLayout.setScaleY(scale_factor);
            scale_factor = scale_factor * scale_height;

            float fw_thumbguide_portrait = 0.16f;

            scale_factor = scale_factor / fw_thumbguide_portrait;

            iv_img_finger_hint.setScaleX(scale_factor);
            iv_img_finger_hint.setScaleY(scale_factor);
            iv_img_finger_hint.setTranslationY((float) ((cropped_fov.centerY() - 0.5) * cameraLayout.getScaleY() * cameraLayout.getHeight()));
            iv_img_finger_hint.setTranslationX((float) ((cropped_fov.centerX() - 0.5) * cameraLayout.getScaleX() * cameraLayout.getWidth()));
        } else if (mode == captureMode.Finger) {
            setInstructionIndicator(toCapture);

            tv_indicator.setVisibility(View.VISIBLE);
            tv_indicator.setText(getDigitDisplayString(toCapture));

            int guide_res = R.drawable.drateria_fourf_digit_landscape_guide;

            iv_img_finger_hint.setImageDrawable(getResources().getDrawable(guide_res));
            float scale_height = cropped_fov.height();
            float scale_factor = 0.15f / scale_height;
            scale_factor = Math.max(scale_factor, 1.0f);
            if (!SupportDefinition.canPreviewZoom()) {
                scale_factor = 1.0f;
            }

            cameraLayout.setScaleX(scale_factor);
            cameraLayout.setScaleY(scale_factor);
            scale_factor = scale_factor * scale_height;

            float fw_fingerguide_landscape = 0.075f;

            scale_factor = scale_factor / fw_fingerguide_landscape;

            // mirror the guide horizontally for the right hand
            iv_img_finger_hint.setScaleX(toCapture.isLeftHand() ? scale_factor : -scale_factor);
            iv_img_finger_hint.setScaleY(scale_factor);
            iv_img_finger_hint.setTranslationY((float) ((cropped_fov.centerY() - 0.5) * cameraLayout.getScaleY() * cameraLayout.getHeight()));
            iv_img_finger_hint.setTranslationX((float) ((cropped_fov.centerX() - 0.5) * cameraLayout.getScaleX() * cameraLayout.getWidth()));
        }
    }

    /**
     * Only stores the listener. onViewCreated calls it once, so it has to be registered before the
     * view is created.
     */
    @Override
    public void onReady(onFourFFragmentReadyListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up every view and applies the customization colours, fonts and app bar. It builds the
     * processing and retry dialogs and the focus animation, then adds the overlay SurfaceView on
     * top of the preview. mainHandler is created first because the posting callbacks depend on it.
     */
    public void initView(View layout) {
        mainHandler = new Handler(getContext().getMainLooper());
        cameraLayout = layout.findViewById(R.id.camera_preview);
        instruction_text = layout.findViewById(R.id.tv_placeYourFingers);
        iv_arrowLeft = layout.findViewById(R.id.iv_arrowLeft);
        rl_meterLeft = layout.findViewById(R.id.rl_meterLeft);
        tv_tooFarLeft = layout.findViewById(R.id.tv_tooFarLeft);
        tv_tooCloseLeft = layout.findViewById(R.id.tv_tooCloseLeft);
        iv_arrowRight = layout.findViewById(R.id.iv_arrowRight);
        rl_meterRight = layout.findViewById(R.id.rl_meterRight);
        tv_tooFarRight = layout.findViewById(R.id.tv_tooFarRight);
        tv_tooCloseRight = layout.findViewById(R.id.tv_tooCloseRight);
        // Defaults the chosen meter to the left side so handleUIInstruction and
        // displayRealTimeInformation have valid views before setMeter runs.
        iv_arrowChosen = iv_arrowLeft;
        rl_meterChosen = rl_meterLeft;
        tv_tooCloseChosen = tv_tooCloseLeft;
        tv_tooFarChosen = tv_tooFarLeft;
        screen_overlay = layout.findViewById(R.id.screen_overlay);
        // The overlay covers the screen until the first configureUI hides it, or until
        // showInstructionDialog hides it when no context is available.
        screen_overlay.setVisibility(View.VISIBLE);
        iv_img_finger_hint = layout.findViewById(R.id.img_finger_hint);
        iv_indicator = layout.findViewById(R.id.iv_indicator);
        tv_indicator = layout.findViewById(R.id.tv_indicator);
        iv_focus_icon = layout.findViewById(R.id.iv_focus_icon);

        rl_handInfo = layout.findViewById(R.id.rl_handInfo);
        tv_handInfo = layout.findViewById(R.id.tv_handInfo);
        tv_handInfo.setTextColor(FaceoffCustomization.getCameraScreenLeftAndRightHandInfoColor());
        // 80 out of 255 gives the bar colour about 31 percent opacity behind the hand info text.
        int alphaFiftyPercent = 80;
        rl_handInfo.setBackgroundColor(ColorUtils.setAlphaComponent(FaceoffCustomization.getAppBarColor(), alphaFiftyPercent));

        if(FaceoffCustomization.getCustomFontRegular() != 0 &&
                FaceoffCustomization.getCustomFontSemiBold() != 0 &&
                FaceoffCustomization.getCustomFontBold() != 0) {
            FaceoffCustomization.changeTextFont(instruction_text, this.getActivity(), FaceoffCustomization.getCustomFontSemiBold());
        }

        // Both dialogs are built from getActivity, so the fragment must be attached at this point.
        setupProcessingDialog();
        setupRetryDialog();
        setupFocusAnimation();

        // Inflated with attach set to false and then added explicitly, so the surface becomes a
        // child of the preview container and is scaled with it.
        SurfaceView roiSurfaceView = (SurfaceView)LayoutInflater.from(getActivity()).inflate(R.layout.drateria_fourf_roi_surface, cameraLayout, false);
        cameraLayout.addView(roiSurfaceView);
        cameraLayout.setFixedHeight(true);

        // Puts the surface above the window's other content, so regions drawn on it appear over
        // the preview.
        roiSurfaceView.setZOrderOnTop(true);
        roisSurfaceHolder = roiSurfaceView.getHolder();
        // Registering the callback is what sets surfaceAvailable and keeps the holder current.
        roisSurfaceHolder.addCallback(this);
        // A transparent format lets the cleared pixels show the preview beneath.
        roisSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);

        l_switch_hand = (LayoutSwitchHand) layout.findViewById(R.id.l_switch_hand);
        // Tapping the switch-hand control only makes a request; the new target comes back later
        // through configureUI.
        l_switch_hand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FourFUIIntegrationWrapper.requestSwitchHand();
            }
        });

        iv_close = (Button) layout.findViewById(R.id.iv_close);
        iv_close.setTextColor(FaceoffCustomization.getAppBarTextColor());
        iv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FourFUIIntegrationWrapper.requestCancel();
            }
        });
        rl_top_image = (ImageView)layout.findViewById(R.id.rl_top_image);
        rl_topBar = (RelativeLayout)layout.findViewById(R.id.rl_topBar);

        // A value of 0 means no custom app bar image, so the bar is coloured instead and the image
        // view is hidden.
        if (FaceoffCustomization.getAppBarBackgroundImage() == 0) {
            rl_top_image.setVisibility(View.INVISIBLE);
            rl_topBar.setBackgroundColor(FaceoffCustomization.getAppBarColor());
        } else {
            rl_top_image.setVisibility(View.VISIBLE);
            rl_top_image.setBackground(ContextCompat.getDrawable(getContext(), FaceoffCustomization.getAppBarBackgroundImage()));
        }

        top_text = (TextView) layout.findViewById(R.id.textView);
        top_text.setText(FaceoffCustomization.getCameraScreenAppBarTitle());
        top_text.setTextColor(FaceoffCustomization.getAppBarTextColor());

        if(FaceoffCustomization.getCustomFontRegular() != 0 &&
                FaceoffCustomization.getCustomFontSemiBold() != 0 &&
                FaceoffCustomization.getCustomFontBold() != 0) {
            FaceoffCustomization.changeTextFont(top_text, this.getActivity(), FaceoffCustomization.getCustomFontBold());
            FaceoffCustomization.changeButtonFont(iv_close, this.getActivity(), FaceoffCustomization.getCustomFontBold());
            FaceoffCustomization.changeTextFont(tv_tooCloseRight, this.getActivity(), FaceoffCustomization.getCustomFontSemiBold());
            FaceoffCustomization.changeTextFont(tv_tooFarRight, this.getActivity(), FaceoffCustomization.getCustomFontSemiBold());
            FaceoffCustomization.changeTextFont(instruction_text, this.getActivity(), FaceoffCustomization.getCustomFontSemiBold());
            FaceoffCustomization.changeTextFont(tv_tooFarLeft, this.getActivity(), FaceoffCustomization.getCustomFontRegular());
            FaceoffCustomization.changeTextFont(tv_tooCloseLeft, this.getActivity(), FaceoffCustomization.getCustomFontRegular());
            FaceoffCustomization.changeTextFont(tv_indicator, this.getActivity(), FaceoffCustomization.getCustomFontRegular());
            FaceoffCustomization.changeTextFont(tv_handInfo, this.getActivity(), FaceoffCustomization.getCustomFontRegular());
        }
    }

    /**
     * Views are wired before the listener is told the fragment is ready, so the listener's
     * follow-up calls find initialized fields.
     */
    @Override
    public  void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        if(listener != null){
            listener.onFourFFragmentReady();
        }
    }

    /**
     * Builds the prompt from the "present your" string and the display name of the current
     * print_to_capture.
     */
    private String getSwitchHandInstructionString(){
        return getString(R.string.drateria_fourf_present_your) + " " + getDigitDisplayString(print_to_capture);
    }

    /**
     * Returns the side word, a space, then the digit or hand word. Any print value not listed
     * returns an empty string. The parameter shadows the field of the same name.
     */
    private String getDigitDisplayString(printToCapture print_to_capture) {
        switch (print_to_capture) {
            case THUMB_LEFT:
                return getString(R.string.drateria_fourf_left) + " " + getString(R.string.drateria_fourf_thumb);
            case INDEX_LEFT:
                return getString(R.string.drateria_fourf_left) + " " + getString(R.string.drateria_fourf_index);
            case MIDDLE_LEFT:
                return getString(R.string.drateria_fourf_left) + " " + getString(R.string.drateria_fourf_middle);
            case RING_LEFT:
                return getString(R.string.drateria_fourf_left) +" " + getString(R.string.drateria_fourf_ring);
            case LITTLE_LEFT:
                return getString(R.string.drateria_fourf_left) + " " + getString(R.string.drateria_fourf_little);
            case THUMB_RIGHT:
                return getString(R.string.drateria_fourf_right) + " " + getString(R.string.drateria_fourf_thumb);
            case INDEX_RIGHT:
                return getString(R.string.drateria_fourf_right) + " " + getString(R.string.drateria_fourf_index);
            case MIDDLE_RIGHT:
                return getString(R.string.drateria_fourf_right) + " " + getString(R.string.drateria_fourf_middle);
            case RING_RIGHT:
                return getString(R.string.drateria_fourf_right) + " " + getString(R.string.drateria_fourf_ring);
            case LITTLE_RIGHT:
                return getString(R.string.drateria_fourf_right) + " " + getString(R.string.drateria_fourf_little);
            case HAND_RIGHT:
                return getString(R.string.drateria_fourf_right) + " " + getString(R.string.drateria_fourf_hand);
            case HAND_LEFT:
                return getString(R.string.drateria_fourf_left) + " " + getString(R.string.drateria_fourf_hand);

        }
        return "";
    }

    /**
     * Builds the processing dialog once. Each animation frame sets the sliding image's percent,
     * then places the splash line so its centre follows that percent across the image. For
     * example, value 0.5, image width 400 and line width 20 give 0.5 × 400 − 10 = 190 px.
     */
    private void setupProcessingDialog() {

        processing_dialog = new Dialog(getActivity());
        processing_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        processing_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        processing_dialog.setContentView(R.layout.drateria_fourf_dialog_processing);

        final SlidingImageView fp_processing = (SlidingImageView)processing_dialog.findViewById(R.id.processing_fingerprint_image_authenticator);
        final ImageView splash_line = (ImageView)processing_dialog.findViewById(R.id.splash_line_authenticator);


        // REVERSE with INFINITE makes the value sweep 0 → 1 → 0 without end, each leg taking 800
        // ms.
        processing_animator.setRepeatMode(ValueAnimator.REVERSE);
        processing_animator.setRepeatCount(ValueAnimator.INFINITE);
        processing_animator.setDuration(800);

        processing_animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                fp_processing.mPercent = (float)valueAnimator.getAnimatedValue();
                splash_line.setTranslationX((float)valueAnimator.getAnimatedValue()*fp_processing.getWidth() - splash_line.getWidth()*0.5f);
            }
        });

        processing_dialog.setCancelable(false);
    }

    /**
     * Opens the full-screen instruction dialog for the given mode. If the fragment has no context,
     * it hides the overlay instead, so the capture screen is not left covered.
     */
    public void showInstructionDialog(FourFUIInterface.captureMode mode) {
        if(getContext() != null) {

            final Dialog dialog = new InstructionalDialog(getContext(), R.style.Theme_AppCompat_Light_NoActionBar);
            // Configure Dialog
            ((InstructionalDialog) dialog).setUpFourFInstructions(FourFUIFragment.this, mode);
            dialog.show();
        } else {
            this.screen_overlay.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The icon stays hidden until onTakePictureStart, and the animator's 0.5 to 1 range is applied
     * to both scale axes each frame.
     */
    private void setupFocusAnimation() {
        iv_focus_icon.setVisibility(View.INVISIBLE);
        focus_animator.setRepeatMode(ValueAnimator.REVERSE);
        focus_animator.setRepeatCount(ValueAnimator.INFINITE);
        focus_animator.setDuration(800);

        focus_animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                iv_focus_icon.setScaleX((float)valueAnimator.getAnimatedValue());
                iv_focus_icon.setScaleY((float)valueAnimator.getAnimatedValue());
            }
        });
    }

    /**
     * Builds the retry dialog once: non-cancelable, slide-in window animation, rounded background,
     * and the built-in tinted error images unless a custom error image id is set.
     */
    public void setupRetryDialog(){

        retry_dialog = new Dialog(getActivity());
        retry_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        retry_dialog.setCancelable(false);
        retry_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        retry_dialog.setContentView(R.layout.drateria_fourf_dialog_alert);
        WindowManager.LayoutParams wmlp = retry_dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.drateria_fourf_dialog_slide;



        LinearLayout messageLayout = (LinearLayout)retry_dialog.findViewById(R.id.ll_retry_dialog);
        RoundRectShape rect = new RoundRectShape(new float[]{10, 10, 10, 10, 10, 10, 10, 10},null,null);
        ShapeDrawable dialog_back_shape = new ShapeDrawable(rect);

        dialog_back_shape.getPaint().setColor(FaceoffCustomization.getDialogBackgroundColour());

        messageLayout.setBackground(dialog_back_shape);

        ImageView icon = retry_dialog.findViewById(R.id.imageView);
        ImageView icon_foreground = retry_dialog.findViewById(R.id.imageView2);

        // Same rule as the result dialogs: 0 uses the tinted built-in pair, any other id is shown
        // alone in the foreground view.
        if (FaceoffCustomization.getDialogErrorImage() == 0) {
            icon.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_error_background, null));
            icon_foreground.setImageDrawable(getResources().getDrawable(R.drawable.drateria_fourf_error_foreground, null));
            icon.setColorFilter(FaceoffCustomization.getDialogImageBackgroundColor(), PorterDuff.Mode.MULTIPLY);
            icon_foreground.setColorFilter(FaceoffCustomization.getDialogImageForegroundColor(), PorterDuff.Mode.MULTIPLY);
        } else {
            icon.setVisibility(View.GONE);

            icon_foreground.setImageDrawable(getResources().getDrawable(FaceoffCustomization.getDialogErrorImage(), null));
        }

        TextView mainText = retry_dialog.findViewById(R.id.tv_mainText);
        mainText.setText(FaceoffCustomization.getErrorDialogTitle());
        mainText.setTextColor(FaceoffCustomization.getDialogTitleColor());

        if(FaceoffCustomization.getCustomFontBold() != 0 &&
                FaceoffCustomization.getCustomFontSemiBold() != 0 &&
                FaceoffCustomization.getCustomFontRegular() != 0) {
            FaceoffCustomization.changeTextFont(mainText, this.getContext(), FaceoffCustomization.getCustomFontBold());
        }
    }

    /**
     * Posts a 300 ms vibration to the main thread. Vibrator calls need the VIBRATE permission in
     * the host app.
     */
    @Override
    public void onImageAcceptance() {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(300);
            }
        });
    }

    /**
     * The counter goes up for every call, but only the first call of a run posts the dialog. For
     * example, two starts leave the counter at 2 with a single show. The flag is tested and set
     * inside the same lock, so two threads cannot both post.
     */
    @Override
    public void onProcessingStart() {
        synchronized (this) {
            this.processing_counter++;

            if (this.showing_processing)
                return;

            this.showing_processing = true;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (processing_dialog != null && processing_animator != null) {
                        processing_animator.start();
                        processing_dialog.show();
                    }
                } catch (RuntimeException e) {

                }
            }
        });
    }

    /**
     * The counter is decremented at once, but the dialog closes only if it is still zero 300 ms
     * later. A stop followed by a new start within that window leaves the counter at 1, so the
     * dialog stays up. Because showing_processing is still true, the new start does not show it
     * again.
     */
    @Override
    public void onProcessingStop() {

        synchronized (this) {
            this.processing_counter--;
        }

        this.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (FourFUIFragment.this) {
                    if (processing_counter>0)
                        return;

                    showing_processing = false;
                }

                try {
                    if (processing_animator!=null) {
                        // Pausing stops the update listener from moving the splash line while the
                        // dialog is hidden.
                        processing_animator.pause();
                    }

                    if (processing_dialog!=null) {
                        processing_dialog.dismiss();
                    }
                } catch (RuntimeException e) {

                }
            }
        },300);
    }

    /**
     * Starts the pulse before revealing the icon, so it appears already animating.
     */
    @Override
    public void onTakePictureStart() {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (focus_animator != null) {
                        focus_animator.start();
                        iv_focus_icon.setVisibility(View.VISIBLE);
                    }
                } catch (RuntimeException e) {

                }
            }
        });
    }

    /**
     * The icon is hidden 50 ms after the stop, on the main thread.
     */
    @Override
    public void onTakePictureStop() {

        this.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (focus_animator != null) {
                        focus_animator.pause();
                    }

                    iv_focus_icon.setVisibility(View.INVISIBLE);
                } catch (RuntimeException e) {

                }
            }
        },50);
    }

    /**
     * The overlay is cleared on the calling thread, then the retry dialog shows for 1500 ms and
     * dismisses itself through a second delayed post.
     */
    @Override
    public void onImageRejection() {
        clear_rois();

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (retry_dialog != null)
                    retry_dialog.show();

                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (retry_dialog != null)
                            retry_dialog.dismiss();
                    }
                }, 1500);

            }
        });
    }

    /**
     * Returns null until initView has run.
     */
    @Override
    public AspectRatioSafeFrameLayout getPreviewHolder() {
        return cameraLayout;
    }

    /**
     * Marks the overlay as drawable; displayRealTimeInformation checks this flag before locking
     * the canvas.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.roisSurfaceHolder = holder;
        this.roisSurfaceHolder.addCallback(this);
        surfaceAvailable = true;
    }

    /**
     * Moves the callback registration to the holder that reports the change and keeps it as the
     * one used for drawing.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (this.roisSurfaceHolder != null)
            this.roisSurfaceHolder.removeCallback(this);
        this.roisSurfaceHolder = holder;
        this.roisSurfaceHolder.addCallback(this);
    }

    /**
     * After this, blob drawing returns early. clear_rois still tries, but lockCanvas gives null
     * and it returns.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceAvailable = false;
    }

    /**
     * Shows the hint image for the named digit, mirrored with scaleX −1 for the right hand.
     * HAND_LEFT, HAND_RIGHT and any other value without a case hide the indicator.
     */
    public void setInstructionIndicator(printToCapture toCapture) {
        int iv_id = 0;
        boolean show_indicator_image = false; // whether or not to show instructional image

        switch (toCapture) {
            case THUMB_RIGHT:
            case THUMB_LEFT:
                iv_id = R.drawable.drateria_fourf_indicator_thumb;
                show_indicator_image = true;
                break;
            case INDEX_RIGHT:
            case INDEX_LEFT:
                iv_id = R.drawable.drateria_fourf_indicator_index;
                show_indicator_image = true;
                break;
            case MIDDLE_RIGHT:
            case MIDDLE_LEFT:
                iv_id = R.drawable.drateria_fourf_indicator_middle;
                show_indicator_image = true;
                break;
            case RING_RIGHT:
            case RING_LEFT:
                iv_id = R.drawable.drateria_fourf_indicator_ring;
                show_indicator_image = true;
                break;
            case LITTLE_RIGHT:
            case LITTLE_LEFT:
                iv_id = R.drawable.drateria_fourf_indicator_little;
                show_indicator_image = true;
                break;
        }
        if(show_indicator_image) {
            iv_indicator.setImageDrawable(getResources().getDrawable(iv_id));
            iv_indicator.setVisibility(View.VISIBLE);

            if(toCapture.isLeftHand()) {
                iv_indicator.setScaleX(1);
            } else {
                iv_indicator.setScaleX(-1);
            }
        }
        else {
            iv_indicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the currently chosen arrow and meter first, so the old side does not stay visible when
     * the hand changes. It then points the chosen aliases at the left or right views and shows the
     * hand info text only when the configured text is non-empty. The arrow stays hidden until
     * handleUIInstruction shows it.
     */
    public void setMeter(FourFUIInterface.captureMode capture, FourFUIInterface.printToCapture instructionPrint) {

        this.iv_arrowChosen.setVisibility(View.INVISIBLE);
        this.rl_meterChosen.setVisibility(View.INVISIBLE);

        // When the meter is off, both views are hidden and the aliases keep their previous side.
        if(!this.useMeter())
            return;

        if(instructionPrint.isLeftHand()) {
            iv_arrowChosen = iv_arrowLeft;
            rl_meterChosen = rl_meterLeft;
            tv_tooCloseChosen = tv_tooCloseLeft;
            tv_tooFarChosen = tv_tooFarLeft;

            if(FaceoffCustomization.getCameraScreenLeftHandInfo().isEmpty()) {
                rl_handInfo.setVisibility(View.GONE);
            }
            else {
                tv_handInfo.setText(FaceoffCustomization.getCameraScreenLeftHandInfo());
                rl_handInfo.setVisibility(View.VISIBLE);
            }
        }
        else {
            iv_arrowChosen = iv_arrowRight;
            rl_meterChosen = rl_meterRight;
            tv_tooCloseChosen = tv_tooCloseRight;
            tv_tooFarChosen = tv_tooFarRight;

            if(FaceoffCustomization.getCameraScreenRightHandInfo().isEmpty()) {
                rl_handInfo.setVisibility(View.GONE);
            }
            else {
                tv_handInfo.setText(FaceoffCustomization.getCameraScreenRightHandInfo());
                rl_handInfo.setVisibility(View.VISIBLE);
            }
        }

        this.rl_meterChosen.setVisibility(View.VISIBLE);
    }

    /**
     * Returning true makes configureUI use the mitten guide and its larger size; a subclass
     * returning false gets the finger guide.
     */
    public boolean useMitten() {
        return true;
    }

    /**
     * Turns on the side meter used by setMeter, handleUIInstruction and
     * displayRealTimeInformation.
     */
    public boolean useMeter() {
        return true;
    }

    /**
     * Returning false skips region drawing in displayRealTimeInformation.
     */
    public boolean useBlobs(){
        return false;
    }
}
