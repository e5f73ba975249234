/*
 * Runs a four-finger biometric capture as an Android activity for one of four modes: enrollment,
 * export, authentication or enrollment plus export. onCreate opens the key-value persistence and
 * may first ask which hand to capture; kickOffFourF then shows the subclass's fragment. Once that
 * fragment reports ready, it checks device support, the camera, the loader and the license, and
 * starts the integration wrapper with a JSON config string. Results come back through command
 * objects wrapped in FourFCallbacks. Most of them post their work to the main-thread handler,
 * store or publish templates under "4F", set the activity result code and dismiss the UI through
 * finish(reason).
 */
package com.drateria.sdk.fourf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.drateria.sdk.analytics.Analytics;
import com.drateria.sdk.crypto.TransactionSigningHelper;
import com.drateria.sdk.fourf.camera.FourFCameraException;
import com.drateria.sdk.fourf.camera.IFourFCamera;
import com.drateria.sdk.model.biometrics.persistence.ITemplatesStorage;
import com.drateria.sdk.model.biometrics.persistence.impl.BytesTemplatesStorage;
import com.drateria.sdk.model.data.DataHolder;
import com.drateria.sdk.model.data.persistence.IKVStore;
import com.drateria.sdk.model.data.persistence.impl.InMemoryKVStore;
import com.drateria.sdk.model.domain.BiometricsResult;
import com.drateria.sdk.support.BiometricBaseActivity;
import com.drateria.sdk.support.ui.AspectRatioSafeFrameLayout;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

/**
 * Subclasses supply the capture fragment through fragmentToShow and may override openStorage,
 * showEnrollmentHandSection and showInstructionScreen. The mode checks (isEnrollment, isExport,
 * isAuthentication, isEnrollExport) and mBiometricSDK are inherited from BiometricBaseActivity.
 */
public abstract class FourFBiometricsActivity extends BiometricBaseActivity {

    /**
     * Set in kickOffFourF according to the mode, always pairing that mode's success command with
     * FailedCommand, and handed to the integration wrapper call that starts the capture.
     */
    private ResponseCallbacks mCallbacks;
    /**
     * Chosen by SupportDefinition only after the device-support check passes, then given the
     * preview holder and registered with the integration wrapper.
     */
    private IFourFCamera mCamera;
    /**
     * Created in kickOffFourF. finish(reason) dereferences it, so any finish(reason) call needs
     * kickOffFourF to have run first.
     */
    private FourFUIWrapper mFourFUI;
    /**
     * Replaced with a fresh store from openTemplateStore each time templates are read or written,
     * so it never carries state of its own beyond what mPersistence holds.
     */
    private ITemplatesStorage mStorage;
    /**
     * Bound to the main looper in onCreate. The result commands post to it so that storage, result
     * codes and UI dismissal run on the main thread, whatever thread the callback arrives on.
     */
    private Handler mMainHandler;
    /**
     * Obtained from openStorage in onCreate. It backs both the template store and the persisted
     * liveness flag, so it must be set before kickOffFourF runs.
     */
    private IKVStore mPersistence;

    /**
     * Appended to "4F" to form the persistence key "4F_useFourFLiveness" that isUsingFourFLiveness
     * reads.
     */
    private static final String SUFFIX_USE_FOURF_LIVENESS = "_useFourFLiveness";


    /**
     * Must return an object that is both a Fragment and a FourFUIInterface. kickOffFourF casts it
     * to the interface for the UI wrapper and shows it as a fragment.
     */
    public abstract <FourFFragmentInterfaceUnion extends Fragment & FourFUIInterface>
    FourFFragmentInterfaceUnion fragmentToShow();

    /**
     * Sets the result code Integer.MIN_VALUE, with the message in the ERRORMSG extra, before
     * dismissing, so the caller gets both the code and the text.
     */
    private void finishActivityWithError(String msgError, FourFUIInterface.FourFFinishReason reason) {
        Intent retVal = new Intent();
        retVal.putExtra("com.drateria.sdk.ERRORMSG", msgError);
        setResult(Integer.MIN_VALUE, retVal);
        Analytics.e("4FF", "error", "sequence", msgError);
        finish(reason);
    }

