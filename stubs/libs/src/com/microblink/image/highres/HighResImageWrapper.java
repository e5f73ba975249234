/* Stand-in for BlinkID's HighResImageWrapper: a high resolution frame that can be saved as JPEG. */
package com.microblink.image.highres;

import android.graphics.Bitmap;

import com.microblink.image.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class HighResImageWrapper {
    private final Image image;

    public HighResImageWrapper(Image image) {
        this.image = image;
    }

    public Image getImage() {
        return image;
    }

    public void saveToFile(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.convertToBitmap().compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
