/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.biometrics.persistence.ITemplatesProvider. */
package com.drateria.sdk.model.biometrics.persistence;

import java.io.IOException;

public interface ITemplatesProvider {
    byte[][] provideTemplates() throws IOException;
}
