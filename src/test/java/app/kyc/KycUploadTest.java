/*
 * Tests the KYC screens of a customer whose KYC is not complete, from the send tab's prompt
 * through to the upload, against a back office started for each test. Setup grants the camera and
 * storage permissions, adds external storage and registers MediaScanner under the media store
 * authority, and FileAsStreamResolver replaces ContentResolver's shadow throughout the class.
 * Helpers drive each input: pick answers a bottom sheet list, takeSelfieWithTheCameraApp writes
 * the photo the capture intent asks for, and answerChooser returns a freshly written JPEG. The
 * tests check what the back office records, the dialogs and snackbars shown, and that neither
 * pictures nor user info reach the log.
 */
package app.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.logIn;
import static testsupport.Screens.openLogin;
import static testsupport.Screens.startBackOffice;
import static testsupport.Screens.type;
import static testsupport.Screens.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;

import backoffice.BackOffice;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import welvevik.com.R;
import welvevik.com.ui.kycVerification.CameraActivity;
import welvevik.com.ui.kycVerification.KycUpdateActivity;
import welvevik.com.ui.kycVerification.residence.ResidenceDocumentActivity;
import welvevik.com.ui.mainPage.Dashboard;

/**
 * Registering the shadow in the class's config applies it to every test here, including the
 * residence screen's image loading.
 */
@Config(shadows = KycUploadTest.FileAsStreamResolver.class)
@RunWith(RobolectricTestRunner.class)
public class KycUploadTest {
    private BackOffice backOffice;

    @Before
    public void start() throws Exception {
        backOffice = startBackOffice(0);
        // Granted up front so the KYC screen goes straight to the camera and the chooser; the
        // residence test denies them again to see the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device: external storage for the camera screen, a media scanner for the camera app's file
        ShadowEnvironment.addExternalDir("sdcard");
        // buildContentProvider registers the provider under the given authority, so calls the app
        // makes to the media store authority reach MediaScanner.
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
    }

    @After
    public void stop() {
        backOffice.stop();
    }

