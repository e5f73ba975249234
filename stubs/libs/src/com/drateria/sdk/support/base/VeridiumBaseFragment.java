/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.support.base.VeridiumBaseFragment. */
package com.drateria.sdk.support.base;

import android.view.View;

import androidx.fragment.app.Fragment;

/** Base of the SDK's fragments: initView looks up the views of the inflated layout. */
public abstract class VeridiumBaseFragment extends Fragment {
    public abstract void initView(View layout);
}
