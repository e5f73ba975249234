/*
 * Runs one fingerprint scan and ends with a FingerprintResponse. onCreate builds a status screen,
 * takes the config from the intent or builds one from verification extras, and g() checks the
 * inputs and the camera before posting a ScanStarter; h() then calls i(), which loads the 4F SDK
 * and launches the capture for a result. onActivityResult hands the SDK result to resultsHandler,
 * and the captured JSON is parsed and sent according to mode: NADRA goes through an optional token
 * request and then verification, ENROLL and IDENTIFY post to the server, and exports return
 * directly. Every ending goes through a(FingerprintResponse), which cancels any pending call,
 * keeps the response in ResultIPC and finishes; OkHttp callbacks reach it through runOnUiThread.
 */
package com.zenvonix.faceoff.fingerprint;

import strings.StringLookup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvonix.faceoff.fingerprint.FingerprintHelpers.Fingerprints;
import com.zenvonix.faceoff.fingerprint.NadraHelpers.NadraMiddlewareReponse;
import com.zenvonix.faceoff.fingerprint.models.IdentificationRequest;
import com.zenvonix.faceoff.fingerprint.models.IdentificationResponse;
import com.drateria.sdk.IVeridiumSDKModel;
import com.drateria.sdk.IVeridiumSDKModelFactory;
import com.drateria.sdk.activities.DefaultVeridiumSDKModelFactory;
import com.drateria.sdk.fourf.ExportConfig;
import com.drateria.sdk.fourf.FourFLoader;
import com.drateria.sdk.model.biometrics.config.IConfiguration;
import com.drateria.sdk.model.biometrics.results.BiometricResultsParser;
import com.drateria.sdk.model.biometrics.results.handling.IBiometricResultsHandler;
import com.drateria.sdk.model.data.persistence.IKVStore;
import com.drateria.sdk.model.data.persistence.impl.InMemoryKVStore;
import com.drateria.sdk.model.domain.MetaBiometricComponent;
import com.drateria.sdk.support.BiometricBaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Activity that runs the fingerprint scan, sends requests with OkHttp and reports a
 * FingerprintResponse.
 */
public class FingerprintScannerActivity extends Activity {

    public static final String NAME_FOR_FINGERPRINT = "";

    public static final String CNIC_FOR_FINGERPRINT = "";

    public static final String FACEOFF_FINGERPRINT_CONFIG = "";

    public static final String FINGERPRINT_RESPONSE_CODE = "";

    public static final String USERNAME = "";

    public static final String PASSWORD = "";

    /** Extras of a verification scan: the finger position code, the Hand and the enroll type. */
    public static final String SELECTED_FINGER = "selected_finger";

    public static final String SELECTED_HAND = "selected_hand";

    public static final String ENROLL_TYPE = "enroll_type";

    /** Enroll type of a scan whose WSQ images are handed back for verification. */
    public static final String EVALUATE = "evaluate";

    /** Result extra: the ResultIPC code of the response, as the callers read it. */
    private static final String RESPONSE_CODE_EXTRA = "fingerprint_response_code";

    /**
     * Request code of the capture launch; onActivityResult ignores every other code.
     */
    private static final int REQUEST_CAPTURE = 1;

    private static final int REQUEST_CAMERA_PERMISSION = 2;

    /**
     * UID of the SDK's 4F capture; used as the model tag, the component UID and the key of the
     * capture's data in the result map.
     */
    private static final String FOURF_UID = "4F";

    private static final MediaType JSON_MEDIA_TYPE;

    static {
        JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    }

    private File imageFile;

    /**
     * Kept so sendVerification can read the WSQ list after an asynchronous token request.
     */
    private Fingerprints fingerprints;

    /**
     * The latest OkHttp call, kept so m() can cancel it when the scan ends.
     */
    private Call call;
    private OkHttpClient httpClient;
    private FingerprintConfig config;

    private String name;
    private String cnic;
    private String username;
    private String password;

    /**
     * True from h() until the capture returns, the SDK load fails or the scan ends; h() uses it to
     * avoid launching twice.
     */
    private boolean scanning;

    private TextView statusText;
    private ProgressBar progressBar;

    private String statusMessage = StringLookup.get("226");
    private IdentificationRequest identificationRequest;

    /**
     * One retry of the token request: the first failure sees 1 > 0 and retries with the count now
     * 0, and the second sees 0 > 0 false and ends with TOKEN_REQUEST_FAILED.
     */
    private int retryCount = 1;

