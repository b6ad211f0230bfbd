/*
 * Turns a photo file into a Base64 string. The image is decoded, rotated or mirrored to match its
 * EXIF orientation, scaled to a fixed size, compressed as PNG and then encoded. The result
 * contains no line breaks.
 */
package app.kyc.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public final class ImageEncoderKt {
    public static final String encodeImageToBase64(File imageFile) {
        String imageEncoded;
        String imagePath = imageFile.getAbsolutePath();
        // Decodes the whole file at full resolution. The rotation step below then works on this
        // bitmap.
        Bitmap src = BitmapFactory.decodeFile(imageFile.getPath());

        // Rotate by the EXIF orientation; unknown values leave the bitmap as decoded
        rotation:
        try {
            // Reads the orientation tag. A missing tag counts as normal, which skips the transform
            // step entirely.
            int orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation != ExifInterface.ORIENTATION_NORMAL) {
                Matrix matrix = new Matrix();
                switch (orientation) {
                    case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                        matrix.setScale(-1.0f, 1.0f);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.setRotate(180.0f);
                        break;
                    case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                        // Flip vertical is built as a 180-degree turn followed by a horizontal
                        // mirror, which gives the same result as an upside-down flip.
                        matrix.setRotate(180.0f);
                        matrix.postScale(-1.0f, 1.0f);
                        break;
                    case ExifInterface.ORIENTATION_TRANSPOSE:
                        // Transpose is a 90-degree turn followed by a mirror. Transverse below
                        // does the same with -90 degrees.
                        matrix.setRotate(90.0f);
                        matrix.postScale(-1.0f, 1.0f);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.setRotate(90.0f);
                        break;
                    case ExifInterface.ORIENTATION_TRANSVERSE:
                        matrix.setRotate(-90.0f);
                        matrix.postScale(-1.0f, 1.0f);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        matrix.setRotate(-90.0f);
                        break;
                    default:
                        // Leaves the labeled block, so an orientation value outside the eight
                        // listed ones keeps the bitmap as decoded.
                        break rotation;
                }
                try {
                    // Applies the matrix with filtering to a new bitmap that covers the full
                    // source.
                    Bitmap rotatedBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                    // The source is recycled only after the rotated copy exists, which frees the
                    // memory of the full-size original.
                    src.recycle();
                    src = rotatedBitmap;
                } catch (OutOfMemoryError e2) {
                    e2.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        int DESIREDWIDTH = 700;
        int DESIREDHEIGHT = 700;
        // Scales to exactly 700x700 without keeping the aspect ratio. For example, a 4000x3000
        // photo is squeezed horizontally more than vertically.
        Bitmap bitmap = Bitmap.createScaledBitmap(src, DESIREDWIDTH, DESIREDHEIGHT, true);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 0 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        byte[] bytes = stream.toByteArray();
        // DEFAULT wraps the output with a line break every 76 characters.
        String encodeString = Base64.encodeToString(bytes, Base64.DEFAULT);
        // Removing the "\n" wraps gives one unbroken line. Base64 output has no spaces, so the
        // first replace does not change anything.
        imageEncoded = encodeString.replace(" ", "").replace("\n", "");
        return imageEncoded;
    }
}
