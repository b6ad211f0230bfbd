/*
 * Lets a signed-in customer edit profile fields and submit them as a signed UpdateUser SOAP
 * request. onCreate reads identifiers from the LoginPreferences store and asks UserViewModel for
 * the current user info. It also wires the gender sheet, the occupation chooser and the back
 * button through ActionClickListener modes, and the submit button through a lambda. On submit,
 * isvalid checks the required fields, saveUserProfile copies the form into
 * userViewModel.userDetails, updateProfile signs a request built from those details and queues it
 * on the network executor, and observeMessageError shows the outcome in a dialog. The companion
 * helpers take the activity as owner and reach its private dialogs, view models and adapter
 * directly.
 */
package com.welvevik.com.ui.profile

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ApiResult
import app.common.ApiResult.ResultStatus
import app.profile.DismissErrorListener
import app.profile.OccupationSelectListener
import app.profile.ProfileDataObserver
import app.profile.ProfileExitListener
import app.profile.WhoListObserver
import app.ui.progress.ProgressDialogFragment
import app.remit.soap.MessageLogTask
import app.remit.soap.UserViewModel
import app.exchange.network.CatalogueItem
import app.exchange.network.ExchangeRateViewModel
import app.util.FormUtils
import app.ids.ViewIds
import app.profile.OccupationListAdapter
import app.network.hashConcatenated
import app.network.concurrent.AppExecutors
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import unnamed.ProfileGenderClickListener
import welvevik.com.R
import org.ksoap2.serialization.SoapObject
import java.util.ArrayList

/**
 * Every lateinit field is assigned in onCreate, so the companion helpers and listeners that read
 * them must not run before onCreate has finished.
 */
class EditProfileActivity : AppCompatActivity() {
    private lateinit var userViewModel: UserViewModel
    private lateinit var catlogueLookUpViewModel: ExchangeRateViewModel
    /**
     * Occupation chooser sheet, inflated from layout_bottom_sheet; its RecyclerView shows wholist
     * through whoListAdapter.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Gender sheet built from layout_bottomsheetgender; showGenderSheet sets its button listeners
     * each time it opens.
     */
    private lateinit var actionsheet: BottomSheetDialog
    private lateinit var recyclerView: RecyclerView
    /**
     * Filled from LoginPreferences in onCreate with an empty-string default for a missing key, and
     * later dereferenced with !! when passed to the view models and the signature.
     */
    var cusId: String? = ""
    var nativeCountry: String? = ""
    @JvmField var senderCountry: String? = ""
    var userID: String? = ""
    var agentCode: String? = ""
    /**
     * Created empty in onCreate and passed to whoListAdapter, which the occupation sheet's
     * RecyclerView displays.
     */
    lateinit var wholist: ArrayList<CatalogueItem>
    lateinit var whoListAdapter: OccupationListAdapter
    private lateinit var loadingFragment: ProgressDialogFragment