    /**
     * The ready listener is registered before the fragment is shown, so capture setup waits until
     * the fragment has its preview holder.
     */
    private <FourFFragmentInterfaceUnion extends Fragment & FourFUIInterface>
    void kickOffFourF(){
        Fragment fragmentToShow = fragmentToShow();
        FourFUIInterface fourFFragment = (FourFUIInterface) fragmentToShow;

        mFourFUI = new FourFUIWrapper(fourFFragment);

        // Passed to the fragment before it is shown, so the fragment already knows whether to show
        // instructions when it starts.
        fourFFragment.setShowInstructionScreen(showInstructionScreen());

        // Checks run in a fixed order: device support, camera selection, loader presence, then
        // license status. The first failure ends the activity with an error and returns before
        // anything is registered with the integration wrapper.
        mFourFUI.onReady(new onFourFFragmentReadyListener() {
            @Override
            public void onFourFFragmentReady() {
                Context context = getApplicationContext();
                AspectRatioSafeFrameLayout previewHolder = mFourFUI.getPreviewHolder();

                boolean cameraSelectedOK = SupportDefinition.queryDeviceSupported();
                if (!cameraSelectedOK) {
                    finishActivityWithError("FourF is not supported on this device", FourFUIInterface.FourFFinishReason.ERROR);
                    return;
                }
                try {
                    // If selecting a camera throws, the exception message becomes the ERRORMSG
                    // sent back to the caller.
                    mCamera = SupportDefinition.selectCamera(context);
                } catch (FourFCameraException e) {
                    e.printStackTrace();
                    Analytics.e("4FF", "exception", "camera", e.getLocalizedMessage());
                    finishActivityWithError(e.getMessage(), FourFUIInterface.FourFFinishReason.ERROR);
                    return;
                }
                // The camera needs the preview holder before it is registered, because
                // registration comes next and capture starts right after.
                mCamera.setPreviewHolder(previewHolder);
                // FOURF: the FourF library must be initialized and licensed
                FourFLoader loader = FourFLoader.getInstance();

                if (loader == null) {
                    finishActivityWithError("FourF library not initialized", FourFUIInterface.FourFFinishReason.ERROR);
                    return;
                }
                // Only the three success statuses let capture continue. Any other status,
                // including ones added later to the enum, ends with "Invalid Licence".
                switch (loader.getFourFLicenseStatus()) {
                    case Success:
                    case SuccessWithGrace:
                    case SuccessAlreadyInitted:
                        break;
                    default:
                        finishActivityWithError("Invalid Licence", FourFUIInterface.FourFFinishReason.ERROR);
                        return;
                }
                // register camera implementation with FourF integration wrapper
                FourFIntegrationWrapper.registerCamera(mCamera);
                // register UI implementation with FourF integration wrapper
                FourFIntegrationWrapper.registerGui(mFourFUI);

                // Each branch builds the config by plain string concatenation. The ExportConfig
                // values are inserted unquoted, so each getter's output becomes a JSON value
                // exactly as returned. For example, with liveness on, the text starts {"liveness"
                // : true, "liveness_factor" : followed by the factor.
                String livenessConfig;
                // The modes are tested in this order and the first match wins. The
                // isEnroll/isAuth/isExport flags are true/false/false here, false/false/true for
                // export, false/true/false for authentication and true/false/true for enrollment
                // plus export.
                if (isEnrollment()) {
                    mCallbacks = new FourFCallbacks(new EnrollmentSuccessCommand(), new FailedCommand());

                    livenessConfig = "{\"liveness\" : " + (isUsingFourFLiveness()?"true":"false") + ", "
                            + "\"liveness_factor\" : " + ExportConfig.getLivenessFactor() + ", "
                            + "\"fingerSelection\" : " + ExportConfig.getFingersConfig() + ", "
                            + "\"isEnroll\" : true , \"isAuth\" : false , \"isExport\" : false, "
                            + "\"features\": " + ExportConfig.getFeatureConfig() + ", "
                            + "\"timeoutConfig\": " + ExportConfig.getTimeoutConfig()
                            + " }";
                    Analytics.i("4FF", "info", "config", livenessConfig);
                    FourFIntegrationWrapper.enroll(livenessConfig, mCallbacks);
                } else if (isExport()) {
                    // Export adds the exportFormat code and exportConfig to the common keys and
                    // starts through doExport instead of enroll.
                    mCallbacks = new FourFCallbacks(new ExportSuccessCommand(), new FailedCommand());

                    livenessConfig = "{\"liveness\" : " + (isUsingFourFLiveness()?"true":"false") + ", "
                            + "\"liveness_factor\" : " + ExportConfig.getLivenessFactor() + ", "
                            + "\"fingerSelection\" : " + ExportConfig.getFingersConfig() + ", "
                            + "\"isEnroll\" : false , \"isAuth\" : false , \"isExport\" : true, "
                            + "\"features\": " + ExportConfig.getFeatureConfig() + ", "
                            + "\"timeoutConfig\": " + ExportConfig.getTimeoutConfig() + ", "
                            + "\"exportFormat\" : " + ExportConfig.getFormat().getCode() + ", "
                            + "\"exportConfig\": " + ExportConfig.getConfig()
                            + " }";
                    Analytics.i("4FF", "info", "config", livenessConfig);
                    FourFIntegrationWrapper.doExport(livenessConfig, mCallbacks);
                } else if (isAuthentication()) {
                    // Authentication omits the export keys. Its success command runs the template
                    // match and sets the result itself.
                    mCallbacks = new FourFCallbacks(new AuthenticationSuccessCommand(), new FailedCommand());

                    livenessConfig = "{\"liveness\" : " + (isUsingFourFLiveness() ?"true":"false") + ", "
                            + "\"liveness_factor\" : " + ExportConfig.getLivenessFactor() + ", "
                            + "\"fingerSelection\" : " + ExportConfig.getFingersConfig() + ", "
                            + "\"isEnroll\" : false , \"isAuth\" : true , \"isExport\" : false, "
                            + "\"features\": " + ExportConfig.getFeatureConfig() + ", "
                            + "\"timeoutConfig\": " + ExportConfig.getTimeoutConfig()
                            + " }";
                    Analytics.i("4FF", "info", "config", livenessConfig);
                    FourFIntegrationWrapper.authenticate(livenessConfig, mCallbacks);
                } else if (isEnrollExport()) {
                    // Enrollment plus export also starts through enroll, but with isExport true
                    // and the export keys added. Its success command stores the template like
                    // plain enrollment.
                    mCallbacks = new FourFCallbacks(new EnrollmentExportSuccessCommand(), new FailedCommand());

                    livenessConfig = "{\"liveness\" : " + (isUsingFourFLiveness()?"true":"false") + ", "
                            + "\"liveness_factor\" : " + ExportConfig.getLivenessFactor() + ", "
                            + "\"fingerSelection\" : " + ExportConfig.getFingersConfig() + ", "
                            + "\"isEnroll\" : true , \"isAuth\" : false , \"isExport\" : true, "
                            + "\"features\": " + ExportConfig.getFeatureConfig() + ", "
                            + "\"timeoutConfig\": " + ExportConfig.getTimeoutConfig() + ", "
                            + "\"exportFormat\" : " + ExportConfig.getFormat().getCode() + ", "
                            + "\"exportConfig\": " + ExportConfig.getConfig()
                            + " }";
                    Analytics.i("4FF", "info", "config", livenessConfig);
                    FourFIntegrationWrapper.enroll(livenessConfig, mCallbacks);
                }
                else {
                    // No mode matched: the UI is dismissed with ERROR and no result code is set
                    // here.
                    finish(FourFUIInterface.FourFFinishReason.ERROR);
                }
            }
        });

        // A RuntimeException while showing the fragment dismisses with ERROR. By then mFourFUI
        // already exists, so finish(reason) can use it.
        try {
            showFragment(fragmentToShow);
        }
        catch (RuntimeException e){
            e.printStackTrace();
            finish(FourFUIInterface.FourFFinishReason.ERROR);
        }
    }

