/*
 * Starts a photo capture when a view is clicked and returns the saved file's path to the caller of
 * the camera activity. The click builds a target file, then hands it to the image capture use case
 * together with the activity's executor and a callback. On success the path goes into the
 * activity's own intent, which becomes the activity result before the activity finishes. On
 * failure the error is logged and shown as a toast.
 */
package app.kyc.ui;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.concurrent.ExecutorService;

import welvevik.com.ui.kycVerification.CameraActivity;

import androidx.camera.core.ImageCapture;

public final class CaptureClickListener implements View.OnClickListener {
    public final CameraActivity activity;
    public final ImageCapture imageCapture;

    @Override
    public final void onClick(View view) {
        // Takes the first of the activity's external media directories as the folder for the
        // photo.
        File dir = activity.getExternalMediaDirs()[0];
        // Names the file after the current time in milliseconds, so captures taken in different
        // milliseconds do not overwrite each other.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        ImageCapture imageCapture = this.imageCapture;
        ExecutorService executorService = activity.execute;
        ImageCapture.OnImageSavedListener callback = new ImageCapture.OnImageSavedListener() {
            @Override
            public void onError(ImageCapture.ImageCaptureError code, String message, Throwable cause) {
                final String failure = "Photo capture failed: " + message;
                Log.e("CameraXApp", failure, cause);
                // The callback runs on the activity's executor, so the toast is posted through the
                // view finder to run on the UI thread.
                CameraActivity.getViewFinder(activity).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity.getBaseContext(), failure, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onImageSaved(File file) {
                // The path is stored under the "user_id" extra of the activity's current intent,
                // and that same intent is returned as the result.
                activity.getIntent().putExtra("user_id", file.getPath());
                CaptureClickListener.this.activity.setResult(Activity.RESULT_OK, CaptureClickListener.this.activity.getIntent());
                CaptureClickListener.this.activity.finish();
            }
        };
        // The capture is asynchronous; exactly one of the two callbacks above reports its outcome.
        imageCapture.takePicture(file, ImageCapture.EMPTY_METADATA, executorService, callback);
    }

    public CaptureClickListener(CameraActivity activity, ImageCapture imageCapture) {
        this.activity = activity;
        this.imageCapture = imageCapture;
    }
}
