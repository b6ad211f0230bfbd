/*
 * Collects a KYC update: a selfie, the front and back of an ID document, a residence document
 * image, and the document type, ID number and issuing country, then sends them for upload. Image
 * picking starts in pickImage, which checks camera and storage permissions, stores the request
 * code with EasyImage and opens a camera or chooser. onActivityResult then routes the returned
 * file through a callback that shows it in the matching ImageView and keeps the File and its
 * Base64 text in companion fields. The upload button runs validateInputs, builds a
 * documentUploadRequest from those strings and the saved login values, and runs DocumentUploadTask
 * on the network executor. Companion state outlives each activity instance, so onCreate clears the
 * image files first.
 */
package welvevik.com.ui.kycVerification

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.exchange.network.CatalogueItem
import app.exchange.network.ExchangeRateViewModel
import app.ids.ViewIds
import app.kyc.ui.DocumentUploadTask
import app.kyc.ui.documentUploadRequest
import app.kyc.ui.DocumentTypeObserver
import app.kyc.ui.KycUpdateObserver
import app.kyc.ui.KycUpdateViewModel
import app.kyc.ui.SelectDocTypeListener
import app.kyc.ui.SenderCountryObserver
import app.kyc.ui.SettingsClickListener
import app.kyc.ui.ImageEncoderKt.encodeImageToBase64
import app.kyc.ui.PermissionUtilsKt.hasPermissions
import app.network.concurrent.AppExecutors
import app.profile.OccupationListAdapter
import app.registration.country.CountryItem
import app.registration.country.CountryAdapter as SenderCountryAdapter
import progress.ProgressDialogFragment
import app.util.FormUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import pl.aprilapps.easyphotopicker.EasyImage
import welvevik.com.BuildConfig
import welvevik.com.R
import welvevik.com.ui.kycVerification.residence.ResidenceDocumentActivity
import app.callbacks.BaseCallback
import app.callbacks.TransferCallback
import app.callbacks.TransferItem
import pl.aprilapps.easyphotopicker.EasyImageFiles
import java.io.File

class KycUpdateActivity : AppCompatActivity(){
    /**
     * Filled in onCreate from LoginPreferences and passed with every catalogue request and with
     * the upload.
     */
    private var agentCode: String? = ""
    private var userId: String? = ""
    private var customerId: String? = ""

    /**
     * Each request code is also the type that EasyImage.storeType saves and restoreType returns,
     * and onFileReady uses it to pick the slot for an image. For example, tapping img_front calls
     * pickImage(123), and a file that returns with type 123 fills frontImageFile and
     * frontImageBase64.
     */
    companion object {
        private const val selfieRequestCode = 333
        var selfieImageBase64: String? = ""

        private const val frontRequestCode = 123
        var frontImageBase64: String? = ""

        private const val backRequestCode = 312
        var backImageBase64: String? = ""

        private const val residenceRequestCode = 786
        var residenceImageBase64: String? = ""

        //reference image path
        var frontImageFile: File? = null
        var selfieFile: File? = null

        var backImageFile: File? = null

        var residenceImageFile: File? = null

        @JvmStatic fun getBottomSheetDialog(activity: KycUpdateActivity) = activity.bottomSheetDialog
        @JvmStatic fun getBottomSheetDialogSender(activity: KycUpdateActivity) = activity.bottomSheetDialogSender
        @JvmStatic fun getCountryList(activity: KycUpdateActivity) = activity.countryList
        @JvmStatic fun getLoadingFragment(activity: KycUpdateActivity) = activity.loadingFragment
    }
    //For LoadingView
    private lateinit var loadingFragment: ProgressDialogFragment

    private lateinit var documentViewModel: KycUpdateViewModel

