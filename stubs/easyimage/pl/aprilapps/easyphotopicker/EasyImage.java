package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.callbacks.TransferCallback;
import app.callbacks.TransferItem;

/**
 * Stand-in for EasyImage 1.3.1 (com.github.jkwiecien:EasyImage), which no registry the build uses
 * serves: the static members KycUpdateActivity calls. A chooser offers the gallery and the camera;
 * the picked document is copied to a file, the camera writes to a file made beforehand, and either
 * file is handed to the callbacks (the app's copy of EasyImage.Callbacks, app.callbacks).
 */
public final class EasyImage {
    private static final String KEY_PHOTO_URI = "pl.aprilapps.easyphotopicker.photo_uri";
    private static final String KEY_LAST_CAMERA_PHOTO = "pl.aprilapps.easyphotopicker.last_photo";
    private static final String KEY_TYPE = "pl.aprilapps.easyphotopicker.type";
    static final int REQ_SOURCE_CHOOSER = 7460;

    private EasyImage() {
    }

    public static void storeType(Context context, int type) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_TYPE, type).commit();
    }

    public static int restoreType(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_TYPE, 0);
    }

    /** A new file for the camera to write into; its path is kept as the last camera photo. */
    public static Uri createCameraPictureFile(Context context) throws IOException {
        File dir = new File(context.getCacheDir(), "EasyImage");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = File.createTempFile("ei_" + System.currentTimeMillis(), ".jpg", dir);
        Uri uri = Uri.fromFile(file);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(KEY_PHOTO_URI, uri.toString())
                .putString(KEY_LAST_CAMERA_PHOTO, file.toString())
                .commit();
        return uri;
    }

    /** Lets every app that can handle the intent write to the uri. */
    public static void grantWritePermission(Context context, Intent intent, Uri uri) {
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfos) {
            context.grantUriPermission(resolveInfo.activityInfo.packageName, uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    /** Opens a chooser between the gallery and the camera; the answer comes with request 7460. */
    public static void openChooserWithGallery(Activity activity, String chooserTitle, int type) {
        try {
            storeType(activity, type);
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri outputFileUri = createCameraPictureFile(activity);
            grantWritePermission(activity, cameraIntent, outputFileUri);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            Intent chooserIntent = Intent.createChooser(galleryIntent, chooserTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
            activity.startActivityForResult(chooserIntent, REQ_SOURCE_CHOOSER);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The picked document is copied to a file of the app's own and handed on. */
    public static void onPictureReturnedFromDocuments(Intent data, Activity activity, TransferCallback callbacks) {
        try {
            File photoFile = EasyImageFiles.pickedExistingPicture(activity, data.getData());
            callbacks.onFileReady(photoFile, TransferItem.DOCUMENTS, restoreType(activity));
        } catch (Exception e) {
            e.printStackTrace();
            callbacks.onError(e, TransferItem.DOCUMENTS, restoreType(activity));
        }
    }

    /** The camera wrote to the file made by createCameraPictureFile; that file is handed on. */
    public static void onPictureReturnedFromCamera(Activity activity, TransferCallback callbacks) {
        String lastPhoto = PreferenceManager.getDefaultSharedPreferences(activity).getString(KEY_LAST_CAMERA_PHOTO, null);
        if (lastPhoto == null) {
            callbacks.onError(new IllegalStateException("Unable to get the picture returned from camera"), TransferItem.CAMERA, restoreType(activity));
            return;
        }
        callbacks.onFileReady(new File(lastPhoto), TransferItem.CAMERA, restoreType(activity));
    }
}
