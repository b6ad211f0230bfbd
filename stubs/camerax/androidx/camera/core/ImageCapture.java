package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core): ImageCapture. A capture writes a
 * plain placeholder JPEG (there is no camera stream) to the given file and hands the file back. */
public final class ImageCapture extends UseCase {
    /** The default (empty) ImageCapture.Metadata. */
    public static final Metadata EMPTY_METADATA = new Metadata();

    public ImageCapture(ImageCaptureConfig config) {
        super(config);
    }

    /**
     * Writes a gray 640×480 JPEG at quality 90 on the calling thread and ignores the metadata,
     * where CameraX saves a frame captured from the camera.
     */
    public void takePicture(File file, Metadata metadata, Executor executor, OnImageSavedListener listener) {
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            executor.execute(() -> listener.onImageSaved(file));
        } catch (IOException e) {
            executor.execute(() -> listener.onError(ImageCaptureError.FILE_IO_ERROR, "Failed to write " + file, e));
        }
    }

    /** ImageCapture.Metadata */
    public static final class Metadata {
    }

    /** ImageCapture.CaptureMode */
    public enum CaptureMode {
        MAX_QUALITY,
        MIN_LATENCY
    }

    /** ImageCapture.ImageCaptureError */
    public enum ImageCaptureError {
        UNKNOWN_ERROR,
        FILE_IO_ERROR
    }

    /** ImageCapture.OnImageSavedListener */
    public interface OnImageSavedListener {
        void onImageSaved(File file);

        void onError(ImageCaptureError error, String message, Throwable cause);
    }
}