    /**
     * Set on an OkHttp thread by the token callback; once set, a(...) sends it as a Bearer token
     * instead of basic credentials.
     */
    private String accessToken;

    private final Gson gson = new Gson();

    /**
     * BiometricResultsParser.parse, called in onActivityResult, calls one of these four methods
     * for each capture result.
     */
    public IBiometricResultsHandler resultsHandler = new IBiometricResultsHandler() {

        /** The 4F capture leaves its exported fingers, as JSON, first under its UID. */
        @Override
        public void handleSuccess(Map biometricsResultData) {
            Object data = biometricsResultData.get(FOURF_UID);
            if (data instanceof byte[][] && ((byte[][]) data).length > 0) {
                a(FingerprintScannerActivity.this, ((byte[][]) data)[0]);
            } else {
                b(FingerprintResponse.Response.FINGERPRINTS_READ_FAILURE);
            }
        }

        @Override
        public void handleError(String error) {
            // Stores the SDK text on the shared SCANNING_ERROR constant before ending with it.
            FingerprintResponse.Response.SCANNING_ERROR.setResponseMessageForError(error);
            b(FingerprintResponse.Response.SCANNING_ERROR);
        }

        @Override
        public void handleCancellation() {
            b(FingerprintResponse.Response.CANCELLATION);
        }

        @Override
        public void handleFailure() {
            b(FingerprintResponse.Response.SCANNING_FAILURE);
        }

    };

