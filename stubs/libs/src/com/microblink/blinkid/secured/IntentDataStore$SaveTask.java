/* Stand-in for BlinkID's IntentDataStore save task: writes the parcelled object to the cache dir. */
package com.microblink.blinkid.secured;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class IntentDataStore$SaveTask implements Runnable {
    private final Context context;
    private final String transferId;
    private final Parcelable data;

    public IntentDataStore$SaveTask(Context context, String transferId, Parcelable data) {
        this.context = context;
        this.transferId = transferId;
        this.data = data;
    }

    @Override
    public void run() {
        File file = IntentDataStore.fileFor(context, transferId);
        file.getParentFile().mkdirs();
        Parcel parcel = Parcel.obtain();
        try (FileOutputStream out = new FileOutputStream(file)) {
            data.writeToParcel(parcel, 0);
            out.write(parcel.marshall());
        } catch (IOException e) {
            file.delete();
        } finally {
            parcel.recycle();
        }
    }
}
