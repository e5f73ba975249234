/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.support.base.VeridiumBaseActivity. */
package com.drateria.sdk.support.base;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the SDK's activities. */
public abstract class VeridiumBaseActivity extends AppCompatActivity {
}