    /**
     * Four separate callback instances, each with its own onFailure and onResponse. With enqueue,
     * OkHttp calls them off the main thread, so any view updates in them must be posted back.
     * The first is the token request: on success the verification request follows, and a failed
     * one is tried again once.
     */
    private okhttp3.Callback firstCallback = new okhttp3.Callback() {

        @Override
        public void onFailure(Call call, IOException e) {
            // Only network failures are retried; a reply that is not a success, or has a bad body,
            // ends at once without a retry.
            if (retryCount-- > 0) {
                l();
            } else {
                b(FingerprintResponse.Response.TOKEN_REQUEST_FAILED);
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            String body = bodyOf(response);
            if (!response.isSuccessful() || body == null || body.isEmpty()) {
                b(FingerprintResponse.Response.TOKEN_REQUEST_FAILED);
                return;
            }
            try {
                // A body that isn't a JSON object, or has no access_token, throws a
                // RuntimeException, which is caught below.
                JsonObject token = JsonParser.parseString(body).getAsJsonObject();
                accessToken = token.get("access_token").getAsString();
            } catch (RuntimeException e) {
                b(FingerprintResponse.Response.TOKEN_REQUEST_FAILED);
                return;
            }
            // Sends the verification on this OkHttp thread using the token just stored.
            sendVerification();
        }

    };

    /** NADRA verification reply. */
    private okhttp3.Callback secondCallback = new okhttp3.Callback() {

        @Override
        public void onFailure(Call call, IOException e) {
            b(FingerprintResponse.Response.NADRA_REQUEST_FAILED);
        }

        @Override
        public void onResponse(Call call, Response response) {
            final String body = bodyOf(response);
            // An empty body is checked before the status, so an error status with no body ends as
            // EMPTY_SERVER_RESPONSE.
            if (body == null || body.isEmpty()) {
                b(FingerprintResponse.Response.EMPTY_SERVER_RESPONSE);
            } else if (!response.isSuccessful()) {
                b(FingerprintResponse.Response.NADRA_REQUEST_FAILED);
            } else {
                // The payload response is finished on the main thread, since this runs on an
                // OkHttp thread.
                finishOnUiThread(new FingerprintResponse(FingerprintResponse.Response.SUCCESS_NADRA, new NadraMiddlewareReponse(body)));
            }
        }

    };

    /** Enrollment reply. */
    private okhttp3.Callback thirdCallback = new okhttp3.Callback() {

        @Override
        public void onFailure(Call call, IOException e) {
            b(FingerprintResponse.Response.ENROLLMENT_REQUEST_FAILED);
        }

        @Override
        public void onResponse(Call call, Response response) {
            String body = bodyOf(response);
            // The order here is the reverse of the NADRA callback: an error status with no body
            // ends as ENROLLMENT_REQUEST_FAILED, not EMPTY_SERVER_RESPONSE.
            if (!response.isSuccessful()) {
                b(FingerprintResponse.Response.ENROLLMENT_REQUEST_FAILED);
            } else if (body == null || body.isEmpty()) {
                b(FingerprintResponse.Response.EMPTY_SERVER_RESPONSE);
            } else {
                // The enrollment reply body is checked for content only and is not returned.
                b(FingerprintResponse.Response.SUCCESS_ENROLLMENT);
            }
        }

    };

    /** Identification reply. */
    private okhttp3.Callback fourthCallback = new okhttp3.Callback() {

        @Override
        public void onFailure(Call call, IOException e) {
            b(FingerprintResponse.Response.IDENTIFICATION_REQUEST_FAILED);
        }

        @Override
        public void onResponse(Call call, Response response) {
            String body = bodyOf(response);
            // Same order as the NADRA callback: empty body first, then status.
            if (body == null || body.isEmpty()) {
                b(FingerprintResponse.Response.EMPTY_SERVER_RESPONSE);
            } else if (!response.isSuccessful()) {
                b(FingerprintResponse.Response.IDENTIFICATION_REQUEST_FAILED);
            } else {
                finishOnUiThread(new FingerprintResponse(FingerprintResponse.Response.SUCCESS_IDENTIFICATION, new IdentificationResponse(body)));
            }
        }

    };

    /**
     * Bound to the looper of the thread that builds the activity, normally the main thread. It
     * shows the status text a message carries.
     */
    public Handler handler = new ScannerHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status views must exist before g(), because i() and the finish paths show or hide
        // the progress bar.
        f();
        Intent intent = getIntent();
        // With no parcelled config, the launch is a verification scan: hand from SELECTED_HAND
        // (RIGHT when absent), individual fingers, and EXPORT_WSQ when ENROLL_TYPE is "evaluate",
        // otherwise ENROLL.
        config = intent.getParcelableExtra(FACEOFF_FINGERPRINT_CONFIG);
        if (config == null) {
            FingerprintConfig.Hand hand = (FingerprintConfig.Hand) intent.getSerializableExtra(SELECTED_HAND);
            config = new FingerprintConfig.Builder()
                    .setHand(hand != null ? hand : FingerprintConfig.Hand.RIGHT)
                    .setFingers(FingerprintConfig.Fingers.INDIVIDUAL)
                    .setMode(EVALUATE.equals(intent.getStringExtra(ENROLL_TYPE)) ? FingerprintConfig.Mode.EXPORT_WSQ : FingerprintConfig.Mode.ENROLL)
                    .build();
        }
        // Capture is narrowed to one finger only when resolve yields one for the SELECTED_FINGER
        // code; the setting is made through a static ExportConfig call, not on this activity.
        ExportConfig.FingerID finger = ExportConfig.FingerID.resolve(intent.getIntExtra(SELECTED_FINGER, -1));
        if (finger != null) {
            ExportConfig.setFingersToCapture(Collections.singletonList(finger));
        }
        name = intent.getStringExtra(NAME_FOR_FINGERPRINT);
        cnic = intent.getStringExtra(CNIC_FOR_FINGERPRINT);
        username = intent.getStringExtra(USERNAME);
        password = intent.getStringExtra(PASSWORD);
        // A client of its own for this activity; all requests in this scan use it.
        httpClient = new OkHttpClient();
        g();
    }

    /**
     * SDK model for the 4F capture: it keeps the application context rather than the given one,
     * reports FOURF_UID as its tag, and builds a fresh ScannerConfiguration on each
     * getConfiguration call.
     */
    public static class ScannerModel implements IVeridiumSDKModel {
        private Context context;
        private String license;
        private FingerprintConfig config;

        public ScannerModel(Context context, String license, FingerprintConfig config) {
            this.context = context.getApplicationContext();
            this.license = license;
            this.config = config;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public String getTag() {
            return FOURF_UID;
        }

        @Override
        public String getLicense() {
            return license;
        }

        @Override
        public IConfiguration getConfiguration() {
            return new ScannerConfiguration(context, config);
        }

        @Override
        public IKVStore.Factory getStoreFactory() {
            // Each open returns a new empty in-memory store, so nothing persists between opens.
            return new IKVStore.Factory() {
                @Override
                public IKVStore open(String storeId) {
                    return new InMemoryKVStore();
                }
            };
        }

        @Override
        public IKVStore openPersistence(String storeId) {
            return getStoreFactory().open(storeId);
        }
    }

