/*
 * Lets a signed-in user change their password. It reads the stored login details from preferences
 * and checks the three password fields. It then sends a SOAP EditUser request, with both passwords
 * encrypted and a signature over every field. ResultTask runs the request on the network executor,
 * and the outcome comes back through the view model's userInfoResult LiveData. On success a dialog
 * closes the screen, and on failure a snackbar shows the error.
 */
package com.welvevik.com.ui.profile

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.extensions.getString
import app.network.AesCipher
import app.network.hashConcatenated
import app.network.showErrorSnackbar
import app.network.concurrent.AppExecutors
import com.google.android.material.button.MaterialButton
import app.common.ApiResult.ResultStatus as Status
import app.remit.soap.ResultTask
import app.remit.soap.UserViewModel
import app.ui.progress.LoadingFragment
import welvevik.com.R
import kotlinx.android.synthetic.main.activity_change_password.*
import org.ksoap2.serialization.SoapObject

class ChangePasswordActivity : AppCompatActivity() {
    /**
     * Its userInfoResult LiveData is where the outcome of the EditUser call appears for the
     * observer in the click handler.
     */
    lateinit var userViewModel: UserViewModel
    /**
     * One loading dialog instance, created in onCreate and reused on every tap of the change
     * button.
     */
    lateinit var lf: LoadingFragment
     /**
      * These four values are filled once in onCreate from "LoginPreferences", with "" as the
      * default for a missing key, so the !! unwraps in the click handler see an empty string
      * rather than null in that case.
      */
     var cusId: String? = ""
     var email: String? = ""
     var agentCode: String? = ""
     var userID: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        // The grey status bar is applied only on exactly API 21, not on later versions.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            this.window.statusBarColor = ContextCompat.getColor(this, R.color.md_grey_400)
        }
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        val toolbarTitle = toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        val backButton = toolbar.findViewById<View>(R.id.ic_back_placeholder) as ImageView

        toolbarTitle.text = " CHANGE PASSWORD"
        lf = LoadingFragment()
        val sharedPref = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE)
        email = sharedPref.getString("Email", "")
        cusId = sharedPref.getString("CustomerID", "")
        agentCode = sharedPref.getString("API_AGENT_CODE", "")
        userID = sharedPref.getString("API_USER_ID", "")
        backButton.setOnClickListener {
            // This calls the superclass back handling directly, so the override below is bypassed,
            // but the same transition is applied here, giving the toolbar arrow and the system
            // back the same animation.
            super.onBackPressed()
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
        }
        findViewById<MaterialButton>(R.id.btn_change).setOnClickListener {
            // Nothing is sent unless isvalid passes, and isvalid has already marked the first
            // failing field.
            if (isvalid())
            {
                lf.show(supportFragmentManager, "PAssword Changing")
                // The values are copied into locals so that the request properties and the
                // signature input use exactly the same strings.
                val agent = agentCode!!
                val user = userID!!
                val customer = cusId!!
                val mail = email!!
                val oldpass = et_old_password.getString()
                val newpass = et_new_password.getString()

                // Both passwords are encrypted before sending; the signature covers every request field
                val encryptedOldPass = AesCipher.encrypt(oldpass, "YOUR_ENCRYPTION_KEY")
                val encryptedNewPass = AesCipher.encrypt(newpass, "YOUR_ENCRYPTION_KEY")
                // The literal "p" is both the flag property and a signature input, so changing one
                // means changing the other.
                val request = SoapObject("WebServices", "EditUser")
                request.addProperty("AGENT_CODE", agent)
                request.addProperty("USER_ID", user)
                request.addProperty("flag", "p")
                request.addProperty("customerid", customer)
                request.addProperty("oldpwd", encryptedOldPass)
                request.addProperty("newpwd", encryptedNewPass)
                request.addProperty("email", mail)
                // The hash inputs follow the property order AGENT_CODE, USER_ID, flag, customerid,
                // oldpwd, newpwd, email, then the key, and reordering them changes the signature.
                request.addProperty("SIGNATURE", hashConcatenated(agent, user, "p", customer,
                    encryptedOldPass, encryptedNewPass, mail, "YOUR_SIGNATURE_KEY"))
                // The call runs on the network executor, and its outcome arrives through
                // userInfoResult, which is observed below (once: the first tap's observer takes
                // every later result too).
                AppExecutors.getInstance().networkIO.execute(ResultTask(userViewModel, request, "EditUser"))

                // The observer is bound to this activity's lifecycle, so results stop being
                // delivered once the activity is destroyed.
                if (!userViewModel.userInfoResult.hasObservers()) userViewModel.userInfoResult.observe(this@ChangePasswordActivity, Observer {

                    // A null result is ignored, and any status other than SUCCESS or FAILED leaves
                    // the dialog and screen untouched.
                    it.let {
                        if (it != null) {
                            when (it.status) {
                                Status.SUCCESS -> {
                                    lf.dismiss()
                                    val builder = AlertDialog.Builder(this@ChangePasswordActivity)
                                    // The dialog cannot be cancelled, so only its OK button closes
                                    // the activity.
                                    builder.setTitle("Success")
                                        .setMessage(it.data.toString())
                                        .setCancelable(false)
                                        .setPositiveButton(
                                            getString(R.string.ok)
                                        ) { dialog, _ ->
                                            dialog.dismiss()
                                            finish()
                                        }.show()
                                }
                                Status.FAILED -> {
                                    lf.dismiss()
                                    // The message goes through toString, so a null message is
                                    // shown as the text "null".
                                    showErrorSnackbar(
                                        changePasswordLayout,it.message.toString())
                                }
                            }
                        }
                    }

                })

                lf.dismiss()
            }
        }


    }

    /**
     * Clears all three errors, then checks the fields in order: old empty, new empty, new shorter
     * than 8, confirm empty, confirm different. Only the first failure gets an error and focus.
     * Example: old "abc" and new "short1" (6 chars) pass the first two checks, fail the length
     * check, and confirm is never examined.
     */
    private fun isvalid():Boolean {

        var isvalid = true
        et_old_password.error = null
        et_new_password.error = null
        et_confirm_password.error = null

        if (et_old_password.getString().length == 0)
        {

            et_old_password.error = getString(R.string.empty_field)
            et_old_password.requestFocus()
            isvalid = false
        }else if (et_new_password.getString().length == 0)
        {
            et_new_password.error = getString(R.string.empty_field)
            et_new_password.requestFocus()
            isvalid = false
        }else if (et_new_password.getString().length >0 && et_new_password.getString().length < 8)
        {
            et_new_password.error = getString(R.string.password_length_error)
            et_new_password.requestFocus()
            isvalid = false
        }
        else if (et_confirm_password.getString().length == 0)
        {
            et_confirm_password.error = getString(R.string.empty_field)
            et_confirm_password.requestFocus()
            isvalid = false
        }else if (et_confirm_password.getString() != et_new_password.getString()){
            et_confirm_password.error = getString(R.string.password_mismathch)
            et_confirm_password.requestFocus()
            isvalid = false
        }

        return isvalid
    }


    private fun clearErrors()
    {
    }





    /**
     * System back uses the same push_right transition as the toolbar arrow.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)

    }







}
