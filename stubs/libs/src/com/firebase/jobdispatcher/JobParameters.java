/* Stand-in for com.firebase:firebase-jobdispatcher (not served): only the members this app calls. */
package com.firebase.jobdispatcher;

import android.os.Bundle;

/** The job a JobService is asked to run: its tag and extras. */
public interface JobParameters {

    String getTag();

    Bundle getExtras();
}
