/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.biometrics.persistence.ITemplatesStorage. */
package com.drateria.sdk.model.biometrics.persistence;

import java.io.IOException;

public interface ITemplatesStorage {
    void clear() throws IOException;

    boolean isEnrolled();

    byte[][] restore() throws IOException;

    void store(byte[][] templateData) throws IOException;
}
