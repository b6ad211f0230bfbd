package l.d.b;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core), under the R8 names the app uses: PreviewConfig and its Builder. */
public final class t2 implements y, w1 {
    private final r2 options;

    t2(r2 options) {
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
        public t2 d() {
            return new t2(a);
        }
    }
}