    /**
     * Builds the same kind of model for any tag; the tag argument is not used.
     */
    public static class ScannerModelFactory implements IVeridiumSDKModelFactory {
        private Context context;
        private String license;
        private FingerprintConfig config;

        public ScannerModelFactory(Context context, String license, FingerprintConfig config) {
            this.context = context.getApplicationContext();
            this.license = license;
            this.config = config;
        }

        @Override
        public IVeridiumSDKModel createModel(String tag) {
            return new ScannerModel(context, license, config);
        }
    }

    /**
     * Keeps the context it is given, unlike ScannerModel, which keeps the application context.
     */
    public static class ScannerConfiguration implements IConfiguration {
        private final Context context;
        private FingerprintConfig config;

        public ScannerConfiguration(Context context, FingerprintConfig config) {
            this.context = context;
            this.config = config;
        }

        /** The one component is the 4F finger capture, run by FaceoffFourFBiometricsActivity. */
        @Override
        public MetaBiometricComponent[] detectComponents() {
            return new MetaBiometricComponent[]{new MetaBiometricComponent() {
                @Override
                public String getUID() {
                    return FOURF_UID;
                }

                @Override
                public boolean isEnabled() {
                    return true;
                }

                @Override
                public Intent createIntent(String action) {
                    return new Intent(context, FaceoffFourFBiometricsActivity.class).setAction(action);
                }
            }};
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Capture results only; the permission answer comes through onRequestPermissionsResult
        // instead.
        if (requestCode == REQUEST_CAPTURE) {
            k();
            // Cleared before parsing, because the handlers may start network work or end the
            // activity.
            scanning = false;
            BiometricResultsParser.parse(resultCode, data, resultsHandler);
        }
    }

    /** Builds the status screen: a progress bar over the status text. */
    private void f() {
        // The screen is built in code, with no layout resource.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(this);
        statusText = new TextView(this);
        statusText.setGravity(Gravity.CENTER);
        statusText.setText(statusMessage);
        layout.addView(progressBar);
        layout.addView(statusText);
        setContentView(layout);
    }

    /** Checks what the mode needs (name, CNIC, a camera and its permission), then starts the scan. */
    private void g() {
        FingerprintConfig.Mode mode = config.h();
        // Name and CNIC are checked only for NADRA and IDENTIFY; ENROLL and the export modes go on
        // without them.
        if (mode == FingerprintConfig.Mode.NADRA || mode == FingerprintConfig.Mode.IDENTIFY) {
            if (!a(name)) {
                a(FingerprintResponse.Response.EMPTY_NAME);
                return;
            }
            // For example, "12345-1234567-1" has 13 digits once the dashes are removed and passes,
            // while "12345-123456-1" has 12 and ends with INVALID_CNIC_NUMBER.
            if (!b(cnic)) {
                a(FingerprintResponse.Response.INVALID_CNIC_NUMBER);
                return;
            }
        }
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            a(FingerprintResponse.Response.NO_CAMERA);
            return;
        }
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The scan resumes in onRequestPermissionsResult, which posts the same ScanStarter
            // when permission is granted.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        // Posted rather than called, so the launch happens after onCreate returns.
        handler.post(new ScanStarter(this));
    }

    private boolean a(String name) {
        // A whitespace-only name counts as empty.
        return name != null && !name.trim().isEmpty();
    }

    /** A CNIC is 13 digits, dashes aside. */
    private boolean b(String cnic) {
        return cnic != null && cnic.replace("-", "").matches("\\d{13}");
    }

    /** Starts the scan unless one is running. */
    public void h() {
        if (scanning) {
            return;
        }
        scanning = true;
        i();
    }

    /** The token request of the configured NADRA host, with the client credentials. */
    private Call d() {
        // Builds a form-encoded client_credentials grant for the host's token URL; the call is not
        // enqueued here, l() does that.
        NadraConfig nadraConfig = config.i();
        RequestBody body = new FormBody.Builder()
                .add("grant_type", "client_credentials")
                .add("client_id", nadraConfig.a())
                .add("client_secret", nadraConfig.b())
                .build();
        return httpClient.newCall(new Request.Builder().url(nadraConfig.f().getIdsUrl()).post(body).build());
    }

