package welvevik.com.ui.kycVerification;

import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.util.Rational;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.UseCaseGroupLifecycleController;
import androidx.camera.core.impl.utils.Threads;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Preconditions;

import app.kyc.ui.CameraPermissions;
import app.kyc.ui.CameraViewReattacher;
import app.kyc.ui.CaptureClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;

import welvevik.com.R;

import kotlin.Metadata;

import androidx.camera.core.BaseCamera;
import androidx.camera.core.CameraDeviceConfig;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraX;
import androidx.camera.core.Config;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageAnalysisConfig;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureConfig;
import androidx.camera.core.ImageOutputConfig;
import androidx.camera.core.MutableOptionsBundle;
import androidx.camera.core.Preview;
import androidx.camera.core.PreviewConfig;
import androidx.camera.core.PreviewOutputImpl;
import androidx.camera.core.UseCase;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.UseCaseGroupSetup;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;

@Metadata(
        d1 = {"\0F\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u0011\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0015\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\b\u001a\u00020\tH\u0002J\u0012\u0010\n\u001a\u00020\u000b2\b\u0010\f\u001a\u0004\u0018\u00010\rH\u0014J+\u0010\u000e\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u00102\f\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00130\u00122\u0006\u0010\u0014\u001a\u00020\u0015H\u0016\u00a2\u0006\u0002\u0010\u0016J\b\u0010\u0017\u001a\u00020\u000bH\u0002J\b\u0010\u0018\u001a\u00020\u000bH\u0002R\u0016\u0010\u0003\u001a\n \u0005*\u0004\u0018\u00010\u00040\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0019"},
        d2 = {"Lkabayanremit/com/ui/kycVerification/CameraActivity;", "Landroidx/appcompat/app/AppCompatActivity;", "()V", "execute", "Ljava/util/concurrent/ExecutorService;", "kotlin.jvm.PlatformType", "viewFinder", "Landroid/view/TextureView;", "allPermissionsGranted", "", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "onRequestPermissionsResult", "requestCode", "", "permissions", "", "", "grantResults", "", "(I[Ljava/lang/String;[I)V", "startCamera", "updateTransfer", "app_release"},
        mv = {1, 1, 16}
)
public final class CameraActivity extends AppCompatActivity {
   public TextureView viewFinder;
   public final ExecutorService execute = Executors.newSingleThreadExecutor();

   public static final TextureView getViewFinder(CameraActivity activity) {
      return activity.viewFinder;
   }

