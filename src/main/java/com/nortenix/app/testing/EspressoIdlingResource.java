/*
 * Holds a single static counting resource labelled GLOBAL, shared by every caller.
 */
package com.nortenix.app.testing;

public class EspressoIdlingResource {

    public static SimpleCountingIdlingResource mCountingIdlingResource =
            new SimpleCountingIdlingResource("GLOBAL");
    
}
