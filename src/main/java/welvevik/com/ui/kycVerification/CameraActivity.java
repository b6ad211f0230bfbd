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

import l.d.b.c1;
import l.d.b.f0;
import l.d.b.f1;
import l.d.b.h0;
import l.d.b.i0;
import l.d.b.j1;
import l.d.b.j3;
import l.d.b.l_2;
import l.d.b.o3;
import l.d.b.p2;
import l.d.b.q0;
import l.d.b.r2;
import l.d.b.s2;
import l.d.b.s3.c.b.e;
import l.d.b.t1;
import l.d.b.t2;
import l.d.b.w1;
import l.d.b.x;
import l.d.b.y;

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
      t2.a previewBuilder = new t2.a(p2.a());
      Size targetResolution = new Size(640, 480);
      r2 resolutionConfig = previewBuilder.a;
      q0.b_2<Size> resolutionOption = w1.f;
      resolutionConfig.s.put(resolutionOption, targetResolution);
      r2 aspectRatioConfig = previewBuilder.a;
      q0.b_2<Rational> aspectRatioOption = w1.c;
      Rational aspectRatio = new Rational(targetResolution.getWidth(), targetResolution.getHeight());
      aspectRatioConfig.s.put(aspectRatioOption, aspectRatio);
      previewBuilder.a(i0.c_2.FRONT);
      t2 previewConfig = previewBuilder.d();
      s2 preview = new s2(previewConfig);

      // Register the preview output listener on the main thread executor
      s2.d outputListener = new CameraViewReattacher(activity);
      ScheduledExecutorService mainExecutor = e.a();
      Threads.checkMainThread();
      Preconditions.checkState(true, "PreviewSurfaceCallback cannot be used with OnPreviewOutputUpdateListener.");
      preview.o = mainExecutor;
      s2.d previousListener = preview.j;
      preview.j = outputListener;
      if (previousListener == null) {
         preview.e_3 = j3.b_2.ACTIVE;
         preview.e();
         s2.e previewOutput = preview.k_4;
         if (previewOutput != null) {
            preview.l_3 = true;
            try {
               preview.o.execute(() -> s2.a(outputListener, previewOutput));
            } catch (RejectedExecutionException ex) {
               Log.e("Preview", "Unable to post to the supplied executor.", ex);
            }
         }
      } else if (previousListener != outputListener) {
         s2.e previewOutput = preview.k_4;
         if (previewOutput != null) {
            preview.b((t2) preview.f_2, ((l.d.b.i) previewOutput).b_5);
            preview.d();
         }
      }

      // Image capture: minimal latency, front lens
      t1.a captureBuilder = new t1.a(p2.a());
      j1.j_2 captureMode = j1.j_2.MIN_LATENCY;
      r2 captureModeConfig = captureBuilder.a;
      q0.b_2<j1.j_2> captureModeOption = t1.t;
      captureModeConfig.s.put(captureModeOption, captureMode);
      i0.c_2 lensFacing = i0.c_2.FRONT;
      r2 lensFacingConfig = captureBuilder.a;
      q0.b_2<i0.c_2> lensFacingOption = y.a;
      lensFacingConfig.s.put(lensFacingOption, lensFacing);
      t1 imageCaptureConfig = captureBuilder.d();
      j1 imageCapture = new j1(imageCaptureConfig);
      ImageButton captureButton = (ImageButton) activity.findViewById(R.id.capture_button);
      captureButton.setOnClickListener(new CaptureClickListener(activity, imageCapture));

      // Image analysis: keep only the latest image
      f1.a analysisBuilder = new f1.a(p2.a());
      c1.e backpressureStrategy = c1.e.ACQUIRE_LATEST_IMAGE;
      r2 analysisOptions = analysisBuilder.a;
      q0.b_2<c1.e> strategyOption = f1.t;
      analysisOptions.s.put(strategyOption, backpressureStrategy);
      f1 analysisConfig = analysisBuilder.d();
      c1 analyze = new c1(analysisConfig);

      // Bind all use cases to the activity lifecycle
      j3[] useCases = new j3[3];
      int bindIndex = 0;
      useCases[0] = preview;
      useCases[1] = imageCapture;
      useCases[2] = analyze;
      Threads.checkMainThread();
      i0 cameraX = i0.h;
      UseCaseGroupLifecycleController controller = cameraX.c.a(activity, new h0(cameraX));
      o3 useCaseGroup = controller.a();
      Collection<UseCaseGroupLifecycleController> controllers = i0.h.c.a();
      for (int i = 0; i < 3; i++) {
         j3 useCase = useCases[i];
         for (UseCaseGroupLifecycleController otherController : controllers) {
            o3 otherGroup = otherController.a();
            if (otherGroup.b(useCase) && otherGroup != useCaseGroup) {
               throw new IllegalStateException(String.format("Use case %s already bound to a different lifecycle.",
                       useCase));
            }
         }
      }
      for (int i = 0; i < 3; i++) {
         j3 useCase = useCases[i];
         j3.a eventCallback = useCase.f_2.a((j3.a) null);
         if (eventCallback != null) {
            eventCallback.a(j3.b(useCase.f_2));
         }
      }
      i0 lifecycleCameraX = i0.h;
      o3 boundGroup = lifecycleCameraX.c.a(activity, new h0(lifecycleCameraX)).a();
      HashMap existingUseCases = new HashMap<>();
      HashMap newUseCases = new HashMap<>();
      for (j3 useCase : boundGroup.c()) {
         for (String cameraId : useCase.b()) {
            List list = (List) existingUseCases.get(cameraId);
            if (list == null) {
               list = new ArrayList<>();
               existingUseCases.put(cameraId, list);
            }
            list.add(useCase);
         }
      }
      for (int i = 0; i < 3; i++) {
         j3 useCase = useCases[i];
         String cameraId;
         try {
            if (false) {
               throw (f0) null;
            }
            cameraId = i0.a((y) useCase.f_2);
         } catch (f0 ex) {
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
         Map<j3, Size> suggestedResolutions = i0.c().a(cameraId, (List) existingUseCases.get(cameraId), (List) newUseCases.get(cameraId));
         for (j3 useCase : (List<j3>) newUseCases.get(cameraId)) {
            Size resolution = suggestedResolutions.get(useCase);
            HashMap<String, Size> resolutionByCamera = new HashMap<>();
            resolutionByCamera.put(cameraId, resolution);
            for (Map.Entry entry : useCase.a(resolutionByCamera).entrySet()) {
               ((Map) useCase.d_4).put(entry.getKey(), entry.getValue());
            }
         }
      }
      for (; bindIndex < 3; bindIndex++) {
         j3 useCase = useCases[bindIndex];
         useCaseGroup.a(useCase);
         for (String cameraId : useCase.b()) {
            l_2 camera = i0.h.a.a(cameraId);
            if (camera == null) {
               throw new IllegalArgumentException("Invalid camera: " + cameraId);
            }
            useCase.a_5.add(camera);
            x cameraInfo = camera.c();
            useCase.b_5.put(cameraId, cameraInfo);
            useCase.c(cameraId);
         }
      }
      controller.b();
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
