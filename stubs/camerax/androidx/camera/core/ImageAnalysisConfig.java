package androidx.camera.core;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core): ImageAnalysisConfig and its Builder. */
public final class ImageAnalysisConfig implements CameraDeviceConfig, ImageOutputConfig {
    public static final Config.Option<ImageAnalysis.ImageReaderMode> OPTION_IMAGE_READER_MODE = new Config.Option<>("camerax.core.imageAnalysis.imageReaderMode");
    private final MutableOptionsBundle options;

    ImageAnalysisConfig(MutableOptionsBundle options) {
        this.options = options;
    }

    @Override
    public UseCase.EventListener getUseCaseEventListener(UseCase.EventListener valueIfMissing) {
        // Always returns valueIfMissing, even if a listener was set; CameraX reads it from the
        // options first.
        return valueIfMissing;
    }

    @Override
    public MutableOptionsBundle getConfig() {
        return options;
    }

    public static final class Builder {
        public final MutableOptionsBundle mutableConfig;

        public Builder(MutableOptionsBundle options) {
            this.mutableConfig = options;
        }

        public Builder setLensFacing(CameraX.LensFacing lensFacing) {
            mutableConfig.options.put(CameraDeviceConfig.OPTION_LENS_FACING, lensFacing);
            return this;
        }

        public ImageAnalysisConfig build() {
            return new ImageAnalysisConfig(mutableConfig);
        }
    }
}
