package com.zenvonix.faceoff.fingerprint;

import strings.StringLookup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvonix.faceoff.fingerprint.FingerprintHelpers.Fingerprints;
import com.zenvonix.faceoff.fingerprint.models.IdentificationRequest;
import com.drateria.sdk.IVeridiumSDKModel;
import com.drateria.sdk.IVeridiumSDKModelFactory;
import com.drateria.sdk.model.biometrics.config.IConfiguration;
import com.drateria.sdk.model.biometrics.results.handling.IBiometricResultsHandler;
import com.drateria.sdk.model.data.persistence.IKVStore;
import com.drateria.sdk.model.domain.MetaBiometricComponent;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Activity that runs the fingerprint scan, sends requests with OkHttp and reports a
 * FingerprintResponse. Most method bodies come from the dilates library.
 */
public class FingerprintScannerActivity extends Activity {

    public static final String NAME_FOR_FINGERPRINT = "";

    public static final String CNIC_FOR_FINGERPRINT = "";

    public static final String FACEOFF_FINGERPRINT_CONFIG = "";

    public static final String FINGERPRINT_RESPONSE_CODE = "";

    public static final String USERNAME = "";

    public static final String PASSWORD = "";

    private static final MediaType JSON_MEDIA_TYPE;

    static {
        System.loadLibrary("dilates");
        JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    }

    private File imageFile;

    private Fingerprints fingerprints;

    private Call call;
    private OkHttpClient httpClient;
    private FingerprintConfig config;

    private String name;
    private String cnic;
    private String username;
    private String password;

    private boolean scanning;

    private TextView statusText;
    private ProgressBar progressBar;

    private String statusMessage = StringLookup.get("226");
    private IdentificationRequest identificationRequest;

    private int retryCount = 1;

    /**
     * Receives the SDK outcome: a result map on success, an error text, a user cancellation or a
     * failure.
     */
    public IBiometricResultsHandler resultsHandler = new IBiometricResultsHandler() {

        static {
            System.loadLibrary("dilates");
        }

        @Override
        public native void handleSuccess(Map biometricsResultData);

        @Override
        public native void handleError(String error);

        @Override
        public native void handleCancellation();

        @Override
        public native void handleFailure();

    };

    /**
     * Four separate callback instances, each with its own onFailure and onResponse. With enqueue,
     * OkHttp calls them off the main thread, so any view updates in them must be posted back.
     */
    private okhttp3.Callback firstCallback = new okhttp3.Callback() {

        static {
            System.loadLibrary("dilates");
        }

        @Override
        public native void onFailure(Call call, IOException e);

        @Override
        public native void onResponse(Call call, Response response);

    };

    private okhttp3.Callback secondCallback = new okhttp3.Callback() {

        static {
            System.loadLibrary("dilates");
        }

        @Override
        public native void onFailure(Call call, IOException e);

        @Override
        public native void onResponse(Call call, Response response);

    };

    private okhttp3.Callback thirdCallback = new okhttp3.Callback() {

        static {
            System.loadLibrary("dilates");
        }

        @Override
        public native void onFailure(Call call, IOException e);

        @Override
        public native void onResponse(Call call, Response response);

    };

    private okhttp3.Callback fourthCallback = new okhttp3.Callback() {

        static {
            System.loadLibrary("dilates");
        }

        @Override
        public native void onFailure(Call call, IOException e);

        @Override
        public native void onResponse(Call call, Response response);

    };

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * activity, normally the main thread.
     */
    public Handler handler = new Handler() {
        static {
            System.loadLibrary("dilates");
        }

        @Override
        public native void handleMessage(Message msg);
    };

    @Override
    public native void onCreate(Bundle savedInstanceState);

    /**
     * Gives the fingerprint SDK its context, license, configuration and storage.
     */
    public static class ScannerModel implements IVeridiumSDKModel {
        private Context context;
        private String license;
        private FingerprintConfig config;

        static {
            System.loadLibrary("dilates");
        }

        public ScannerModel(Context context, String license, FingerprintConfig config) {
            // Keeps only the application context, so the model does not hold the activity after it
            // is destroyed.
            this.context = context.getApplicationContext();
            this.license = license;
            this.config = config;
        }

        @Override
        public native Context getContext();

        @Override
        public native String getTag();

        @Override
        public native String getLicense();

        @Override
        public native IConfiguration getConfiguration();

        @Override
        public native IKVStore.Factory getStoreFactory();

        @Override
        public native IKVStore openPersistence(String storeId);
    }

    /**
     * Builds ScannerModel instances for the SDK from one shared context, license and config.
     */
    public static class ScannerModelFactory implements IVeridiumSDKModelFactory {
        private Context context;
        private String license;
        private FingerprintConfig config;

        static {
            System.loadLibrary("dilates");
        }

        public ScannerModelFactory(Context context, String license, FingerprintConfig config) {
            // Application context again, so the factory does not hold the activity either.
            this.context = context.getApplicationContext();
            this.license = license;
            this.config = config;
        }

        @Override
        public native IVeridiumSDKModel createModel(String tag);
    }

    /**
     * Tells the SDK which biometric components to detect for the given config.
     */
    public static class ScannerConfiguration implements IConfiguration {
        private final Context context;
        private FingerprintConfig config;

        static {
            System.loadLibrary("dilates");
        }

        public ScannerConfiguration(Context context, FingerprintConfig config) {
            // Unlike the model and factory, this keeps the context exactly as given. Passing an
            // activity ties that activity's lifetime to this object.
            this.context = context;
            this.config = config;
        }

        @Override
        public native MetaBiometricComponent[] detectComponents();
    }

    /**
     * Results from activities started for a result come back here, matched by requestCode.
     */
    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    private native void f();

    private native void g();

    private native boolean a(String name);

    private native boolean b(String cnic);

    public native void h();

    private native Call d();

    private native Call a(boolean requestLiveness, String url, String requestBody, okhttp3.Callback callback);

    private native void i();

    private native void j();

    private native void k();

    private native void a(Fingerprints fingerprints);

    private native void b(Fingerprints fingerprints);

    public native void a(FingerprintResponse.Response response);

    public native void a(FingerprintResponse fingerprintResponse);

    private native void l();

    private native void m();

    public native String a();

    public native String b();

    public native String c();

    public native String e();

    public static native void b(FingerprintScannerActivity activity);

    public static native void c(FingerprintScannerActivity activity);

    private native void n();

    private native void c(Fingerprints f);

    private native void a(byte[] data);

    private native void b(FingerprintResponse.Response response);

    /**
     * The outcome of the permission request arrives here. grantResults lines up index by index
     * with permissions.
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public static native boolean a(FingerprintScannerActivity activity);

    public static native void a(FingerprintScannerActivity activity, byte[] data);

    public static native IdentificationRequest a(FingerprintScannerActivity activity, IdentificationRequest identificationRequest);

}
