/*
 * Lets a user choose a proof-of-address picture and upload it. Tapping the preview runs pickImage,
 * which either opens the EasyImage chooser or requests permissions, and onRequestPermissionsResult
 * retries it once both are granted. onActivityResult receives the picture through a callback that
 * shows it and stores it as Base64 in residenceImage. The upload button packs that string, with
 * IDs read from preferences, into a request run on the network executor. The uploadResult observer
 * then closes the progress dialog and shows the outcome.
 */
package welvevik.com.ui.kycVerification.residence

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import app.callbacks.BaseCallback
import app.callbacks.TransferItem
import app.common.ApiResult
import app.kyc.ui.DocumentUploadTask
import app.kyc.ui.ImageEncoderKt.encodeImageToBase64
import app.kyc.ui.KycUpdateViewModel
import app.kyc.ui.PermissionUtilsKt.hasPermissions
import app.kyc.ui.documentUploadRequest
import app.network.concurrent.AppExecutors

import app.ids.ViewIds

import app.ui.progress.ProgressDialogFragment

import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar

import pl.aprilapps.easyphotopicker.EasyImage
import welvevik.com.R
import java.io.File

class ResidenceDocumentActivity : AppCompatActivity() {

    companion object {
        /**
         * Builds the Snackbar with empty text and sets the localised message afterwards; it always
         * returns false, which the upload click ignores.
         */
        fun showImageSelectionError(activity: ResidenceDocumentActivity):Boolean {
            Snackbar.make(activity.findViewById<LinearLayout>(ViewIds.mainContainer),"",Snackbar.LENGTH_LONG).let {
                it.setText(activity.getString(R.string.image_selection_error))
                it.show()
            }
            return false
        }
        fun dispatchBackPress(activity: ResidenceDocumentActivity) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    lateinit var documentViewModel: KycUpdateViewModel
    lateinit var loadingFragment: ProgressDialogFragment
    /**
     * Filled from the LoginPreferences store in onCreate, with an empty string when a key is
     * missing, and passed into the upload request.
     */
    var customerId: String? = ""
    var agentCode: String? = ""
    var userID: String? = ""
    /** The chosen picture as Base64, sent as the proof of address. */
    var residenceImage = ""
    val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Used both as the chooser's request code and as the permission request code.
     */
    val requestCode = 786

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
       super.onActivityResult(requestCode, resultCode, data)
        // The chooser (request 7460) answers with the picked document, or with no data once the
        // camera has written its file.
        if (requestCode == 7460 && resultCode == RESULT_OK) {
            val callback = object : BaseCallback() {
                // Only a non-null file updates the preview and residenceImage, and a later pick
                // replaces the earlier Base64 string.
                override fun onFileReady(imageFile: File?, source: TransferItem, type: Int) {
                    if (imageFile != null) {
                        findViewById<ImageView>(ViewIds.img_residence).setImageURI(Uri.fromFile(imageFile))
                        residenceImage = encodeImageToBase64(imageFile)
                    }
                }

                // Errors and item events are ignored, so a failed pick leaves any previously
                // chosen image in place.
                override fun onError(t: Exception?, source: TransferItem?, type: Int) {}

                override fun onItem(source: TransferItem?, s: Int) {}
            }
            if (data?.data != null) {
                EasyImage.onPictureReturnedFromDocuments(data, this, callback)
            } else {
                EasyImage.onPictureReturnedFromCamera(this, callback)
            }
        }
    }

    /** Opens the gallery-or-camera chooser, once the camera and storage permissions are granted. */
    private fun pickImage() {
        if (hasPermissions(this, *permissions)) {
            EasyImage.openChooserWithGallery(this, "Select Residence Document Image", requestCode)
        } else {
            // When permissions are missing, the chooser is not opened here;
            // onRequestPermissionsResult calls back into pickImage once both are granted.
            ActivityCompat.requestPermissions(this, permissions, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_residence_document)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(
                this,
                R.color.md_grey_400
            )
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        val mTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val ivBack = toolbar.findViewById<ImageView>(R.id.ic_back_placeholder)
        mTitle.text = " UPDATE RESIDENCE DOCUMENT"
        ivBack.setOnClickListener { dispatchBackPress(this) }

        // ViewModelProvider ties the model to this activity, so it survives configuration changes
        // and the observer below keeps the same uploadResult.
        documentViewModel = ViewModelProvider(this).get(KycUpdateViewModel::class.java)
        loadingFragment = ProgressDialogFragment()

        getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).let {
            this.customerId = it.getString("CustomerID", "")
            this.agentCode = it.getString("API_AGENT_CODE","")
            this.userID = it.getString("API_USER_ID","")
        }

        // Skipped when there is no support action bar.
        supportActionBar?.let {
            it.title = "Residence Update"
            it.setDisplayHomeAsUpEnabled(true)
        }

        findViewById<ImageView>(ViewIds.img_residence).setOnClickListener {
            pickImage()
        }
        findViewById<MaterialButton>(ViewIds.upload).setOnClickListener {
            // An empty string means no image has been encoded yet, so no request is sent and only
            // the Snackbar appears.
            if (residenceImage.isEmpty()) {
                showImageSelectionError(this)
            } else {
                loadingFragment.show(supportFragmentManager, "Residence Upload")
                // The Base64 image goes in the seventh argument and the other document arguments
                // are empty strings; the !! asserts that the three stored IDs are non-null.
                val request = documentUploadRequest(agentCode!!, userID!!, customerId!!, "", "", "", residenceImage, "", "", "")
                // The upload runs on the network executor, off the main thread, and its answer
                // arrives through uploadResult.
                AppExecutors.getInstance().networkExecutor().execute(DocumentUploadTask(documentViewModel, request, "CustomerUploadImageV2"))
            }
        }
        // The answer is shown as the KYC screen shows its own; OK closes this screen.
        documentViewModel.uploadResult.observe(this) { result ->
            if (loadingFragment.isAdded) {
                // Dismissing only when the fragment is added avoids acting on a dialog that is not
                // showing.
                loadingFragment.dismiss()
            }
            // A SUCCESS status gives the title "Success" and any other status gives "Alert", with
            // the result message as the body.
            AlertDialog.Builder(this)
                .setTitle(if (result.status == ApiResult.ResultStatus.SUCCESS) "Success" else "Alert")
                .setMessage(result.message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss(); finish() }
                .show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Re-checks both permissions whatever request code arrived, and opens the chooser once both
        // are granted; the spread passes the array as varargs.
        if (hasPermissions(this, *this.permissions)) {
            // If either permission is denied, nothing happens until the user taps the image again.
            pickImage()
        }
    }
}