    /**
     * Each call wraps the same mPersistence under the "4F" id, so templates stored by one instance
     * are visible to the next for as long as that key-value store keeps them.
     */
    private ITemplatesStorage openTemplateStore() {
        return new BytesTemplatesStorage("4F", mPersistence);
    }

    /**
     * Only asks the UI wrapper to dismiss with the given reason. Every caller sets the activity
     * result before calling it.
     */
    public void finish(FourFUIInterface.FourFFinishReason reason) {
        mFourFUI.dismiss(reason);
    }

    /**
     * Defines whether we should use FourF Liveness.
     * <p>
     * Liveness is used when enabled in {@link ExportConfig}, or when the persistence
     * holds the value "true" under the key "4F" + "_useFourFLiveness".
     *
     * @see #mPersistence
     * @return true if we should use FourF Liveness, false otherwise
     */
    public boolean isUsingFourFLiveness() {
        // The ExportConfig setting takes precedence; the persisted flag is consulted only when it
        // is off.
        if (ExportConfig.getUseLiveness() == true) {
            return true;
        }
        // A null store or a missing or empty value gives false.
        if (mPersistence != null) {
            boolean contains = mPersistence.contains("4F" + SUFFIX_USE_FOURF_LIVENESS);
            if (contains) {
                byte[] bytes = mPersistence.read("4F" + SUFFIX_USE_FOURF_LIVENESS);
                if (bytes != null && bytes.length > 0) {
                    // Boolean.parseBoolean accepts only "true" ignoring case. For example, stored
                    // bytes "TRUE" give true, while "yes" or "1" give false.
                    return Boolean.parseBoolean(new String(bytes));
                }
            }
        }
        return false;
    }