    /**
     * Posts the JSON body to url and hands the reply to callback. It is authorised with the token,
     * when one was obtained, or else with the user name and password given to the activity.
     */
    private Call a(boolean requestLiveness, String url, String requestBody, okhttp3.Callback callback) {
        // The Liveness header carries "true" or "false".
        Request.Builder builder = new Request.Builder()
                .url(url)
                .header("Liveness", String.valueOf(requestLiveness))
                .post(RequestBody.create(JSON_MEDIA_TYPE, requestBody));
        // A token takes precedence over basic credentials; with neither, the request has no
        // Authorization header.
        if (accessToken != null) {
            builder.header("Authorization", "Bearer " + accessToken);
        } else if (username != null && password != null) {
            builder.header("Authorization", Credentials.basic(username, password));
        }
        // Stored in the call field so the scan's end can cancel it; the callback runs on an OkHttp
        // thread.
        call = httpClient.newCall(builder.build());
        call.enqueue(callback);
        return call;
    }

    /**
     * Initialises the 4F SDK with the app's licence and launches the capture. The licence check
     * stays in force: when the SDK refuses it, the scan ends with LICENSE_FAILED.
     */
    private void i() {
        try {
            // Any Throwable from building the model or loading the SDK is caught, including
            // Errors, not just exceptions.
            String license = new DefaultVeridiumSDKModelFactory(this).createModel_2(FOURF_UID).getLicense();
            FourFLoader.safeStaticLoading(this, license);
        } catch (Throwable refused) {
            scanning = false;
            a(FingerprintResponse.Response.LICENSE_FAILED);
            return;
        }
        // Export settings are applied through static calls before launch: WSQ is always packed,
        // and PNG only when packPng is set or the mode is EXPORT_PNG.
        FingerprintConfig.Mode mode = config.h();
        ExportConfig.setUseLiveness(config.g());
        ExportConfig.setActiveLivenessBeta(config.a());
        ExportConfig.setPack_wsq(true);
        ExportConfig.setPack_png(config.j() || mode == FingerprintConfig.Mode.EXPORT_PNG);
        // Only ENROLL uses the enroll action; NADRA, IDENTIFY and both export modes launch an
        // export capture.
        String action = mode == FingerprintConfig.Mode.ENROLL ? BiometricBaseActivity.ACTION_ENROLL : BiometricBaseActivity.ACTION_EXPORT;
        // detectComponents returns a single component, so index 0 is the 4F capture.
        Intent intent = new ScannerConfiguration(this, config).detectComponents()[0].createIntent(action);
        j();
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void j() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void k() {
        progressBar.setVisibility(View.GONE);
    }

    /** Exported fingers go back as WSQ, or as PNG in EXPORT_PNG mode. */
    private void a(Fingerprints fingerprints) {
        FingerprintResponse response;
        if (config.h() == FingerprintConfig.Mode.EXPORT_PNG) {
            // EXPORT_PNG still carries the WSQ list and adds the PNG list; for example, EXPORT_WSQ
            // with packPng false leaves the PNG list null.
            response = new FingerprintResponse(FingerprintResponse.Response.SUCCESS_PNG_EXPORT, fingerprints.wsq);
            response.setPngList(fingerprints.png);
        } else {
            response = new FingerprintResponse(FingerprintResponse.Response.SUCCESS_WSQ_EXPORT, fingerprints.wsq);
            if (config.j()) {
                response.setPngList(fingerprints.png);
            }
        }
        a(response);
    }

    /** NADRA mode: gets a token first when the host config has client credentials. */
    private void b(Fingerprints fingerprints) {
        // Stored before the token request so sendVerification can read it when the token callback
        // fires.
        this.fingerprints = fingerprints;
        if (config.i().g()) {
            l();
        } else {
            sendVerification();
        }
    }

    /**
     * Runs on the main thread, or on an OkHttp thread when called from the token callback; Gson's
     * default settings leave out null map values, so a missing name or CNIC is not sent.
     */
    private void sendVerification() {
        NadraConfig nadraConfig = config.i();
        Map<String, Object> request = new HashMap<>();
        request.put("cnic", cnic);
        request.put("name", name);
        request.put("accountType", nadraConfig.c());
        request.put("area", nadraConfig.d());
        request.put("contactNumber", nadraConfig.e());
        request.put("fingerprints", fingerprints.wsq);
        // Posted to the host's verification URL, with the reply handled by secondCallback.
        a(config.g(), nadraConfig.f().getVerificationUrl(), gson.toJson(request), secondCallback);
    }

    /** Ends the scan with this response. */
    public void a(FingerprintResponse.Response response) {
        a(new FingerprintResponse(response));
    }

    /** Keeps the response in ResultIPC and finishes with its code as the result. */
    public void a(FingerprintResponse fingerprintResponse) {
        // Setting the result and finishing must happen on the main thread; other threads reach
        // this through runOnUiThread.
        n();
        int code = ResultIPC.getInstance().setFingerprintResponse(fingerprintResponse);
        // The result code is the response's own code, and the extra holds the ResultIPC code the
        // caller uses to fetch the full response.
        setResult(fingerprintResponse.getResponse().getResponseCode(), new Intent().putExtra(RESPONSE_CODE_EXTRA, code));
        finish();
    }

    /**
     * Used for responses that carry a payload, since those are built on OkHttp threads.
     */
    private void finishOnUiThread(final FingerprintResponse fingerprintResponse) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                a(fingerprintResponse);
            }
        });
    }

    private void l() {
        // A retry overwrites the call field with the new token call.
        call = d();
        call.enqueue(firstCallback);
    }

    private void m() {
        // Clearing the field after cancelling means a second end of the scan cancels nothing.
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    public String a() {
        return name;
    }

    public String b() {
        return cnic;
    }

    public String c() {
        return username;
    }

    public String e() {
        return password;
    }

    /**
     * Static forwarders to the private show and hide progress methods.
     */
    public static void b(FingerprintScannerActivity activity) {
        activity.j();
    }

    public static void c(FingerprintScannerActivity activity) {
        activity.k();
    }

    private void n() {
        // Cancels any pending request so no later callback acts on a finished activity's flow.
        m();
        scanning = false;
    }

    /** Enroll and identify modes send the fingers to the server with the person's name and CNIC. */
    private void c(Fingerprints f) {
        fingerprints = f;
        // Recorded through the static setter; enroll and identify both post to the host's
        // verification URL and differ only in the callback.
        IdentificationRequest request = a(this, new IdentificationRequest(cnic, name, f.wsq));
        boolean enroll = config.h() == FingerprintConfig.Mode.ENROLL;
        a(config.g(), config.i().f().getVerificationUrl(), gson.toJson(request), enroll ? thirdCallback : fourthCallback);
    }

    /** Reads the captured fingers from the SDK's JSON and goes on as the mode says. */
    private void a(byte[] data) {
        Fingerprints captured;
        try {
            // Bytes are decoded with the platform default charset, which is UTF-8 on Android; Gson
            // returns null for empty input and throws JsonSyntaxException, a RuntimeException, for
            // malformed JSON.
            captured = gson.fromJson(new String(data), new FingerprintsTypeToken(this).getType());
        } catch (RuntimeException e) {
            captured = null;
        }
        if (captured == null) {
            b(FingerprintResponse.Response.FINGERPRINTS_READ_FAILURE);
            return;
        }
        switch (config.h()) {
            case NADRA:
                b(captured);
                break;
            case ENROLL:
            case IDENTIFY:
                c(captured);
                break;
            // EXPORT_WSQ and EXPORT_PNG return the images without contacting a server.
            default:
                a(captured);
                break;
        }
    }

    /** Ends the scan with this response from any thread. */
    private void b(FingerprintResponse.Response response) {
        runOnUiThread(new ResponseRunnable(this, response));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        // An empty result array counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            handler.post(new ScanStarter(this));
        } else {
            a(FingerprintResponse.Response.CAMERA_PERMISSION_REQUIRED);
        }
    }

    /**
     * Static accessors used from outside the activity's own code: the scanning flag, the
     * capture-data forwarder called by resultsHandler, and the identification request setter.
     */
    public static boolean a(FingerprintScannerActivity activity) {
        return activity.scanning;
    }

    public static void a(FingerprintScannerActivity activity, byte[] data) {
        activity.a(data);
    }

    public static IdentificationRequest a(FingerprintScannerActivity activity, IdentificationRequest identificationRequest) {
        activity.identificationRequest = identificationRequest;
        return identificationRequest;
    }

    /** Shows a status text on the scan screen. */
    void showStatus(CharSequence text) {
        // Touches a view, so it must run on the main thread.
        statusText.setText(text);
    }

    private static String bodyOf(Response response) {
        try {
            // Reads the whole body into one string; null for no body or a read failure, and the
            // response is closed in every case, so callers must call this only once per response.
            return response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            return null;
        } finally {
            response.close();
        }
    }

}
