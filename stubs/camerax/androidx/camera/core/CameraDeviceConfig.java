package androidx.camera.core;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core): CameraDeviceConfig, which every use-case config is. */
public interface CameraDeviceConfig {
    Config.Option<CameraX.LensFacing> OPTION_LENS_FACING = new Config.Option<>("camerax.core.camera.lensFacing");

    /** The use case's event listener, or valueIfMissing when none was set. */
    UseCase.EventListener getUseCaseEventListener(UseCase.EventListener valueIfMissing);

    /** The settings the config was built from. */
    MutableOptionsBundle getConfig();
}
