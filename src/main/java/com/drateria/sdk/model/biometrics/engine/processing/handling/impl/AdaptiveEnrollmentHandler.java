/*
 * Appends newly produced biometric templates to the ones already held and saves the merged set,
 * provided the total stays within a fixed capacity. handleResult reads the existing templates from
 * the provider, concatenates the result's outputs after them, and writes the whole array through
 * the storage. Read or write failures become an error outcome with code 187; otherwise the outcome
 * carries code 300.
 */
package com.drateria.sdk.model.biometrics.engine.processing.handling.impl;

import com.drateria.sdk.model.biometrics.engine.processing.handling.BiometricOutcome;
import com.drateria.sdk.model.biometrics.engine.processing.handling.IBiometricResultHandler;
import com.drateria.sdk.model.biometrics.persistence.ITemplatesProvider;
import com.drateria.sdk.model.biometrics.persistence.ITemplatesStorage;
import com.drateria.sdk.model.domain.BiometricsResult;

import java.io.IOException;

public class AdaptiveEnrollmentHandler<InputType> implements IBiometricResultHandler<InputType> {

    private final static String LOG_TAG = AdaptiveEnrollmentHandler.class.getName();
    private final ITemplatesStorage storage;
    private final ITemplatesProvider provider;

    /**
     * Upper bound on the merged template count; a merge of exactly this many templates is still
     * stored.
     */
    private final int maxAdaptiveCapacity;

    public AdaptiveEnrollmentHandler(ITemplatesProvider provider,
                                     ITemplatesStorage storage,
                                     int maxAdaptiveCapacity) {
        this.provider = provider;
        this.storage = storage;
        this.maxAdaptiveCapacity = maxAdaptiveCapacity;
    }

    @Override
    public BiometricOutcome handleResult(BiometricsResult<InputType> result) {
        // Starts as the success outcome and is replaced only if the store call fails, so a merge
        // that exceeds capacity is skipped but still reported with code 300.
        BiometricOutcome feedback = new BiometricOutcome(true, 300, "Adaptive enrol success");
        byte[][] combinedArray;
        byte[][] existingTemplates = null;
        try {
            // If the provider fails, nothing is stored and the error outcome is returned.
            existingTemplates = provider.provideTemplates();

        } catch (IOException e) {
            e.printStackTrace();
            return new BiometricOutcome(false, 187, "Adaptive enrol fatal error");
        }
        byte[][] incomingTemplates = result.getOutputs();
        if (existingTemplates == null) {
            combinedArray = incomingTemplates;
        } else {
            // Existing templates come first and new ones after: with 3 stored and 2 incoming,
            // indexes 0 to 2 hold the old ones and 3 to 4 the new. Only the outer array is copied;
            // the inner byte arrays are shared.
            combinedArray = new byte[existingTemplates.length + incomingTemplates.length][];
            System.arraycopy(existingTemplates, 0, combinedArray, 0, existingTemplates.length);
            System.arraycopy(incomingTemplates, 0, combinedArray, existingTemplates.length, incomingTemplates.length);
        }

        // Templates beyond the adaptive capacity are not stored
        if (combinedArray.length <= maxAdaptiveCapacity) {
            try {
                storage.store(combinedArray);
            } catch (IOException e) {
                e.printStackTrace();
                feedback = new BiometricOutcome(false, 187, "Adaptive enrol fatal error");
            }
        }
        return feedback;
    }
}
