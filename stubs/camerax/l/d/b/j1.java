package l.d.b;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core), under the R8 names the app uses: ImageCapture. A capture writes a
 * plain placeholder JPEG (there is no camera stream) to the given file and hands the file back. */
public final class j1 extends j3 {
    /** The default (empty) ImageCapture.Metadata. */
    public static final Metadata B = new Metadata();

    public j1(t1 config) {
        super(config);
    }

    /** takePicture(file, metadata, executor, listener) */
    public void a(File file, Metadata metadata, Executor executor, p_2 listener) {
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            executor.execute(() -> listener.a(file));
        } catch (IOException e) {
            executor.execute(() -> listener.a(l_2.FILE_IO_ERROR, "Failed to write " + file, e));
        }
    }

    /** ImageCapture.Metadata */
    public static final class Metadata {
    }

    /** ImageCapture.CaptureMode */
    public enum j_2 {
        MAX_QUALITY,
        MIN_LATENCY
    }

    /** ImageCapture.ImageCaptureError */
    public enum l_2 {
        UNKNOWN_ERROR,
        FILE_IO_ERROR
    }

    /** ImageCapture.OnImageSavedListener: a(file) on success, a(error, message, cause) on failure. */
    public interface p_2 {
        void a(File file);

        void a(l_2 error, String message, Throwable cause);
    }
}
