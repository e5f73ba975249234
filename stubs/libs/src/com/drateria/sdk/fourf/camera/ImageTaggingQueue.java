/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.fourf.camera.ImageTaggingQueue. */
package com.drateria.sdk.fourf.camera;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;

import java.util.ArrayDeque;

/**
 * Pairs the images of an ImageReader with the capture metadata tagged for them, in arrival order,
 * and hands each pair to the processing callback. Metadata that finds no image goes to disposal
 * when the queue closes.
 */
public class ImageTaggingQueue<T> {

    public interface ImageMetadataDisposalCallback<T> {
        void dispose(CaptureResult result, CaptureRequest request, T tag);
    }

    public interface TaggedImageProcessingCallback<T> {
        void process(Image image, CaptureResult metadata, CaptureRequest request, T tag);
    }

    private static class Tagged<T> {
        final CaptureResult result;
        final CaptureRequest request;
        final T tag;

        Tagged(CaptureResult result, CaptureRequest request, T tag) {
            this.result = result;
            this.request = request;
            this.tag = tag;
        }
    }

    private final ImageReader reader;
    private final ArrayDeque<Tagged<T>> metadata = new ArrayDeque<>();
    private final ArrayDeque<Image> images = new ArrayDeque<>();
    private ImageMetadataDisposalCallback<T> disposal;
    private TaggedImageProcessingCallback<T> processing;

    public ImageTaggingQueue(ImageReader reader, Handler handler) {
        this.reader = reader;
        reader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader r) {
                Image image = r.acquireNextImage();
                if (image != null) {
                    synchronized (ImageTaggingQueue.this) {
                        images.add(image);
                    }
                    drain();
                }
            }
        }, handler);
    }

    public Surface getSurface() {
        return reader.getSurface();
    }

    public void setMetadataDisposal(ImageMetadataDisposalCallback<T> callback) {
        disposal = callback;
    }

    public void setImageProcessingCallback(TaggedImageProcessingCallback<T> callback) {
        processing = callback;
    }

    public void addMetadata(CaptureResult result, CaptureRequest request, T tag) {
        synchronized (this) {
            metadata.add(new Tagged<>(result, request, tag));
        }
        drain();
    }

    private void drain() {
        while (true) {
            Image image;
            Tagged<T> tagged;
            synchronized (this) {
                if (images.isEmpty() || metadata.isEmpty()) {
                    return;
                }
                image = images.poll();
                tagged = metadata.poll();
            }
            try {
                if (processing != null) {
                    processing.process(image, tagged.result, tagged.request, tagged.tag);
                }
            } finally {
                image.close();
            }
        }
    }

    public synchronized void close() {
        for (Tagged<T> tagged : metadata) {
            if (disposal != null) {
                disposal.dispose(tagged.result, tagged.request, tagged.tag);
            }
        }
        metadata.clear();
        for (Image image : images) {
            image.close();
        }
        images.clear();
        reader.close();
    }
}