    /**
     * System back runs the default handling, then the push-right slide animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)

        // The status bar colour is changed only on API 21 exactly; every other version keeps the
        // theme's colour.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.md_grey_400)
        }
        // Both view models are scoped to this activity, so userDetails on userViewModel carries
        // the form values from saveUserProfile to updateProfile within one submit.
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        catlogueLookUpViewModel = ViewModelProvider(this)[ExchangeRateViewModel::class.java]
        loadingFragment = ProgressDialogFragment()
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val backButton = toolbar.findViewById<ImageView>(R.id.ic_back_placeholder)
        title.text = " EDIT PROFILE"

        // A missing key yields an empty string here, and that empty value is still sent to
        // fetchUserInfo and into the signed request.
        val sharedPreferences = getSharedPreferences("LoginPreferences", MODE_PRIVATE)
        cusId = sharedPreferences.getString("CustomerID", "")
        nativeCountry = sharedPreferences.getString("CustomerNativeCountry", "")
        senderCountry = sharedPreferences.getString("SenderCountry", "")
        agentCode = sharedPreferences.getString("API_AGENT_CODE", "")
        userID = sharedPreferences.getString("API_USER_ID", "")

        wholist = ArrayList()
        whoListAdapter = OccupationListAdapter(wholist)
        bottomSheetDialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
        bottomSheetDialog.setContentView(R.layout.layout_bottom_sheet)

        val genderSheetView = layoutInflater.inflate(R.layout.layout_bottomsheetgender, null)

        // Unlike the occupation sheet, the gender sheet uses the default BottomSheetDialog theme.
        actionsheet = BottomSheetDialog(this)
        actionsheet.setContentView(genderSheetView)

        // The !! requires layout_bottom_sheet to contain a view with ViewIds.recyclerView; without
        // one, onCreate throws here.
        recyclerView = bottomSheetDialog.findViewById<RecyclerView>(ViewIds.recyclerView)!!
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.setLayoutManager(linearLayoutManager)

        loadingFragment.show(supportFragmentManager, LOAD_DATA)
        // Requests the user info with type CUST. ProfileDataObserver is registered with this
        // activity as lifecycle owner, so it only receives results while the activity is started.
        userViewModel.fetchUserInfo(agentCode!!, userID!!, cusId!!, "CUST")
        userViewModel.userInfoResult.observe(this, ProfileDataObserver<Any>(this))
        loadingFragment.dismiss()

        // Modes 0, 1 and 2 of ActionClickListener open the gender sheet, open the occupation
        // chooser and go back, respectively.
        findViewById<View>(ViewIds.gender).setOnClickListener(ActionClickListener(0, this))
        findViewById<View>(ViewIds.occupation)
            .setOnClickListener(ActionClickListener(1, this))
        backButton.setOnClickListener(ActionClickListener(2, this))

        val materialButton = findViewById<MaterialButton>(ViewIds.btn_next)
        // Submit order matters: isvalid must pass, and saveUserProfile must fill userDetails
        // before updateProfile reads and signs them. updateProfile only queues the request, so the
        // result reaches the screen later through errorResult.
        materialButton.setOnClickListener { v: View ->
            if (isvalid(this)) {
                loadingFragment.show(supportFragmentManager, "next")
                saveUserProfile(this)
                updateProfile(this)
                // Observed once: the first tap's observer handles every later result too.
                if (!userViewModel.errorResult.hasObservers()) observeMessageError(this)
                loadingFragment.dismiss()
            }
        }
    }

    /**
     * Sends one click to the companion helper chosen by mode; a mode other than 0, 1 or 2 does
     * nothing, because the when has no else branch.
     */
    class ActionClickListener(
        mode: Int,
        owner: EditProfileActivity
    ) : View.OnClickListener {

        private val mode: Int
        private val owner: EditProfileActivity

        init {
            this.mode = mode
            this.owner = owner
        }

        override fun onClick(view: View) {
            when (mode) {
                0 -> {
                    showGenderSheet(owner)
                }
                1 -> {
                    showChooser(owner)
                }
                2 -> {
                    goBack(owner)
                    // Applies the same slide-out animation as onBackPressed, because the
                    // dispatcher path in goBack skips that override.
                    owner.overridePendingTransition(
                        R.anim.push_right_in, R.anim.push_right_out
                    )
                }
            }
        }
    }