    /**
     * When a matcher is registered on mBiometricSDK, the decision is left entirely to it and
     * nothing is stored here. Otherwise the captured template is matched against the stored one by
     * the integration wrapper.
     */
    public boolean matchAuthentication(BiometricsResult<?> data) throws IOException {
        if (mBiometricSDK.getBiometricMatcher() != null) {
            return mBiometricSDK.getBiometricMatcher().matchBiometrics(data);
        } else {
            // The first output of the result must be a byte[] template, as
            // AuthenticationSuccessCommand adds it.
            byte[] inputTemplate = (byte[]) data.getOutputs()[0];
            mStorage = openTemplateStore();
            // Only the first stored template is compared, so an enrollment must have stored at
            // least one.
            byte[][] existingTemplate = mStorage.restore();
            FourFIntegrationWrapper.BioMatchRes bioMatchRes = FourFIntegrationWrapper.bioMatch(inputTemplate, existingTemplate[0]);
            if (bioMatchRes.authorized) {
                // A non-empty updated gallery from the match replaces the stored template and is
                // published as a three-element array padded with two empty arrays. With an empty
                // gallery, the templates already stored are published unchanged.
                if (bioMatchRes.updatedGallery.length > 0) {
                    byte[] emptyArray = new byte[0];
                    byte[][] updateFingerPrintTemplateParams = {bioMatchRes.updatedGallery, emptyArray, emptyArray};
                    mStorage.store(new byte[][]{updateFingerPrintTemplateParams[0]});
                    DataHolder.getInstance().setDataForBiometricUID("4F", updateFingerPrintTemplateParams);
                } else {
                    DataHolder.getInstance().setDataForBiometricUID("4F", existingTemplate);
                }
            }
            // On a failed match nothing is stored or published.
            return bioMatchRes.authorized;
        }
    }

    /**
     * Requests cancellation from the UI integration instead of calling super, so the back key does
     * not close the activity directly.
     */
    @Override
    public void onBackPressed() {
        FourFUIIntegrationWrapper.requestCancel();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Analytics is set up before super.onCreate, so events logged during creation have a
        // configured logger.
        Analytics.init(this);
        Analytics.setVerbosity(Analytics.Verbosity.INFO);
        Analytics.sendDeviceInfo("4FF");
        // FOURF: keep the screen on to avoid screen timeout
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_main);

