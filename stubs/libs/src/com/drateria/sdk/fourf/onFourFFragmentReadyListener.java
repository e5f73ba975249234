/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.fourf.onFourFFragmentReadyListener. */
package com.drateria.sdk.fourf;

public interface onFourFFragmentReadyListener {
    void onFourFFragmentReady();
}
