package androidx.camera.core;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core): ImageAnalysis (no analyzer is set). */
public final class ImageAnalysis extends UseCase {
    public ImageAnalysis(ImageAnalysisConfig config) {
        super(config);
    }

    /** ImageAnalysis.ImageReaderMode */
    public enum ImageReaderMode {
        ACQUIRE_LATEST_IMAGE,
        ACQUIRE_NEXT_IMAGE
    }
}