        // Created before kickOffFourF, since any result command that runs later posts through it.
        mMainHandler = new Handler(Looper.getMainLooper());

        // Opened before the capture starts because isUsingFourFLiveness and openTemplateStore both
        // read mPersistence.
        mPersistence = openStorage();

        // Hand selection applies only to enrollment or enrollment plus export, and only when
        // ExportConfig enables it. In that case kickOffFourF waits until the user picks an option
        // in the dialog.
        if ((isEnrollment() == true || isEnrollExport() == true) && ExportConfig.isEnrollmentHandSelectionEnabled()) {
            showEnrollmentHandSection(new Runnable() {
                @Override
                public void run() {
                    kickOffFourF();
                }
            });
        } else {
            kickOffFourF();
        }
    }

    @Override
    public void onPause() {
        // A capture in progress is cancelled whenever the activity pauses, so it does not carry on
        // in the background.
        FourFUIIntegrationWrapper.requestCancel();
        super.onPause();
    }

    /**
     * Specify the key-value storage used by this activity.
     * <p>
     * Defaults to an in-memory store; override to provide a different storage.
     */
    public IKVStore openStorage() {
        return new InMemoryKVStore();
    }

    /**
     * Used when capturing for enrollment.
     *
     * Asks which hand(s) to capture and sets up the export mode accordingly.
     *
     * @param handler post selection, execute this runnable
     */
    public void showEnrollmentHandSection(final Runnable handler) {
        // The dialog cannot be dismissed by tapping outside it, so the user must choose a hand
        // option or cancel. Cancel calls the plain Activity finish(), because mFourFUI has not
        // been created on this path and finish(reason) would need it.
        final AlertDialog dialog = new AlertDialog.Builder(this)
            .setView(R.layout.drateria_fourf_dialog_content_hand_selector)
            .setNegativeButton(R.string.drateria_fourf_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    setResult(RESULT_CANCELED);
                    finish();
                }
            })
            .setCancelable(false)
            .show();

        // Each option sets the fingers to capture in ExportConfig before running the handler, so
        // the capture setup that follows builds its config after that choice is made.
        dialog.findViewById(R.id.rl_leftHandOnly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExportConfig.setFingersToCapture(ExportConfig.ExportMode.FOUR_F_LEFT_ENFORCED);
                handler.run();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.rl_rightHandOnly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExportConfig.setFingersToCapture(ExportConfig.ExportMode.FOUR_F_RIGHT_ENFORCED);
                handler.run();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.rl_bothHands).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both hands map to EIGHT_F; the single-hand options map to the left or right
                // enforced modes.
                ExportConfig.setFingersToCapture(ExportConfig.ExportMode.EIGHT_F);
                handler.run();
                dialog.dismiss();
            }
        });
    }

    /**
     * Instructions are shown for every mode except authentication.
     */
    public boolean showInstructionScreen() {
        return isEnrollment() || isEnrollExport() || isExport();
    }

    /**** Response Callbacks ****/
    /**
     * Executed on Successful Enrollment
     */
    public class EnrollmentSuccessCommand implements FourFCallbacks.Command {
        /**
         * Runs on the main thread through mMainHandler. Data must be a byte[][]; only its first
         * element is written to the template store, while the whole array is published in
         * DataHolder under "4F".
         */
        @Override
        public void execute(final Object data) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    mStorage = openTemplateStore();
                    try {
                        byte[][] propertiesFingerTemplateParams = (byte[][]) data;
                        byte[][] fingerPrintTemplateParams = {propertiesFingerTemplateParams[0]};
                        mStorage.store(fingerPrintTemplateParams);
                        DataHolder.getInstance().setDataForBiometricUID("4F", propertiesFingerTemplateParams);
                        setResult(RESULT_OK);
                        Analytics.i("4FF", "success", "enrol", "SUCCESS");
                        finish(FourFUIInterface.FourFFinishReason.SUCCESS_ENROLL);
                    } catch (IOException e) {
                        Analytics.e("4FF", "exception", "enrol", e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                }
            };
            mMainHandler.post(runnable);
        }
    }

    /**
     * Executed on Successful Export
     */
    public class ExportSuccessCommand implements FourFCallbacks.Command {

        /**
         * Export keeps nothing in the template store. It publishes the received arrays in
         * DataHolder and finishes with SUCCESS_EXPORT, on the main thread.
         */
        @Override
        public void execute(final Object data) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    byte[][] exportFingerPrintTemplateParams = (byte[][]) data;
                    DataHolder.getInstance().setDataForBiometricUID("4F", exportFingerPrintTemplateParams);
                    setResult(RESULT_OK);
                    Analytics.i("4FF", "success", "export", "SUCCESS");
                    finish(FourFUIInterface.FourFFinishReason.SUCCESS_EXPORT);
                }
            };
            mMainHandler.post(runnable);
        }
    }

    /**
     * Executed when a capture sequence fails
     */
    public class FailedCommand implements FourFCallbacks.Command {

        /**
         * Data must be a ResponseCallbacks.FailureCallbackReason, and its name is always put in
         * the REASON extra. Mapping: CANCEL gives RESULT_CANCELED, TIMEOUT and MISMATCH give 4,
         * and LIVENESS, BAD_CONFIG and EXCEPTION give Integer.MIN_VALUE with an ERRORMSG extra.
         */
        @Override
        public void execute(final Object data) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    ResponseCallbacks.FailureCallbackReason callbackReason = (ResponseCallbacks.FailureCallbackReason) data;
                    Intent retVal = new Intent();
                    retVal.putExtra("com.drateria.sdk.REASON", callbackReason.toString());
                    Analytics.i("4FF", "failed", "sequence", callbackReason.toString());
                    switch (callbackReason) {
                        case CANCEL:
                            setResult(RESULT_CANCELED, retVal);
                            finish(FourFUIInterface.FourFFinishReason.CANCEL);
                            break;
                        case TIMEOUT:
                            setResult(4, retVal);
                            finish(FourFUIInterface.FourFFinishReason.TIMEOUT);
                            break;
                        case LIVENESS:
                            retVal.putExtra("com.drateria.sdk.ERRORMSG", callbackReason.toMessage());
                            setResult(Integer.MIN_VALUE, retVal);
                            finish(FourFUIInterface.FourFFinishReason.FAIL_LIVENESS);
                            break;
                        case MISMATCH:
                            retVal.putExtra("com.drateria.sdk.ERRORMSG", callbackReason.toMessage());
                            setResult(4, retVal);
                            finish(FourFUIInterface.FourFFinishReason.FAIL_ENROLL);
                            break;
                        case BAD_CONFIG:
                            retVal.putExtra("com.drateria.sdk.ERRORMSG", callbackReason.toMessage());
                            setResult(Integer.MIN_VALUE, retVal);
                            finish(FourFUIInterface.FourFFinishReason.ERROR);
                            break;
                        case EXCEPTION:
                            retVal.putExtra("com.drateria.sdk.ERRORMSG", callbackReason.toMessage());
                            setResult(Integer.MIN_VALUE, retVal);
                            finish(FourFUIInterface.FourFFinishReason.ERROR);
                            break;
                        // A reason outside these cases sets no result and leaves the UI open.
                        default:
                            break;
                    }
                }
            };
            mMainHandler.post(runnable);
        }
    }

    /**
     * Executed on Authentication success
     */
    public class AuthenticationSuccessCommand implements FourFCallbacks.Command {

        /**
         * Unlike the other commands, the match and the setResult calls run on whatever thread
         * invokes execute; only the final dismissal is posted to the main thread.
         */
        @Override
        public void execute(Object data) {
            try {
                byte[][] propertiesFingerTemplateParams = (byte[][]) data;
                byte[] fingerPrintTemplateParams = propertiesFingerTemplateParams[0];
                BiometricsResult<byte[]> result = new BiometricsResult<>("4F");
                // Wraps the first captured template as the single output of a "4F" result, the
                // shape matchAuthentication reads.
                result.addResult(null, fingerPrintTemplateParams);
                final boolean authorized = FourFBiometricsActivity.this.matchAuthentication(result);
                if (authorized) {
                    Bundle resultBundle = new Bundle();

                    Bundle extras = getIntent().getExtras();

                    // Signing runs only when the intent action is AUTHENTICATE and the extras
                    // carry a signing bundle. Its UUID, text and algorithm are passed to
                    // TransactionSigningHelper, and the signed bytes are returned in the result
                    // extras.
                    if ("com.drateria.sdk.AUTHENTICATE".equals(getIntent().getAction()) && extras != null && extras.containsKey("com.drateria.sdk.TX_SIGNING_METADATA")) {

                        Bundle txSigningMetadata = extras.getBundle("com.drateria.sdk.TX_SIGNING_METADATA");
                        String uuid = txSigningMetadata.getString("com.drateria.sdk.UUID");
                        String transactionText = txSigningMetadata.getString("com.drateria.sdk.TRANSACTION_TEXT");
                        String inputAlgorithm = txSigningMetadata.getString("com.drateria.sdk.ALGORITHM");
                        try {
                            // The transaction text is turned into bytes with the platform default
                            // charset before signing.
                            byte[] signedData = TransactionSigningHelper.signData(uuid, transactionText.getBytes(), inputAlgorithm);
                            resultBundle.putByteArray("com.drateria.sdk.SIGNED_TRANSACTION_TEXT", signedData);
                            FourFBiometricsActivity.this.setResult(android.app.Activity.RESULT_OK, new Intent().putExtras(resultBundle));
                            Analytics.i("4FF", "success", "authentication", "");
                        } catch (KeyStoreException | UnrecoverableEntryException
                                | NoSuchAlgorithmException | InvalidKeyException
                                | SignatureException | IOException | CertificateException e) {
                            // On a signing error the result is Integer.MIN_VALUE and the plain
                            // Activity finish() is called directly, returning before the UI
                            // dismissal below is posted.
                            FourFBiometricsActivity.this.setResult(Integer.MIN_VALUE);
                            Analytics.e("4FF", "exception", "authentication", e.getLocalizedMessage());
                            finish();
                            return;
                        }
                    } else {
                        FourFBiometricsActivity.this.setResult(android.app.Activity.RESULT_OK);
                        Analytics.i("4FF", "success", "authentication", "");
                    }
                }
                else {
                    // A failed match gives result code 4, the same code FailedCommand uses for
                    // TIMEOUT and MISMATCH.
                    FourFBiometricsActivity.this.setResult(4);
                    Analytics.i("4FF", "failed", "authentication", "");
                }
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The dismissal reason follows the match outcome, while the result code
                        // was already set above.
                        finish(authorized ? FourFUIInterface.FourFFinishReason.SUCCESS_AUTHENTICATE : FourFUIInterface.FourFFinishReason.FAIL_AUTHENTICATE);
                    }
                };
                mMainHandler.post(runnable);
            }
            catch (IOException e) {
                FourFBiometricsActivity.this.setResult(Integer.MIN_VALUE);
                Analytics.e("4FF", "exception", "authentication", e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
    }


    /**
     * Handles success for enrollment plus export the same way as plain enrollment, storing the
     * first template and publishing all of them. It logs under "enrolexport" and still finishes
     * with SUCCESS_ENROLL.
     */
    public class EnrollmentExportSuccessCommand implements FourFCallbacks.Command {
        @Override
        public void execute(final Object data) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    mStorage = openTemplateStore();
                    try {
                        byte[][] propertiesFingerTemplateParams = (byte[][]) data;
                        byte[][] fingerPrintTemplateParams = {propertiesFingerTemplateParams[0]};
                        mStorage.store(fingerPrintTemplateParams);
                        DataHolder.getInstance().setDataForBiometricUID("4F", propertiesFingerTemplateParams);
                        setResult(RESULT_OK);
                        Analytics.i("4FF", "success", "enrolexport", "SUCCESS");
                        finish(FourFUIInterface.FourFFinishReason.SUCCESS_ENROLL);
                    } catch (IOException e) {
                        Analytics.e("4FF", "exception", "enrolexport", e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                }
            };
            mMainHandler.post(runnable);
        }
    }
}