    companion object {

        private const val LOAD_DATA = "Load Data"

        /**
         * Shows the occupation sheet, requests the catalogue from catlogueLookUpViewModel with
         * flag "o" and an empty last argument, and registers WhoListObserver on catalogueResult.
         * It then sets the sheet title and attaches whoListAdapter with a fresh
         * OccupationSelectListener.
         */
        fun showChooser(owner: EditProfileActivity) {
            owner.loadingFragment.show(owner.supportFragmentManager, "Choose")
            val which = "o"
            owner.bottomSheetDialog.show()
            owner.catlogueLookUpViewModel.requestByFlag(
                owner.agentCode!!,
                owner.userID!!,
                which,
                ""
            )
            owner.catlogueLookUpViewModel.catalogueResult.observe(owner, WhoListObserver<Any>(owner))
            owner.loadingFragment.dismiss()

            // The !! requires layout_bottom_sheet to contain ViewIds.titleTextView; the title is
            // set after the sheet is already shown.
            val textView = owner.bottomSheetDialog.findViewById<TextView>(ViewIds.titleTextView)
            textView!!.text = owner.getString(R.string.select_occupation)
            owner.recyclerView.setAdapter(owner.whoListAdapter)
            owner.whoListAdapter.itemClickListener = OccupationSelectListener(owner)
        }

        /**
         * Clears the error on nine fields, then checks the required ones in a fixed order and
         * stops at the first empty one, setting empty_field on it and requesting focus. The order
         * is postal code, address line, state, gender, occupation, and then the extra occupation
         * field only while it is visible. City, mobile and phone have their errors cleared but are
         * not checked. Example: with postal code and gender both empty, only postal code is
         * flagged and false is returned.
         */
        fun isvalid(owner: EditProfileActivity): Boolean {

            val etCity = owner.findViewById<TextInputLayout>(ViewIds.etCity)
            etCity.error = null
            val province = owner.findViewById<TextInputLayout>(ViewIds.etState)
            province.error = null
            val zip = owner.findViewById<TextInputLayout>(ViewIds.etPostalCode)
            zip.error = null

            val etGender = owner.findViewById<TextInputLayout>(ViewIds.etGender)
            etGender.error = null
            val occupation = owner.findViewById<TextInputLayout>(ViewIds.etOccupation)
            occupation.error = null
            val occupationOther = owner.findViewById<TextInputLayout>(ViewIds.etOccupationOther)
            occupationOther.error = null

            val etMobileNo = owner.findViewById<TextInputLayout>(ViewIds.etMobileNo)
            etMobileNo.error = null
            val etPhoneNo = owner.findViewById<TextInputLayout>(ViewIds.etPhoneNo)
            etPhoneNo.error = null
            val etAaddress1 = owner.findViewById<TextInputLayout>(ViewIds.etAaddress1)
            etAaddress1.error = null

            if (FormUtils.getText(zip).toString().isEmpty()) {
                zip.error = owner.getString(R.string.empty_field)
                owner.findViewById<TextInputLayout>(ViewIds.etPostalCode).requestFocus()
                return false
            } else if (FormUtils.getText(etAaddress1).toString().isEmpty()) {
                etAaddress1.error = owner.getString(R.string.empty_field)
                owner.findViewById<TextInputLayout>(ViewIds.etAaddress1).requestFocus()
                return false
            } else if (FormUtils.getText(province).toString().isEmpty()) {
                province.error = owner.getString(R.string.empty_field)
                owner.findViewById<TextInputLayout>(ViewIds.etState).requestFocus()
                return false
            }else if (FormUtils.getText(etGender).toString().isEmpty()) {
                etGender.error = owner.getString(R.string.empty_field)
                owner.findViewById<TextInputLayout>(ViewIds.etGender).requestFocus()
                return false
            } else if (FormUtils.getText(occupation).toString().isEmpty()) {
                occupation.error = owner.getString(R.string.empty_field)
                owner.findViewById<TextInputLayout>(ViewIds.etOccupation).requestFocus()
                return false
            } else {
                // The extra occupation field is required only while visible; saveUserProfile uses
                // the same visibility test to decide whether to store its text.
                if (occupationOther.visibility == View.VISIBLE) {
                    if (FormUtils.getText(occupationOther).toString()
                            .isEmpty()
                    ) {
                        occupationOther.error = owner.getString(R.string.empty_field)
                        owner.findViewById<TextInputLayout>(ViewIds.etOccupationOther)
                            .requestFocus()
                        return false
                    }
                }

            }
            return true
        }

        // Runs the default back handling without the activity's own transition.
        fun goBack(owner: EditProfileActivity) {
            owner.onBackPressedDispatcher.onBackPressed()
        }

        @JvmStatic fun getBottomSheetDialog(owner: EditProfileActivity): BottomSheetDialog {
            return owner.bottomSheetDialog
        }

        @JvmStatic fun getActionsheet(owner: EditProfileActivity): BottomSheetDialog {
            return owner.actionsheet
        }

        /**
         * Shows the gender sheet, removes the background of its design_bottom_sheet container and
         * sets ProfileGenderClickListener on its three buttons on every open. Any exception,
         * including the !! on a missing container, is only printed, so the sheet stays shown with
         * whatever listeners it already had.
         */
        fun showGenderSheet(owner: EditProfileActivity) {
            try {
                val bottomSheetDialog = getActionsheet(owner)
                bottomSheetDialog.show()
                val bottomSheetInternal =
                    bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                bottomSheetInternal!!.background = null
                val maleButton =
                    bottomSheetInternal.findViewById<TextView>(R.id.btn_sct_pay)
                val femaleButton =
                    bottomSheetInternal.findViewById<TextView>(R.id.btn_mobile_pay)
                val cancelButton =
                    bottomSheetInternal.findViewById<TextView>(R.id.btn_cancel_pay)
                // Modes 0, 1 and 2 go to the views found as maleButton, femaleButton and cancelButton, in that
                // order.
                maleButton.setOnClickListener(ProfileGenderClickListener(0, owner))
                femaleButton.setOnClickListener(ProfileGenderClickListener(1, owner))
                cancelButton.setOnClickListener(ProfileGenderClickListener(2, owner))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * observeMessageError uses this to dismiss the progress dialog once a SUCCESS or FAILED result
     * arrives.
     */
    fun getLf(): ProgressDialogFragment {
        return loadingFragment
    }

    fun getUserViewModel(): UserViewModel {
        return userViewModel
    }

    /**
     * Builds an UpdateUser request in the WebServices namespace from agentCode, userID and the
     * userDetails that saveUserProfile just filled. The request is signed and run as
     * MessageLogTask on the network executor. idType and IDTypeValue are always sent empty and are
     * left out of the signature input.
     */
    private fun updateProfile(activity: EditProfileActivity) {
        val viewModel = activity.getUserViewModel()
        val agentCodeValue = activity.agentCode!!
        val userIdValue = activity.userID!!
        val details = viewModel.userDetails
        val request = SoapObject("WebServices", "UpdateUser")
        request.addProperty("AGENT_CODE", agentCodeValue)
        request.addProperty("USER_ID", userIdValue)
        request.addProperty("flag", details.flag)
        request.addProperty("firstname", details.firstName)
        request.addProperty("lastname", details.lastName)
        request.addProperty("dob", details.dob)
        request.addProperty("gender", details.gender)
        request.addProperty("nationality", details.nationality)
        request.addProperty("idType", "")
        request.addProperty("zipcode", details.zipCode)
        request.addProperty("add1", details.address)
        request.addProperty("city", details.city)
        request.addProperty("state", details.state)
        request.addProperty("mobile", details.mobile)
        request.addProperty("phone", details.phone)
        request.addProperty("occupation", details.occupation)
        request.addProperty("how", details.how)
        request.addProperty("userid", details.userId)
        request.addProperty("sno", details.userId)
        request.addProperty("IDTypeValue", "")
        request.addProperty("occupation_other", details.occupationOther)
        request.addProperty("emailid", details.email)
        // Every detail is dereferenced with !!, so a null in any field, such as a dob never
        // loaded, throws here after the properties are added but before anything is queued.
        val flag = details.flag!!
        val firstName = details.firstName!!
        val lastName = details.lastName!!
        val dob = details.dob!!
        val gender = details.gender!!
        val nationality = details.nationality!!
        val zipCode = details.zipCode!!
        val address = details.address!!
        val city = details.city!!
        val state = details.state!!
        val mobile = details.mobile!!
        val phone = details.phone!!
        val occupation = details.occupation!!
        val how = details.how!!
        val userId = details.userId!!
        val occupationOther = details.occupationOther!!
        val email = details.email!!
        // The user id is signed twice, once for "userid" and once for "sno".
        val signature = hashConcatenated(
            agentCodeValue, userIdValue, flag, firstName, lastName, dob, gender, nationality,
            zipCode, address, city, state, mobile, phone, occupation, how, userId, userId,
            occupationOther, email, "YOUR_SIGNATURE_KEY"
        )
        // SIGNATURE is added after every signed property and is not itself part of the hash input.
        request.addProperty("SIGNATURE", signature)
        // execute returns at once, so this method ends before the request completes, and nothing
        // here waits for the response.
        AppExecutors.getInstance()
            .networkExecutor
            .execute(MessageLogTask(viewModel, request, "UpdateUser"))


    }

    /**
     * Handles errorResult. On SUCCESS it dismisses the progress dialog and shows a non-cancelable
     * dialog with the result data, whose OK button runs ProfileExitListener. On FAILED it shows
     * the result message, and OK runs DismissErrorListener. Null values and any other status are
     * ignored, which leaves the progress dialog as it was.
     */
    private fun observeMessageError(activity: EditProfileActivity) {
        activity.getUserViewModel().errorResult
            .observe(activity, object : Observer<ApiResult<Any>> {
                override fun onChanged(apiResult: ApiResult<Any>?) {
                    if (apiResult != null) {
                        when (apiResult.status) {
                            ResultStatus.SUCCESS -> {
                                activity.getLf().dismiss()
                                AlertDialog.Builder(activity).apply {
                                    setTitle("Congratulation!")
                                    setMessage(apiResult.data.toString())
                                    setCancelable(false)
                                    setPositiveButton(
                                        activity.getString(R.string.ok),
                                        ProfileExitListener(activity, apiResult)
                                    )
                                    show()
                                }
                            }
                            ResultStatus.FAILED -> {
                                activity.getLf().dismiss()
                                AlertDialog.Builder(activity).apply {
                                    setTitle("Alert")
                                    setMessage(apiResult.message)
                                    setCancelable(false)
                                    setPositiveButton(
                                        activity.getString(R.string.ok),
                                        DismissErrorListener.INSTANCE
                                    )
                                    show()
                                }
                            }
                            else -> {}
                        }
                    }
                }
            })
    }


    /**
     * Copies the form into userViewModel.userDetails with flag "UN", cusId as userId and
     * nativeCountry as nationality. firstName, lastName, dob, email and how are not set here, so
     * updateProfile depends on values already held in userDetails. When the extra occupation field
     * is hidden, occupationOther is overwritten with an empty string, so an earlier value is never
     * carried into the request.
     */
    private fun saveUserProfile(activity: EditProfileActivity) {
        activity.getUserViewModel().userDetails.flag = "UN"
        activity.getUserViewModel().userDetails.userId = activity.cusId
        activity.getUserViewModel().userDetails.nationality = activity.nativeCountry
        if (activity.findViewById<TextInputLayout>(ViewIds.etOccupationOther).visibility == View.VISIBLE) {
            activity.getUserViewModel().userDetails.occupationOther = activity.findViewById<TextInputLayout>(ViewIds.etOccupationOther).editText!!.text.toString()
            activity.getUserViewModel().userDetails.occupation = activity.findViewById<TextInputLayout>(ViewIds.etOccupation).editText!!.text.toString()
        } else {
            activity.getUserViewModel().userDetails.occupation = activity.findViewById<TextInputLayout>(ViewIds.etOccupation).editText!!.text.toString()
            activity.getUserViewModel().userDetails.occupationOther = ""
        }

        // Each editText!! requires the TextInputLayout to wrap an edit field; the text is stored
        // as typed, without trimming.
        activity.getUserViewModel().userDetails.gender = activity.findViewById<TextInputLayout>(ViewIds.etGender).editText!!.text.toString()
        activity.getUserViewModel().userDetails.address = activity.findViewById<TextInputLayout>(ViewIds.etAaddress1).editText!!.text.toString()
        activity.getUserViewModel().userDetails.city = activity.findViewById<TextInputLayout>(ViewIds.etCity).editText!!.text.toString()
        activity.getUserViewModel().userDetails.state = activity.findViewById<TextInputLayout>(ViewIds.etState).editText!!.text.toString()
        activity.getUserViewModel().userDetails.zipCode = activity.findViewById<TextInputLayout>(ViewIds.etPostalCode).editText!!.text.toString()
        activity.getUserViewModel().userDetails.phone = activity.findViewById<TextInputLayout>(ViewIds.etPhoneNo).editText!!.text.toString()
        activity.getUserViewModel().userDetails.mobile = activity.findViewById<TextInputLayout>(ViewIds.etMobileNo).editText!!.text.toString()
    }
}
