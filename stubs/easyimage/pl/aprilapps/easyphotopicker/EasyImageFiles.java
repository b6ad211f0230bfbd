package pl.aprilapps.easyphotopicker;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for EasyImage 1.3.1's EasyImageFiles: copies a picked picture into the app's cache.
 */
public final class EasyImageFiles {
    private EasyImageFiles() {
    }

    public static File pickedExistingPicture(Context context, Uri photoUri) throws IOException {
        File dir = new File(context.getCacheDir(), "EasyImage");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File photoFile = new File(dir, System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(photoUri);
             OutputStream out = new FileOutputStream(photoFile)) {
            if (in == null) {
                throw new IOException("Cannot read " + photoUri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        return photoFile;
    }
}