   public static final void startCamera(CameraActivity activity) {
      // Preview: 640x480 with matching aspect ratio, front lens
      PreviewConfig.Builder previewBuilder = new PreviewConfig.Builder(MutableOptionsBundle.create());
      Size targetResolution = new Size(640, 480);
      MutableOptionsBundle resolutionConfig = previewBuilder.mutableConfig;
      Config.Option<Size> resolutionOption = ImageOutputConfig.OPTION_TARGET_RESOLUTION;
      resolutionConfig.options.put(resolutionOption, targetResolution);
      MutableOptionsBundle aspectRatioConfig = previewBuilder.mutableConfig;
      Config.Option<Rational> aspectRatioOption = ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO;
      Rational aspectRatio = new Rational(targetResolution.getWidth(), targetResolution.getHeight());
      aspectRatioConfig.options.put(aspectRatioOption, aspectRatio);
      previewBuilder.setLensFacing(CameraX.LensFacing.FRONT);
      PreviewConfig previewConfig = previewBuilder.build();
      Preview preview = new Preview(previewConfig);

      // Register the preview output listener on the main thread executor
      Preview.OnPreviewOutputUpdateListener outputListener = new CameraViewReattacher(activity);
      ScheduledExecutorService mainExecutor = CameraXExecutors.mainThreadExecutor();
      Threads.checkMainThread();
      Preconditions.checkState(true, "PreviewSurfaceCallback cannot be used with OnPreviewOutputUpdateListener.");
      preview.outputUpdateExecutor = mainExecutor;
      Preview.OnPreviewOutputUpdateListener previousListener = preview.subscribedPreviewOutputListener;
      preview.subscribedPreviewOutputListener = outputListener;
      if (previousListener == null) {
         preview.state = UseCase.State.ACTIVE;
         preview.notifyActive();
         Preview.PreviewOutput previewOutput = preview.latestPreviewOutput;
         if (previewOutput != null) {
            preview.surfaceDispatched = true;
            try {
               preview.outputUpdateExecutor.execute(() -> Preview.updateListener(outputListener, previewOutput));
            } catch (RejectedExecutionException ex) {
               Log.e("Preview", "Unable to post to the supplied executor.", ex);
            }
         }
      } else if (previousListener != outputListener) {
         Preview.PreviewOutput previewOutput = preview.latestPreviewOutput;
         if (previewOutput != null) {
            preview.updateConfigAndOutput((PreviewConfig) preview.useCaseConfig, ((PreviewOutputImpl) previewOutput).textureSize);
            preview.notifyUpdated();
         }
      }

      // Image capture: minimal latency, front lens
      ImageCaptureConfig.Builder captureBuilder = new ImageCaptureConfig.Builder(MutableOptionsBundle.create());
      ImageCapture.CaptureMode captureMode = ImageCapture.CaptureMode.MIN_LATENCY;
      MutableOptionsBundle captureModeConfig = captureBuilder.mutableConfig;
      Config.Option<ImageCapture.CaptureMode> captureModeOption = ImageCaptureConfig.OPTION_IMAGE_CAPTURE_MODE;
      captureModeConfig.options.put(captureModeOption, captureMode);
      CameraX.LensFacing lensFacing = CameraX.LensFacing.FRONT;
      MutableOptionsBundle lensFacingConfig = captureBuilder.mutableConfig;
      Config.Option<CameraX.LensFacing> lensFacingOption = CameraDeviceConfig.OPTION_LENS_FACING;
      lensFacingConfig.options.put(lensFacingOption, lensFacing);
      ImageCaptureConfig imageCaptureConfig = captureBuilder.build();
      ImageCapture imageCapture = new ImageCapture(imageCaptureConfig);
      ImageButton captureButton = (ImageButton) activity.findViewById(R.id.capture_button);
      captureButton.setOnClickListener(new CaptureClickListener(activity, imageCapture));

      // Image analysis: keep only the latest image
      ImageAnalysisConfig.Builder analysisBuilder = new ImageAnalysisConfig.Builder(MutableOptionsBundle.create());
      ImageAnalysis.ImageReaderMode backpressureStrategy = ImageAnalysis.ImageReaderMode.ACQUIRE_LATEST_IMAGE;
      MutableOptionsBundle analysisOptions = analysisBuilder.mutableConfig;
      Config.Option<ImageAnalysis.ImageReaderMode> strategyOption = ImageAnalysisConfig.OPTION_IMAGE_READER_MODE;
      analysisOptions.options.put(strategyOption, backpressureStrategy);
      ImageAnalysisConfig analysisConfig = analysisBuilder.build();
      ImageAnalysis analyze = new ImageAnalysis(analysisConfig);

      // Bind all use cases to the activity lifecycle
      UseCase[] useCases = new UseCase[3];
      int bindIndex = 0;
      useCases[0] = preview;
      useCases[1] = imageCapture;
      useCases[2] = analyze;
      Threads.checkMainThread();
      CameraX cameraX = CameraX.INSTANCE;
      UseCaseGroupLifecycleController controller = cameraX.useCaseGroupRepository.getOrCreateUseCaseGroup(activity, new UseCaseGroupSetup(cameraX));
      UseCaseGroup useCaseGroup = controller.getUseCaseGroup();
      Collection<UseCaseGroupLifecycleController> controllers = CameraX.INSTANCE.useCaseGroupRepository.getUseCaseGroups();
      for (int i = 0; i < 3; i++) {
         UseCase useCase = useCases[i];
         for (UseCaseGroupLifecycleController otherController : controllers) {
            UseCaseGroup otherGroup = otherController.getUseCaseGroup();
            if (otherGroup.contains(useCase) && otherGroup != useCaseGroup) {
               throw new IllegalStateException(String.format("Use case %s already bound to a different lifecycle.",
                       useCase));
            }
         }
      }
      for (int i = 0; i < 3; i++) {
         UseCase useCase = useCases[i];
         UseCase.EventListener eventCallback = useCase.useCaseConfig.getUseCaseEventListener((UseCase.EventListener) null);
         if (eventCallback != null) {
            eventCallback.onBind(UseCase.getCameraIdUnchecked(useCase.useCaseConfig));
         }
      }
      CameraX lifecycleCameraX = CameraX.INSTANCE;
      UseCaseGroup boundGroup = lifecycleCameraX.useCaseGroupRepository.getOrCreateUseCaseGroup(activity, new UseCaseGroupSetup(lifecycleCameraX)).getUseCaseGroup();
      HashMap existingUseCases = new HashMap<>();
      HashMap newUseCases = new HashMap<>();
      for (UseCase useCase : boundGroup.getUseCases()) {
         for (String cameraId : useCase.getAttachedCameraIds()) {
            List list = (List) existingUseCases.get(cameraId);
            if (list == null) {
               list = new ArrayList<>();
               existingUseCases.put(cameraId, list);
            }
            list.add(useCase);
         }
      }
      for (int i = 0; i < 3; i++) {
         UseCase useCase = useCases[i];
         String cameraId;
         try {
            if (false) {
               throw (CameraInfoUnavailableException) null;
            }
            cameraId = CameraX.getCameraWithCameraDeviceConfig((CameraDeviceConfig) useCase.useCaseConfig);
         } catch (CameraInfoUnavailableException ex) {
            throw new IllegalArgumentException("Unable to get camera id for the camera device config.", ex);
         }
         List list = (List) newUseCases.get(cameraId);
         if (list == null) {
            list = new ArrayList<>();
            newUseCases.put(cameraId, list);
         }
         list.add(useCase);
      }
      for (String cameraId : (Set<String>) newUseCases.keySet()) {
         Map<UseCase, Size> suggestedResolutions = CameraX.getSurfaceManager().getSuggestedResolutions(cameraId, (List) existingUseCases.get(cameraId), (List) newUseCases.get(cameraId));
         for (UseCase useCase : (List<UseCase>) newUseCases.get(cameraId)) {
            Size resolution = suggestedResolutions.get(useCase);
            HashMap<String, Size> resolutionByCamera = new HashMap<>();
            resolutionByCamera.put(cameraId, resolution);
            for (Map.Entry entry : useCase.onSuggestedResolutionUpdated(resolutionByCamera).entrySet()) {
               ((Map) useCase.attachedSurfaceResolutionMap).put(entry.getKey(), entry.getValue());
            }
         }
      }
      for (; bindIndex < 3; bindIndex++) {
         UseCase useCase = useCases[bindIndex];
         useCaseGroup.addUseCase(useCase);
         for (String cameraId : useCase.getAttachedCameraIds()) {
            BaseCamera camera = CameraX.INSTANCE.cameraRepository.getCamera(cameraId);
            if (camera == null) {
               throw new IllegalArgumentException("Invalid camera: " + cameraId);
            }
            useCase.stateChangeListeners.add(camera);
            CameraInfo cameraInfo = camera.getCameraInfo();
            useCase.attachedCameraInfoMap.put(cameraId, cameraInfo);
            useCase.onCameraControlReady(cameraId);
         }
      }
      controller.notifyState();
   }

