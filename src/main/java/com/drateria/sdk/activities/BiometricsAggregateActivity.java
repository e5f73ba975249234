package com.drateria.sdk.activities;

import strings.StringLookup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drateria.sdk.model.data.DataHolder;
import com.drateria.sdk.model.domain.MetaBiometricComponent;
import com.drateria.sdk.support.BiometricBaseActivity;

import java.util.HashMap;

/**
 * Aggregates the results of the various {@link MetaBiometricComponent}s
 * subclasses into a single result.
 */
public class BiometricsAggregateActivity extends Activity {
    private static final String LOG_TAG = BiometricsAggregateActivity.class.getName();

    private static final String KEY_SAVED_STATE_LAST_REQUEST_CODE = "";
    private static final String KEY_SAVED_STATE_CURRENT_COMPONENT = "";
    private static final String KEY_SAVED_STATE_CURRENT_RESULTS = "";
    private static final String KEY_SAVED_STATE_AUTHENTICATION_RESULTS = "";

    private int lastRequestCode = 0;
    /**
     * Components are launched in array order; currentComponent indexes the one that is running or
     * about to run.
     */
    private MetaBiometricComponent[] components;
    private int currentComponent = 0;

    /**
     * The components come from the SDK model for the requested action. A recreated activity picks
     * up where it was; a new one starts with the first component.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestedAction = getIntent().getAction();
        components = new DefaultVeridiumSDKModelFactory(this).createModel(mRequestedAction).getConfiguration().detectComponents();
        if (savedInstanceState == null) {
            kickOff();
            return;
        }
        lastRequestCode = savedInstanceState.getInt(KEY_SAVED_STATE_LAST_REQUEST_CODE, 0);
        currentComponent = savedInstanceState.getInt(KEY_SAVED_STATE_CURRENT_COMPONENT, 0);
        Object savedResults = savedInstanceState.getSerializable(KEY_SAVED_STATE_CURRENT_RESULTS);
        if (savedResults instanceof HashMap) {
            results = (HashMap<String, byte[][]>) savedResults;
        }
        mAuthenticationData = savedInstanceState.getBundle(KEY_SAVED_STATE_AUTHENTICATION_RESULTS);
    }

    /**
     * A component that succeeded adds its templates and the next one starts; when none is left the
     * aggregate succeeds. Any other outcome ends the aggregate with that outcome, unless an
     * optional enrollment was skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != lastRequestCode || components == null || currentComponent >= components.length) {
            return;
        }
        MetaBiometricComponent component = components[currentComponent];
        if (resultCode == RESULT_OK) {
            Object templates = DataHolder.getInstance().getDataList().get(component.getUID());
            if (templates instanceof byte[][]) {
                results.put(component.getUID(), (byte[][]) templates);
            }
        } else if (wasOptionalBiometricEnrollmentSkipped(requestCode, component)) {
            disableDependentComponents(component, components);
        } else {
            done(resultCode, data);
            return;
        }
        currentComponent++;
        if (!launchNextBiometric()) {
            done(RESULT_OK, data);
        }
    }

    private boolean isEnrollment() {
        return BiometricBaseActivity.ACTION_ENROLL.equals(mRequestedAction);
    }

    private void kickOff() {
        currentComponent = 0;
        results.clear();
        if (!launchNextBiometric()) {
            done(RESULT_OK, null);
        }
    }

    /**
     * Starts the current component if it is enabled and there are extras to pass on,
     * otherwise moves on to the next component.
     */
    private boolean launchNextBiometric() {
        if (components == null || currentComponent >= components.length) {
            return false;
        }
        MetaBiometricComponent component = components[currentComponent];
        if (component.isEnabled()) {
            Intent intent;
            // Only these five actions are accepted. Any other value, null included, throws before
            // anything is launched.
            if (StringLookup.get("5").equals(mRequestedAction)
                    || StringLookup.get("6").equals(mRequestedAction)
                    || StringLookup.get("7").equals(mRequestedAction)
                    || StringLookup.get("8").equals(mRequestedAction)
                    || StringLookup.get("9").equals(mRequestedAction)) {
                intent = component.createIntent(mRequestedAction);
            } else {
                throw new IllegalStateException(StringLookup.get("15") + mRequestedAction);
            }
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The request code is taken before launching, so the result can be matched to this
                // launch in onActivityResult.
                int requestCode = nextRequestCode();
                // This works on a copy, so removing keys here leaves this activity's own intent
                // extras unchanged.
                Bundle remainingExtras = new Bundle(extras);
                remainingExtras.remove(StringLookup.get("10"));
                String stringKey = StringLookup.get("11");
                String stringValue = extras.getString(stringKey, null);
                if (stringValue != null) {
                    intent.putExtra(stringKey, stringValue);
                    remainingExtras.remove(stringKey);
                }
                String bundleKey = StringLookup.get("12");
                // Only this component's entry, looked up by its UID, is forwarded under the same
                // key. The whole map is dropped from the remainder even when the component has no
                // entry.
                Bundle bundlesByComponent = extras.getBundle(bundleKey);
                if (bundlesByComponent != null) {
                    Bundle componentBundle = bundlesByComponent.getBundle(component.getUID());
                    if (componentBundle != null) {
                        intent.putExtra(bundleKey, componentBundle);
                    }
                    remainingExtras.remove(bundleKey);
                }
                String uid = component.getUID();
                intent.putExtra(StringLookup.get("13"), uid);
                // Whatever was not consumed above is passed on nested under one key, and only if
                // something is left.
                if (!remainingExtras.isEmpty()) {
                    intent.putExtra(StringLookup.get("14"), remainingExtras);
                }
                startActivityForResult(intent, requestCode);
                // currentComponent is not advanced here; it still points at the launched
                // component.
                return true;
            }
        } else {
            // message is built but not otherwise used
            String disabledMessage = StringLookup.get("16") + component;
        }
        // message is built but not otherwise used
        String advanceMessage = StringLookup.get("17") + component;
        // This advances past a disabled component or one that could not be launched for lack of
        // extras.
        currentComponent++;
        return launchNextBiometric();
    }

    private int nextRequestCode() {
        return ++lastRequestCode;
    }

    /**
     * During enrollment a component after the first may be left out; the first one never is.
     */
    private boolean wasOptionalBiometricEnrollmentSkipped(int requestCode, MetaBiometricComponent prevComp) {
        return isEnrollment() && requestCode == lastRequestCode && prevComp != components[0];
    }

    /**
     * Hands the collected templates on through DataHolder and ends with the given outcome, passing
     * on the last component's result extras.
     */
    private void done(int resultCode, Intent intentFromPreviousActivity) {
        for (String uid : results.keySet()) {
            DataHolder.getInstance().setDataForBiometricUID(uid, results.get(uid));
        }
        currentResults.putAll(results);
        Intent result = intentFromPreviousActivity != null ? new Intent(intentFromPreviousActivity) : new Intent();
        if (mAuthenticationData != null) {
            result.putExtras(mAuthenticationData);
        }
        setResult(resultCode, result);
        finish();
    }

    /** The components that come after a skipped one are left out too. */
    private void disableDependentComponents(MetaBiometricComponent component, MetaBiometricComponent[] components) {
        int index = java.util.Arrays.asList(components).indexOf(component);
        if (index >= 0) {
            this.components = java.util.Arrays.copyOf(components, index + 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SAVED_STATE_LAST_REQUEST_CODE, lastRequestCode);
        outState.putInt(KEY_SAVED_STATE_CURRENT_COMPONENT, currentComponent);
        outState.putSerializable(KEY_SAVED_STATE_CURRENT_RESULTS, results);
        outState.putBundle(KEY_SAVED_STATE_AUTHENTICATION_RESULTS, mAuthenticationData);
    }

    /** Results collected so far outlive this instance through the shared map. */
    @Override
    public void onStop() {
        super.onStop();
        currentResults.putAll(results);
    }

    private String mRequestedAction = null;
    private Bundle mAuthenticationData;

    private HashMap<String, byte[][]> results = new HashMap<>();
    /**
     * This map is static, so it is shared by every instance of this activity, unlike results.
     */
    private static final HashMap<String, byte[][]> currentResults = new HashMap<>();

}
