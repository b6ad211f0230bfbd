package androidx.camera.core;

import android.util.Rational;
import android.util.Size;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core): ImageOutputConfig options. */
public interface ImageOutputConfig {
    Config.Option<Size> OPTION_TARGET_RESOLUTION = new Config.Option<>("camerax.core.imageOutput.targetResolution");
    Config.Option<Rational> OPTION_TARGET_ASPECT_RATIO = new Config.Option<>("camerax.core.imageOutput.targetAspectRatio");
}
