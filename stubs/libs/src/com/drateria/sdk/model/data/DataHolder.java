/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.data.DataHolder. */
package com.drateria.sdk.model.data;

import java.util.HashMap;

/** Process-wide results of the last biometric capture, by biometric UID. */
public class DataHolder {
    private static final DataHolder INSTANCE = new DataHolder();
    private final HashMap<String, Object> dataList = new HashMap<>();

    public static DataHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void setDataForBiometricUID(String uid, Object data) {
        dataList.put(uid, data);
    }

    public synchronized HashMap<String, Object> getDataList() {
        return new HashMap<>(dataList);
    }
}
