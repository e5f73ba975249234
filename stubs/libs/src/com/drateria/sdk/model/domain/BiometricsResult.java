/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.domain.BiometricsResult. */
package com.drateria.sdk.model.domain;

import java.util.ArrayList;
import java.util.List;

/** The inputs and template outputs captured for one biometric UID. */
public class BiometricsResult<InputType> {
    private final String uid;
    private final List<InputType> inputs = new ArrayList<>();
    private final List<byte[]> outputs = new ArrayList<>();

    public BiometricsResult(String uid) {
        this.uid = uid;
    }

    public String getUID() {
        return uid;
    }

    public void addResult(InputType input, byte[] output) {
        inputs.add(input);
        outputs.add(output);
    }

    public byte[][] getOutputs() {
        return outputs.toArray(new byte[0][]);
    }

    public void merge(BiometricsResult<InputType> other) {
        inputs.addAll(other.inputs);
        outputs.addAll(other.outputs);
    }
}