    /**
     * pickImage needs both entries granted, and its rationale check reads them by index 0 and 1,
     * so their order matters.
     */
    private var permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    // Hides the loading view, marks the KYC request as sent and closes the screen
    private val mRunnable: Runnable = Runnable {
        // Does nothing once the activity is finishing, and dismisses the loading dialog only while
        // it is attached.
        if (!isFinishing) {
            if (loadingFragment.isAdded) {
                loadingFragment.dismiss()
            }
            val sharedPref = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            // Written as the string "y" into the same LoginPreferences file that onCreate reads
            // the login values from.
            editor.putString("isKycRequested", "y")
            editor.apply()
            finish()
        }
    }

    /*========================================Select Send Country============================*/
    private lateinit var countryList: ArrayList<CountryItem>
    lateinit var senderCountryAdaptor: SenderCountryAdapter
    private lateinit var bottomSheetDialogSender: BottomSheetDialog
    private lateinit var senderRecyclerView: RecyclerView

    /**
     * Handles two result flows: the EasyImage request codes 7457 to 7460, which go through the
     * callback below, and request 72 from CameraActivity, which sets the selfie directly. Both
     * flows end with an image shown and its File and Base64 text stored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Built on every result. type is the request code that pickImage stored, so a gallery or
        // camera result is routed to the image slot that started it.
        val callback: TransferCallback = object : BaseCallback() {
            override fun onFileReady(imageFile: File?, source: TransferItem, type: Int) {
                if (imageFile != null) {
                    // Each branch keeps the File, because validateInputs checks the files, and
                    // keeps the Base64 text, because the upload request is built from the text.
                    if (type == frontRequestCode){
                        frontImageFile = imageFile
                        Log.i("imgpath", imageFile.toString())
                        findViewById<ImageView>(ViewIds.img_front).setImageURI(Uri.fromFile(imageFile))

                        frontImageBase64 = encodeImageToBase64(imageFile)
                        if (BuildConfig.DEBUG) Log.i("str2", frontImageBase64!!)

                    }else if (type == backRequestCode){
                        backImageFile = imageFile
                        findViewById<ImageView>(ViewIds.img_back).setImageURI(Uri.fromFile(imageFile))

                        backImageBase64 = encodeImageToBase64(imageFile)
                        if (BuildConfig.DEBUG) {
                            Log.i("profile", selfieImageBase64!!)
                            Log.i("str3", backImageBase64!!)
                        }

                    }else if (type == selfieRequestCode){
                        selfieFile = imageFile
                        findViewById<ImageView>(ViewIds.img_selfie).setImageURI(Uri.fromFile(imageFile))

                        selfieImageBase64 = encodeImageToBase64(imageFile)
                        if (BuildConfig.DEBUG) Log.i("profile", selfieImageBase64!!)
                    }else if (type == residenceRequestCode){
                        residenceImageFile = imageFile
                        findViewById<ImageView>(ViewIds.img_residence).setImageURI(Uri.fromFile(imageFile))

                        residenceImageBase64 = encodeImageToBase64(imageFile)

                    }
                } else {
                    Toast.makeText(this@KycUpdateActivity, "No Image Selected.", Toast.LENGTH_SHORT).show()
                }
            }

            // Runs only on the non-OK path below. s is the restored type and is not used here.
            override fun onItem(source: TransferItem?, s: Int) {
                // A cancelled camera capture leaves the last taken photo behind; delete it
                if (source == TransferItem.CAMERA) {
                    val pref = PreferenceManager.getDefaultSharedPreferences(this@KycUpdateActivity)
                    // Reads the photo path stored under this EasyImage key in the default shared
                    // preferences. A missing key gives null, and then nothing is deleted.
                    val path = pref.getString("pl.aprilapps.easyphotopicker.last_photo", null)
                    path?.let {
                        val image = File(it)
                        if (image.exists()) image.delete() else image
                    }
                }
            }

            // Leaves every image slot and view unchanged when an error is reported.
            override fun onError(t: Exception?, source: TransferItem?, type: Int) {
            }
        }

        // Only these four codes reach the EasyImage handling. A RESULT_OK result loads a picture,
        // and any other result goes to onItem.
        if (requestCode == 7460
            || requestCode == 7458
            || requestCode == 7459
            || requestCode == 7457
        ) {
            if (resultCode == RESULT_OK) {
                // 7458 is the ACTION_PICK fallback that pickImage starts, so its Uri is resolved
                // with pickedExistingPicture. 7459 is the camera intent that pickImage starts for
                // the selfie.
                if (requestCode == 7457) {
                    EasyImage.onPictureReturnedFromDocuments(data, this, callback)
                } else if (requestCode == 7458) {
                    try {
                        callback.onFileReady(
                            EasyImageFiles.pickedExistingPicture(this, data!!.data),
                            TransferItem.GALLERY,
                            EasyImage.restoreType(this)
                        )

                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onError(e, TransferItem.GALLERY, EasyImage.restoreType(this))
                    }
                } else if (requestCode == 7459) {
                    EasyImage.onPictureReturnedFromCamera(this, callback)
                } else if (data != null && data.data != null) {
                    EasyImage.onPictureReturnedFromDocuments(data, this, callback)
                } else {
                    EasyImage.onPictureReturnedFromCamera(this, callback)
                }
            } else {
                // Maps each code to the same source as on the OK path, so only a camera source
                // deletes the leftover photo.
                if (requestCode == 7457) {
                    callback.onItem(
                        TransferItem.DOCUMENTS,
                        EasyImage.restoreType(this)
                    )
                } else if (requestCode == 7458) {
                    callback.onItem(
                        TransferItem.GALLERY,
                        EasyImage.restoreType(this)
                    )
                } else if (requestCode == 7459) {
                    callback.onItem(
                        TransferItem.CAMERA,
                        EasyImage.restoreType(this)
                    )
                } else if (data != null && data.data != null) {
                    callback.onItem(
                        TransferItem.DOCUMENTS,
                        EasyImage.restoreType(this)
                    )
                } else {
                    callback.onItem(
                        TransferItem.CAMERA,
                        EasyImage.restoreType(this)
                    )
                }
            }
        }

        // CameraActivity returns the saved file's path in the "user_id" extra. data and that extra
        // are asserted non-null, so a result without them throws.
        if (requestCode == 72) {
            if (resultCode == RESULT_OK) {
                val strFilePath: String = data!!.getStringExtra("user_id")!!
                val file =  File(strFilePath)
                selfieFile = file
                findViewById<ImageView>(ViewIds.img_selfie).setImageURI(Uri.fromFile(selfieFile))

                selfieImageBase64 = encodeImageToBase64(file)
                if (BuildConfig.DEBUG) Log.i("profile", selfieImageBase64!!)
            }
        }
    }

    /**
     * docTypeAdapter wraps the docTypes list itself, so filling docTypes and notifying the adapter
     * changes the document type sheet.
     */
    lateinit var docTypes: ArrayList<CatalogueItem>
    lateinit var docTypeAdapter: OccupationListAdapter
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var catalogueLookUpViewModel: ExchangeRateViewModel


    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kyc_upload)

        // The status bar colour is set only on API 21 exactly. Other versions keep the theme's
        // colour.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.md_grey_400)
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val titleView = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val backIcon = toolbar.findViewById<ImageView>(R.id.ic_back_placeholder)

        titleView.text = " UPDATE KYC"
        backIcon.setOnClickListener {
            onBackPressed()
        }


        // Both view models are scoped to this activity, so their LiveData stays the same across
        // repeated clicks and observe calls.
        catalogueLookUpViewModel = ViewModelProvider(this).get(ExchangeRateViewModel::class.java)
        documentViewModel = ViewModelProvider(this).get(KycUpdateViewModel::class.java)
        loadingFragment = ProgressDialogFragment()
        // Each visit starts without images: the ones of an earlier visit must not pass validation
        frontImageFile = null; selfieFile = null; backImageFile = null; residenceImageFile = null; backImageBase64 = ""

        val prefs = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE)

        customerId = prefs.getString("CustomerID", "")
        agentCode = prefs.getString("API_AGENT_CODE", "")
        userId = prefs.getString("API_USER_ID", "")

        val actionBar = supportActionBar

        if (actionBar != null) {
            actionBar.title = "KYC Update"
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        // The stored sender country counts as the UK under either the two- or the three-letter
        // code. Only then does the additional-document text open ResidenceDocumentActivity, and
        // other countries get a text without a click action.
        if(prefs.getString("Send_CountryCode", "")=="GB" || prefs.getString("Send_CountryCode", "")=="GBR" ) {
            val additionalTextView = findViewById<TextView>(ViewIds.additional_txt)
            additionalTextView.text = getString(R.string.additonal_doc_for_uk)
            additionalTextView.setOnClickListener { startActivity(Intent(this, ResidenceDocumentActivity::class.java)) }
        }else{
            val additionalTextView = findViewById<TextView>(ViewIds.additional_txt)
            additionalTextView.text = getString(R.string.additonal_doc_for_all)
        }
        bottomSheetDialog =
            BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
        bottomSheetDialog.setContentView(R.layout.layout_bottom_sheet)
        // setLayerInsetTop needs API 23. The white layer is inset from the top by the full screen
        // height, so it begins below the visible area. For example, on a 2340-pixel-high display
        // the white rectangle starts 2340 pixels down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = bottomSheetDialog.window
            if (window != null) {
                val displayMetrics = DisplayMetrics()
                (window.windowManager).defaultDisplay.getMetrics(displayMetrics)

                // Set background drawable
                val transparentDrawable: Drawable = GradientDrawable()
                val windowBackground = GradientDrawable()
                windowBackground.shape = GradientDrawable.RECTANGLE
                windowBackground.setColor(Color.WHITE)

                val backgroundArray = arrayOf<Drawable>(transparentDrawable, windowBackground)
                val windowBackgroundLayerDrawable = LayerDrawable(backgroundArray)

                val menuHeight = displayMetrics.heightPixels
                windowBackgroundLayerDrawable.setLayerInsetTop(1, menuHeight)
                window.setBackgroundDrawable(windowBackgroundLayerDrawable)
                // navigationBarDividerColor exists only from API 28.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    window.navigationBarDividerColor =
                        bottomSheetDialog.context.getColor(R.color.blue_actionsheet)
                }
            }
        }

        //selectWho list
        docTypes = ArrayList()
        docTypeAdapter = OccupationListAdapter(docTypes)
        // Throws if layout_bottom_sheet has no recyclerView. The adapter is attached only when the
        // sheet is opened.
        recyclerView = bottomSheetDialog.findViewById(ViewIds.recyclerView)!!
        recyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        //send Country list
        countryList = ArrayList()
        // The country sheet uses the same layout as the document sheet but is a separate dialog
        // with its own list.
        senderCountryAdaptor = SenderCountryAdapter(countryList)
        bottomSheetDialogSender =
            BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
        bottomSheetDialogSender.setContentView(R.layout.layout_bottom_sheet)
        senderRecyclerView = bottomSheetDialogSender.findViewById(ViewIds.recyclerView)!!
        senderRecyclerView.layoutManager = LinearLayoutManager(this,
            RecyclerView.VERTICAL, false)



        // Tapping the selfie image uses the system camera through pickImage, while the selfie text
        // uses the in-app camera below.
        findViewById<ImageView>(ViewIds.img_selfie).setOnClickListener {
            pickImage(selfieRequestCode)
        }

        // The in-app camera (CameraActivity, front lens) answers request 72 with the selfie's path
        findViewById<TextView>(ViewIds.selfie).setOnClickListener {
            startActivityForResult(Intent(this, CameraActivity::class.java), 72)
        }

        findViewById<ImageView>(ViewIds.img_front).setOnClickListener {
            pickImage(frontRequestCode)
        }

        findViewById<ImageView>(ViewIds.img_back).setOnClickListener {
            pickImage(backRequestCode)
        }

        findViewById<ImageView>(ViewIds.img_residence).setOnClickListener {
            pickImage(residenceRequestCode)
        }

        // Nothing is sent unless validateInputs passes. The loading dialog is shown before the
        // task starts.
        findViewById<MaterialButton>(ViewIds.upload).setOnClickListener {
            if (validateInputs()) {
                loadingFragment.show(supportFragmentManager, "Profile Upload")
                //calling webservice
                val agentCode :String = agentCode!!
                val userId :String = userId!!
                val selfieImage :String = selfieImageBase64!!
                val frontImage :String = frontImageBase64!!
                val backImage :String = backImageBase64!!
                val residenceImage :String = residenceImageBase64!!
                val customerId :String = customerId!!
                // docType, docId and countryId are read from the fields' current text. countryId
                // holds the code that the country sheet wrote.
                val docType : String = findViewById<TextInputLayout>(ViewIds.document_type).editText!!.text.toString()
                val docId : String = findViewById<TextInputLayout>(ViewIds.document_ID).editText!!.text.toString()
                val countryId : String = findViewById<TextInputLayout>(ViewIds.etissueCountry).editText!!.text.toString()

                val request = documentUploadRequest(agentCode, userId, customerId, selfieImage, frontImage, backImage,
                    residenceImage, docType, docId, countryId)


                // The upload runs off the main thread. Its result arrives through uploadResult,
                // observed on the next line.
                AppExecutors.getInstance().networkExecutor().execute(
                    DocumentUploadTask(
                        documentViewModel,
                        request,
                        "CustomerUploadImageV2"
                    )
                )
                documentViewModel.uploadResult.observe(this, KycUpdateObserver<Any>(this))

            }
        }
        // Each tap asks for the catalogue with flag "d", observes the result, shows the sheet, and
        // attaches the adapter and the item click listener.
        findViewById<TextInputEditText>(ViewIds.doc_type).setOnClickListener {
            catalogueLookUpViewModel.requestByFlag(agentCode!!,userId!!,"d", "");
            catalogueLookUpViewModel.catalogueResult.observe(this, DocumentTypeObserver<Any>(this))
            bottomSheetDialog.show()
            bottomSheetDialog.findViewById<TextView>(ViewIds.titleTextView)?.text =  "Select Document Type *"
            recyclerView.adapter = docTypeAdapter

            docTypeAdapter.setOnItemClickListener(SelectDocTypeListener(this))
        }
        findViewById<TextInputEditText>(ViewIds.id_issueCountry).setOnClickListener {

            // Countries load once: later taps reuse countryList and only refresh it. The first tap
            // requests flag "PC" and opens the sheet while the list is still loading.
            if (!countryList.isEmpty()) {
                senderCountryAdaptor.notifyDataSetChanged()
                showSenderCountryDialog()
            } else {
                catalogueLookUpViewModel.requestByFlag(agentCode!!,userId!!,"PC", "")
                catalogueLookUpViewModel.countryResult.observe(this, SenderCountryObserver<Any>(this))
                showSenderCountryDialog()
            }
        }
    }


    public override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * requestCode is the image request code that pickImage passed to requestPermissions, so after
     * the grant the same image pick continues. If either permission is still missing, nothing
     * happens.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (hasPermissions(this, *this.permissions)) {
            pickImage(requestCode)
        }
    }

    /**
     * Checks document type, document ID and issuing country in that order, and stops at the first
     * empty one with a field error and focus. For example, with the type filled and the ID empty,
     * the ID field shows the error and the country is not checked. It then needs the image files
     * and reports a missing one in a snackbar.
     */
    private fun validateInputs(): Boolean {

        val snackbar = Snackbar.make(findViewById<LinearLayout>(ViewIds.mainContainer), "", Snackbar.LENGTH_LONG)
        var ret = true

        if (findViewById<TextInputLayout>(ViewIds.document_type).editText?.text!!.isEmpty()) {
            ret = false
            findViewById<TextInputLayout>(ViewIds.document_type).error = getString(R.string.empty_field)
            findViewById<TextInputLayout>(ViewIds.document_type).requestFocus()
            return ret
        }
        if (findViewById<TextInputLayout>(ViewIds.document_ID).editText?.text!!.isEmpty()) {
            ret = false
            findViewById<TextInputLayout>(ViewIds.document_ID).error = getString(R.string.empty_field)
            findViewById<TextInputLayout>(ViewIds.document_ID).requestFocus()
            return ret
        }
        if (findViewById<TextInputLayout>(ViewIds.etissueCountry).editText?.text!!.isEmpty()) {
            ret = false
            findViewById<TextInputLayout>(ViewIds.etissueCountry).error = getString(R.string.empty_field)
            findViewById<TextInputLayout>(ViewIds.etissueCountry).requestFocus()
            return ret
        }

        else if (selfieFile == null || frontImageFile == null) {
            // Reached only when all three fields are filled. Both the selfie and the front file
            // must be set before the residence file is checked.
            snackbar.setText(getString(R.string.image_selection_error))
            snackbar.show()
            ret = false
        }

        else if (residenceImageFile == null) {
            snackbar.setText(getString(R.string.image_selection_errorr))
            snackbar.show()
            ret = false
        }
        return ret

    }

    /**
     * Looks up a view by id on each call and returns null when the layout has no such view.
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    /**
     * The listener is replaced every time the sheet opens. A chosen country writes its countryCode
     * into etissueCountry and closes the sheet.
     */
    private fun showSenderCountryDialog() {
        bottomSheetDialogSender.show()
        bottomSheetDialogSender.findViewById<TextView>(ViewIds.titleTextView)?.text =  getString(R.string.select_country_id_issue)
        senderRecyclerView.adapter = senderCountryAdaptor

        senderCountryAdaptor.listener = (object :
            SenderCountryAdapter.OnCountrySelectedListener {
            override fun onCountrySelected(position: Int, item: CountryItem) {
                FormUtils.setText(findViewById<TextInputLayout>(ViewIds.etissueCountry), item.countryCode)
                bottomSheetDialogSender.dismiss()
            }
        })
    }
    /**
     * With both permissions granted it opens the source for the requested image. Otherwise it
     * either asks for the permissions, using the image's request code, or offers a dialog that
     * leads to settings.
     */
    private fun pickImage(requestCode: Int) {
        var permissionsGranted = false
        if (hasPermissions(this, *permissions)) {
            permissionsGranted = true
        } else {
            // The non-short-circuit or asks for the permissions when either one has no rationale
            // to show. Only when both have one does the settings dialog appear.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]) or !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1])) {
                ActivityCompat.requestPermissions(this, permissions, requestCode)
            } else {

                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.permission_message))
                    .setPositiveButton(getString(R.string.settings), SettingsClickListener(this)).show()
            }
        }

        if (permissionsGranted) {
            try {
                // The selfie uses a direct camera intent started as 7459. storeType runs first, so
                // restoreType later gives selfieRequestCode. If the output file can't be created,
                // the intent is still started without EXTRA_OUTPUT.
                if (requestCode == selfieRequestCode){
                    EasyImage.storeType(this, requestCode);
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    var uri: Uri? = null
                    try {
                        uri = EasyImage.createCameraPictureFile(this)
                        EasyImage.grantWritePermission(this, intent, uri);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    startActivityForResult(intent, 7459);
                }else if (requestCode == frontRequestCode){
                    // The document images open EasyImage's chooser with the request code as the
                    // stored type, so the result comes back to the matching slot.
                    EasyImage.openChooserWithGallery(this, "Select Document Image", requestCode)

                }else if (requestCode == backRequestCode){
                    EasyImage.openChooserWithGallery(this, "Select Back Document Image", requestCode)

                }else if (requestCode == residenceRequestCode){
                    EasyImage.openChooserWithGallery(this, "Select Residence Document Image", requestCode)

                }
            } catch (e: Exception) {
                // Any exception while opening a source falls back to the system image picker with
                // request 7458. The type is stored again so the picked file still reaches the
                // right slot.
                EasyImage.storeType(this, requestCode);
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(intent, 7458)
            }
        }
    }
}
