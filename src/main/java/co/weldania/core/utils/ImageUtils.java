/*
 * Encodes a bitmap as JPEG at quality 100, the highest setting, into an in-memory byte array.
 */
package co.weldania.core.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

    /** The bitmap compressed as JPEG. */
    public static byte[] getImageByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }
}
