/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.help.BytesHelper. */
package com.drateria.sdk.model.help;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Turns an array of byte arrays into one byte array and back: a count, then each length and its bytes. */
public final class BytesHelper {
    private BytesHelper() {
    }

    public static byte[] serialize(byte[][] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(data.length);
        for (byte[] item : data) {
            out.writeInt(item.length);
            out.write(item);
        }
        out.flush();
        return bytes.toByteArray();
    }

    public static byte[][] deserialize(byte[] data) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        byte[][] items = new byte[in.readInt()][];
        for (int i = 0; i < items.length; i++) {
            items[i] = new byte[in.readInt()];
            in.readFully(items[i]);
        }
        return items;
    }
}
