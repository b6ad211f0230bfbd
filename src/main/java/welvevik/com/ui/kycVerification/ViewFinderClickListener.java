/*
 * Handles taps on the camera view finder by looking up the front-facing camera in CameraX and
 * reading its camera info.
 */
package welvevik.com.ui.kycVerification;

import android.view.View;

import androidx.camera.core.CameraX;

public final class ViewFinderClickListener implements View.OnClickListener {
   /**
    * A single shared instance, which the camera activity sets as its view finder's click listener.
    */
   public static final ViewFinderClickListener INSTANCE = new ViewFinderClickListener();

   @Override
   public final void onClick(View it) {
      CameraX.LensFacing lensFacing = CameraX.LensFacing.FRONT;
      String cameraId = CameraX.getCameraFactory().cameraIdForLensFacing(lensFacing);
      CameraX.INSTANCE.cameraRepository.getCamera(cameraId).getCameraInfo();
   }
}
