package l.d.b;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core), under the R8 names the app uses: ImageAnalysis (no analyzer is set). */
public final class c1 extends j3 {
    public c1(f1 config) {
        super(config);
    }

    /** ImageAnalysis.ImageReaderMode */
    public enum e {
        ACQUIRE_LATEST_IMAGE,
        ACQUIRE_NEXT_IMAGE
    }
}
