package l.d.b;

import android.util.Rational;
import android.util.Size;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core), under the R8 names the app uses: ImageOutputConfig options. */
public interface w1 {
    q0.b_2<Size> f = new q0.b_2<>("camerax.core.imageOutput.targetResolution");
    q0.b_2<Rational> c = new q0.b_2<>("camerax.core.imageOutput.targetAspectRatio");
}
