/*
 * Reads a whole file into a byte array sized from File.length().
 */
package co.weldania.core.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /** The whole file's content. */
    public static byte[] fileToBytes(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int offset = 0;
            int read;
            // One read may return fewer bytes than asked, so it loops until the array is full or
            // the stream ends; if the file shrank after its length was taken, the rest stays zero.
            while (offset < bytes.length && (read = in.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += read;
            }
        }
        return bytes;
    }
}
