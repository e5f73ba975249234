/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.security.SecurityUtils. */
package com.drateria.sdk.security;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

public final class SecurityUtils {
    private SecurityUtils() {
    }

    public static KeyStore loadPKCS12Keystore(InputStream in, char[] password) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(in, password);
        return keyStore;
    }
}
