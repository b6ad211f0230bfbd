/*
 * Gives callers one constant per image source, so they can branch on it.
 */
package app.callbacks;

/**
 * Where a picked image came from: the gallery, a document picker or the camera.
 */
public enum TransferItem {
    GALLERY,
    DOCUMENTS,
    CAMERA
}
