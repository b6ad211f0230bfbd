package l.d.b;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core), under the R8 names the app uses: ImageAnalysisConfig and its Builder. */
public final class f1 implements y, w1 {
    public static final q0.b_2<c1.e> t = new q0.b_2<>("camerax.core.imageAnalysis.imageReaderMode");
    private final r2 options;

    f1(r2 options) {
        this.options = options;
    }

    @Override
    public j3.a a(j3.a valueIfMissing) {
        return valueIfMissing;
    }

    @Override
    public r2 b() {
        return options;
    }

    public static final class a {
        public final r2 a;

        public a(r2 options) {
            this.a = options;
        }

        /** setLensFacing */
        public a a(i0.c_2 lensFacing) {
            a.s.put(y.a, lensFacing);
            return this;
        }

        /** build */
        public f1 d() {
            return new f1(a);
        }
    }
}