   public final boolean allPermissionsGranted() {
      String[] permissions = CameraPermissions.REQUIRED_PERMISSIONS;
      int index = 0;

      boolean granted;
      while(true) {
         if(index < permissions.length) {
            String permission = permissions[index];
            int result = ContextCompat.checkSelfPermission(this.getBaseContext(), permission);
            if(result == PackageManager.PERMISSION_GRANTED) {
               ++index;
               continue;
            }

            granted = false;
            break;
         }

         granted = true;
         break;
      }

      return granted;
   }

   public static final void updateTransfer(CameraActivity activity) {
      Matrix matrix = new Matrix();
      float centerX = activity.viewFinder.getWidth() / 2.0F;
      float centerY = activity.viewFinder.getHeight() / 2.0F;
      Display display = activity.viewFinder.getDisplay();
      int rotation = display.getRotation();
      int degrees;
      switch(rotation) {
      case Surface.ROTATION_0:
         degrees = 0;
         break;
      case Surface.ROTATION_90:
         degrees = 90;
         break;
      case Surface.ROTATION_180:
         degrees = 180;
         break;
      case Surface.ROTATION_270:
         degrees = 270;
         break;
      default:
         return;
      }

      matrix.postRotate(-degrees, centerX, centerY);
      activity.viewFinder.setTransform(matrix);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_camera2);
      this.viewFinder = this.findViewById(R.id.view_finder);
      if(this.allPermissionsGranted()) {
         this.viewFinder.post(new Runnable() {
            @Override
            public final void run() {
               CameraActivity.startCamera(CameraActivity.this);
            }
         });
      } else {
         ActivityCompat.requestPermissions(this, CameraPermissions.REQUIRED_PERMISSIONS, 10);
      }

      this.viewFinder.setOnClickListener(ViewFinderClickListener.INSTANCE);
      this.viewFinder.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
         @Override
         public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            CameraActivity.updateTransfer(CameraActivity.this);
         }
      });
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      if(requestCode == 10) {
         if(this.allPermissionsGranted()) {
            this.viewFinder.post(new Runnable() {
               @Override
               public final void run() {
                  CameraActivity.startCamera(CameraActivity.this);
               }
            });
         } else {
            Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
            this.finish();
         }
      }

   }
}