    @Test
    public void uploadingTheDocumentsShowsTheSuccessMessageAndMarksTheKycRequested() throws Exception {
        KycUpdateActivity kyc = openKycFromTheSendTab();
        fillDocument(kyc, "National ID");
        takeSelfieWithTheCameraApp(kyc);
        chooseFile(kyc, ViewIds.img_front);
        chooseFile(kyc, ViewIds.img_back);
        chooseFile(kyc, ViewIds.img_residence);
        kyc.findViewById(ViewIds.upload).performClick();
        waitFor("the answer to the upload", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog success = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your documents have been received and are under review. We will e-mail you when your KYC is complete.",
                ((TextView) success.findViewById(android.R.id.message)).getText().toString());
        // The back office's record 1002 holds the flag; the refused upload in the next test leaves
        // it at n.
        assertEquals("y", backOffice.customer("1002").get("isKycRequested"));
        // Neither the pictures nor the customer's details read at log in reach the device log
        String picture = KycUpdateActivity.Companion.getFrontImageBase64();
        // Scans every log line written during the test; a failing assertion reports the tag of the
        // offending line.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.tag, item.msg.contains(picture) || item.msg.contains("GetUserInfoResponse"));
        }
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda keep the intent it polled, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor("the dashboard", () -> (next[0] = shadowOf(kyc).getNextStartedActivity()) != null);
        assertEquals(Dashboard.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void aMissingResidenceImageIsRefusedWithItsMessage() throws Exception {
        KycUpdateActivity kyc = openKycFromTheSendTab();
        fillDocument(kyc, "Passport");
        takeSelfieWithTheCameraApp(kyc);
        chooseFile(kyc, ViewIds.img_front);
        // Only the front image was chosen, so the back and residence images are missing, and
        // nothing changes in the back office.
        kyc.findViewById(ViewIds.upload).performClick();
        waitFor("the snackbar", () -> kyc.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        // image_selection_errorr is the KYC screen's string, different from the
        // image_selection_error that the residence screen shows below.
        assertEquals(kyc.getString(R.string.image_selection_errorr),
                ((TextView) kyc.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertEquals("n", backOffice.customer("1002").get("isKycRequested"));
    }

    @Test
    public void theCameraScreenCapturesTheSelfieAndReturnsIt() throws Exception {
        KycUpdateActivity kyc = openKycFromTheSendTab();
        // Held to compare by identity: any drawable set from the captured file is a different
        // object than this placeholder.
        Drawable placeholder = ((ImageView) kyc.findViewById(ViewIds.img_selfie)).getDrawable();
        // The selfie button, unlike img_selfie, starts the app's own CameraActivity for a result
        // instead of the camera app.
        kyc.findViewById(ViewIds.selfie).performClick();
        ShadowActivity.IntentForResult open = shadowOf(kyc).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), open.intent.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, open.intent).setup().get();
        // The capture button gets its listener once the camera is ready, and a click before that
        // would do nothing.
        waitFor("the camera", () -> camera.findViewById(R.id.capture_button).hasOnClickListeners());
        camera.findViewById(R.id.capture_button).performClick();
        waitFor("the capture", camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        // CameraActivity returns the saved photo's path under the extra user_id; a non-zero length
        // shows the capture wrote the file.
        assertTrue(new File(result.getStringExtra("user_id")).length() > 0);
        // Hands the camera's result back to the KYC screen, as the system does when the camera
        // finishes.
        shadowOf(kyc).receiveResult(open.intent, Activity.RESULT_OK, result);
        assertTrue(((ImageView) kyc.findViewById(ViewIds.img_selfie)).getDrawable() != placeholder);
    }

    /** A UK customer, on the KYC screen, taps the note on the residence document. */
    private ResidenceDocumentActivity openResidenceAsAUkCustomer() throws Exception {
        // Changed before log in, so the branch code the session reads is this one.
        backOffice.customer("1002").put("agent_branch_code", "826001");
        KycUpdateActivity kyc = openKycFromTheSendTab();
        kyc.findViewById(ViewIds.additional_txt).performClick();
        Intent next = shadowOf(kyc).getNextStartedActivity();
        assertEquals(ResidenceDocumentActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ResidenceDocumentActivity.class, next).setup().get();
    }

    @Test
    public void theResidenceScreenAsksForThePermissionsThenUploadsThePicture() throws Exception {
        ResidenceDocumentActivity residence = openResidenceAsAUkCustomer();
        // Denied again so that the click has to ask for them; the shadow records the request
        // instead of showing it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        residence.findViewById(ViewIds.img_residence).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(residence).getLastRequestedPermission();
        assertEquals(786, asked.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Robolectric does not answer the request itself, so the test grants the permissions and
        // calls back with 0, PackageManager.PERMISSION_GRANTED, for each of the two.
        residence.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0, 0});
        answerChooser(residence);
        // getResidenceImage holds the value made from the chosen file, and the back office must
        // store exactly this value.
        assertFalse(residence.getResidenceImage().isEmpty());
        residence.findViewById(ViewIds.upload).performClick();
        waitFor("the answer to the upload", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Your proof of residence has been received and is under review.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(residence.getResidenceImage(), backOffice.documentsOf("1002").get("ProofOfAddress_Image"));
    }

    @Test
    public void theResidenceScreenSendsNothingWithoutAPicture() throws Exception {
        ResidenceDocumentActivity residence = openResidenceAsAUkCustomer();
        residence.findViewById(ViewIds.upload).performClick();
        waitFor("the snackbar", () -> residence.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(residence.getString(R.string.image_selection_error),
                ((TextView) residence.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // documentsOf gives null when no documents are stored, which shows the upload never
        // reached the back office.
        assertNull(backOffice.documentsOf("1002"));
    }

    /** Logs in as the customer without KYC; the dashboard's send tab offers to complete the KYC. */
    private KycUpdateActivity openKycFromTheSendTab() throws Exception {
        Intent next = logIn(openLogin(), "juan@example.com", "Secret#456");
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.send);
        // Selecting the send tab for this customer raises the prompt to complete KYC, and its
        // positive button starts the KYC screen.
        waitFor("the KYC dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] kyc = new Intent[1];
        // The start may happen after the button's handler returns, so the dashboard's queue is
        // polled.
        waitFor("the KYC screen", () -> (kyc[0] = shadowOf(dashboard).getNextStartedActivity()) != null);
        assertEquals(KycUpdateActivity.class.getName(), kyc[0].getComponent().getClassName());
        return Robolectric.buildActivity(KycUpdateActivity.class, kyc[0]).setup().get();
    }

    private void fillDocument(KycUpdateActivity kyc, String documentType) throws Exception {
        // Each picker opens a bottom sheet, and pick waits for the list and for the sheet to
        // close, so the next field is touched only afterwards.
        kyc.findViewById(ViewIds.doc_type).performClick();
        pick(documentType);
        type(kyc, ViewIds.document_ID, "X7654321");
        kyc.findViewById(ViewIds.id_issueCountry).performClick();
        pick("PHILIPPINES");
    }

    /** Taps the row showing this text in the open bottom sheet, once the server's list is in it. */
    private void pick(String text) throws Exception {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Only the rows the RecyclerView has laid out as children are searched, so the wanted text
        // has to be among them.
        RecyclerView list = sheet.findViewById(ViewIds.recyclerView);
        View[] row = new View[1];
        waitFor(text + " in the list", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        row[0].performClick();
        // Waiting for the sheet to close keeps the next getLatestDialog call in fillDocument from
        // returning this sheet.
        waitFor("the list to close", () -> !sheet.isShowing());
    }

    private static boolean shows(View view, String text) {
        // Recursive: a row matches if it, or any TextView nested in it, shows exactly the text.
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The selfie goes through the camera app, which writes the photo where it was asked to. */
    private static void takeSelfieWithTheCameraApp(KycUpdateActivity kyc) throws Exception {
        kyc.findViewById(ViewIds.img_selfie).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(kyc).getNextStartedActivityForResult();
        // The capture intent names the file through EXTRA_OUTPUT, and the photo is written there
        // before the result comes back.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(new File(output.getPath()));
        // The result carries no data intent, so the screen has to read the file it named in
        // EXTRA_OUTPUT.
        shadowOf(kyc).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    /** The document images come from a file the user chooses in the chooser. */
    private static void chooseFile(KycUpdateActivity kyc, int imageView) throws Exception {
        kyc.findViewById(imageView).performClick();
        answerChooser(kyc);
    }

    private static void answerChooser(Activity kyc) throws Exception {
        ShadowActivity.IntentForResult chooser = shadowOf(kyc).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // Created in the activity's own files directory, so the file Uri handed back points at a
        // file the app can read.
        File chosen = File.createTempFile("document", ".jpg", kyc.getFilesDir());
        writePicture(chosen);
        shadowOf(kyc).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
    }

    private static void writePicture(File file) throws Exception {
        // A 64 by 48 solid blue bitmap, compressed as JPEG at quality 90, gives a small file that
        // decodes as an image.
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Robolectric cannot decode an image through a file descriptor (ImageView.setImageURI of a file
     * on SDK 35); refused one, ImageDecoder reads the file as a stream instead, as it does for some
     * image types on a device.
     */
    @Implements(ContentResolver.class)
    public static class FileAsStreamResolver extends ShadowContentResolver {
        @Implementation
        protected AssetFileDescriptor openAssetFileDescriptor(Uri uri, String mode) throws FileNotFoundException {
            // Every Uri is refused, not only images, so any open through a descriptor in these
            // tests falls back to reading a stream.
            throw new FileNotFoundException("No descriptor for " + uri);
        }
    }

    /** The device's media scanner: Android has it scan the file that an app hands the camera app. */
    public static final class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            // Answers every call, whatever the method name, by giving the path back as a file Uri
            // under EXTRA_STREAM.
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return scanned;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; the other methods do nothing, since
            // only call is used.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
