/*
 * Mapping function whose apply runs in native code; it keeps the LiveData given at construction in
 * a public final field.
 */
package com.nortenix.app.kotlin.chat.message;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

public final class ChatActivityFunction implements Function {
    public final LiveData liveData;

    static {
        System.loadLibrary("dilates");
    }

    public ChatActivityFunction(LiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final native Object apply(Object obj);
}
