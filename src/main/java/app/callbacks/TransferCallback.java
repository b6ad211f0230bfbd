/*
 * Receives transfer outcomes: a ready file, an error, or a single item, each tagged with its
 * transfer id.
 */
package app.callbacks;

import java.io.File;

public interface TransferCallback {
    void onFileReady(File file, final TransferItem transfer, final int transferId);

    void onError(Exception exc, final TransferItem transfer, final int transferId);

    void onItem(final TransferItem item, final int transferId);
}
