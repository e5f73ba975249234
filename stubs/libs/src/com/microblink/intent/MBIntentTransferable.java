/* Stand-in for BlinkID's com.microblink.intent.MBIntentTransferable. */
package com.microblink.intent;

import android.os.Parcelable;

public interface MBIntentTransferable extends Parcelable {
}
