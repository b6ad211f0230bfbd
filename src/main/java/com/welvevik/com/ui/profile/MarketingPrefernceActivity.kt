/*
 * Shows six marketing-consent checkboxes, ticks the ones saved as "y" in the "LoginPreferences"
 * shared preferences, and sends the user's choice to the server through SignUpViewModel. The
 * update button runs isValid, copies the boxes into the lowercase accept fields and the view
 * model's formData with request type "upopt", submits, then calls responseView. The clear button
 * asks for confirmation, then setClear sends an opt-out with every consent empty. On a successful
 * result that has a message, responseView shows a dialog and writes the lowercase accept fields
 * back to preferences. Those fields must therefore be set before each submit, so the success
 * handler saves what was sent.
 */
package com.welvevik.com.ui.profile

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.common.ApiResult
import app.profile.DismissInfoListener
import app.billpay.exchange.SignUpViewModel
import welvevik.com.R
import app.network.showErrorSnackbar
import kotlinx.android.synthetic.main.activity_marketing_preference.*

class MarketingPrefernceActivity : AppCompatActivity() {
    // Assigned first in onCreate, before any click listener that reads it can run.
    private lateinit var signUpViewModel: SignUpViewModel
    // These six capitalised fields hold the values loaded in onCreate and are only used to set the
    // initial checkbox states.
    var Accept_Email: String? = ""
    var Accept_Sms: String? = ""
    var Accept_Telephone: String? = ""
    var Accept_Email1: String? = ""
    var Accept_Sms1: String? = ""
    var Accept_Telephone1: String? = ""
    var cusId: String? = ""
    // These lowercase fields are set on each update click or in setClear and later saved by
    // updateSharedPreferences after a success.
    var acceptEmail: String? = ""
    var acceptSms: String? = ""
    var acceptTelephone: String? = ""
    var acceptEmail1: String? = ""
    var acceptSms1: String? = ""
    var acceptTelephone1: String? = ""
    // Set to "" for a consent update and to "y" for an opt-out, then stored under
    // "Accept_Opt_Out".
    var acceptOptOut: String? = ""
    var agentCode: String? = ""
    var userID: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marketing_preference)

        // The check is equality, so only API level 21 gets the grey status bar.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.md_grey_400)
        }

        // Scoped to this activity, so the same view model and its LiveData serve every submit from
        // this screen.
        signUpViewModel = ViewModelProvider(this).get(SignUpViewModel::class.java)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val toolbarTitle: TextView = toolbar.findViewById(R.id.toolbar_title)
        val ibBack: ImageView = toolbar.findViewById(R.id.ic_back_placeholder)
        toolbarTitle.text = "MARKETING PREFERENCE"
        // SharedPreferences declaration
        val sharedPref = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE)

        // A missing key yields the default "", which fails the "y" checks below and leaves that
        // box unticked.
        cusId = sharedPref.getString("CustomerID", "")
        Accept_Email = sharedPref.getString("Accept_Email", "")
        Accept_Sms = sharedPref.getString("Accept_Sms", "")
        Accept_Telephone = sharedPref.getString("Accept_Telephone", "")
        Accept_Email1 = sharedPref.getString("Accept_Email1", "")
        Accept_Sms1 = sharedPref.getString("Accept_Sms1", "")
        Accept_Telephone1 = sharedPref.getString("Accept_Telephone1", "")
        agentCode = sharedPref.getString("API_AGENT_CODE", "")
        userID = sharedPref.getString("API_USER_ID", "")
        // The null-safe String equals returns false for null, so only an exact lowercase "y" ticks
        // a box.
        if (Accept_Email.equals("y")) {
            checkBoxEmail.isChecked = true
        }
        if (Accept_Sms.equals("y")) {
            checkBoxSms.isChecked = true
        }
        if (Accept_Telephone.equals("y")) {
            checkBoxPhone.isChecked = true
        }

        if (Accept_Email1.equals("y")) {
            checkBoxEmail1.isChecked = true
        }
        if (Accept_Sms1.equals("y")) {
            checkBoxSms1.isChecked = true
        }
        if (Accept_Telephone1.equals("y")) {
            checkBoxPhone1.isChecked = true
        }
        btn_update.setOnClickListener {
            if (isValid()) {
                // A ticked box maps to "y" and an unticked one to "", the same encoding onCreate
                // reads back.
                acceptEmail = if (checkBoxEmail.isChecked) "y" else ""
                acceptSms = if (checkBoxSms.isChecked) "y" else ""
                acceptTelephone = if (checkBoxPhone.isChecked) "y" else ""
                acceptEmail1 = if (checkBoxEmail1.isChecked) "y" else ""
                acceptSms1 = if (checkBoxSms1.isChecked) "y" else ""
                acceptTelephone1 = if (checkBoxPhone1.isChecked) "y" else ""
                acceptOptOut = ""
                val request = signUpViewModel.formData
                // The !! throws if a null was stored under the key; a missing key gives "" and
                // passes.
                request.agentCode = agentCode!!
                request.userId = userID!!
                request.acceptEmail = acceptEmail
                request.acceptSms = acceptSms
                request.acceptTelephone = acceptTelephone
                request.optOutOther = ""
                // An empty optOut marks this as a consent update, unlike setClear, which sends
                // "y".
                request.optOut = ""
                request.customerId = cusId
                request.acceptSms1 = acceptSms1
                request.acceptEmail1 = acceptEmail1
                request.acceptTelephone1 = acceptTelephone1
                request.requestType = "upopt"
                // A LiveData observer receives the latest value once it is active, so a result
                // posted before responseView attaches the observer is still delivered.
                signUpViewModel.submitSignUp()
                responseView()
            }


        }
        // The dialog cannot be dismissed by tapping outside. Only Yes runs setClear; Cancel leaves
        // the boxes and stored preferences unchanged.
        btn_clear.setOnClickListener {
            val alert = AlertDialog.Builder(this)
            alert.apply {
                setTitle("Alert!!")
                setMessage(
                    "Are you sure, you want to opt-out from receiving any of our Marketing Content?"
                )
                setCancelable(false)
                setPositiveButton(
                    getString(R.string.yes),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        setClear()
                    }
                )
                setNegativeButton(
                    getString(R.string.cancel),
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                )
            }.show()


        }

        // Finishes with the same slide animation that onBackPressed applies.
        ibBack.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
        }
    }

    // Returns false, with a toast, only when all six boxes are unticked. Withdrawing every consent
    // therefore has to go through the clear button and setClear.
    private fun isValid(): Boolean {
        var isValid = true
        if (!checkBoxEmail.isChecked && !checkBoxSms.isChecked && !checkBoxPhone.isChecked && !checkBoxEmail1.isChecked && !checkBoxSms1.isChecked && !checkBoxPhone1.isChecked) {
            isValid = false
            Toast.makeText(this, "Please update your consent.", Toast.LENGTH_SHORT).show()
        }
        return isValid
    }

    // The boxes are unticked before any response arrives. If the request fails, the screen shows
    // cleared boxes while the stored preferences keep their old values.
    private fun setClear() {
        checkBoxEmail.isChecked = false
        checkBoxSms.isChecked = false
        checkBoxPhone.isChecked = false
        checkBoxEmail1.isChecked = false
        checkBoxSms1.isChecked = false
        checkBoxPhone1.isChecked = false
        val request = signUpViewModel.formData
        request.agentCode = agentCode!!
        request.userId = userID!!
        request.acceptEmail = ""
        request.acceptSms = ""
        request.acceptTelephone = ""
        request.optOutOther = ""
        // "y" here, together with every accept flag set to "", is what distinguishes an opt-out
        // from the update request.
        request.optOut = "y"
        acceptOptOut = "y"
        // Opting out withdraws every consent, so the preferences written on success hold none.
        acceptEmail = ""
        acceptSms = ""
        acceptTelephone = ""
        acceptEmail1 = ""
        acceptSms1 = ""
        acceptTelephone1 = ""
        request.acceptSms1 = ""
        request.acceptEmail1 = ""
        request.acceptTelephone1 = ""
        request.customerId = cusId
        request.requestType = "upopt"
        signUpViewModel.submitSignUp()

        responseView()
    }


    // Routes back presses through onSupportNavigateUp instead of the default handler, then applies
    // the slide animation.
    override fun onBackPressed() {
        onSupportNavigateUp()
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    // Writes the keys that onCreate reads, plus "Accept_Opt_Out", which this class only writes.
    // apply updates the in-memory values at once and writes to disk in the background.
    private fun updateSharedPreferences() {
        val sharedPref = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putString("Accept_Email", acceptEmail)
        editor.putString("Accept_Sms", acceptSms)
        editor.putString("Accept_Telephone", acceptTelephone)
        editor.putString("Accept_Opt_Out", acceptOptOut)
        editor.putString("Accept_Email1", acceptEmail1)
        editor.putString("Accept_Sms1", acceptSms1)
        editor.putString("Accept_Telephone1", acceptTelephone1)
        editor.apply()
    }

    private fun responseView() {
        // The activity is the lifecycle owner, so this observer is removed automatically when the
        // activity is destroyed. It is added on the first request only and handles every later one.
        if (!signUpViewModel.stateLiveData.hasObservers()) signUpViewModel.stateLiveData.observe(this, Observer { result ->
            result?.let {
                // Any status other than SUCCESS and FAILED is ignored here.
                when (it.status) {
                    ApiResult.ResultStatus.SUCCESS -> {
                        // With a null message there is no dialog and no save, even though the
                        // status is SUCCESS.
                        it.message?.let { message ->
                            Log.i("TAG", message)
                            //Normal Dialog
                            AlertDialog.Builder(this).apply {
                                setTitle("Success")
                                setMessage(it.message)
                                setCancelable(false)
                                setPositiveButton(getString(R.string.ok), DismissInfoListener.INSTANCE)
                            }.show()
                            // The saved values come from the fields set by the latest click, not
                            // from the response.
                            updateSharedPreferences()
                        }
                    }
                    ApiResult.ResultStatus.FAILED -> {
                        // A null message is shown as the text "null", because toString is called
                        // on a nullable value.
                        showErrorSnackbar(preferenceLayout, it.message.toString())
                    }
                }
            }
        })
    }
}
