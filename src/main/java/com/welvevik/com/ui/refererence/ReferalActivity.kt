/*
 * Runs the refer-a-friend screen. onCreate loads the login values from the "LoginPreferences"
 * store into fields and fills the text views. The invite button checks the form with isValidated,
 * then builds a signed SOAP "Refer" request and queues it on the network executor through
 * ProfileTask. The result comes back through referViewModel.referResult to
 * ReferralSuccessObserver. The back icon and the copy-link view go through ReferalClickListener,
 * and the invite click relies on onCreate having already set the preference fields.
 */
package com.welvevik.com.ui.refererence

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ids.ViewIds
import app.network.ServiceConfig
import app.network.hashConcatenated
import app.network.concurrent.AppExecutors
import app.referral.ui.ReferralSuccessObserver
import app.referral.model.ProfileTask
import app.referral.model.ReferralViewModel
import app.common.InputValidators
import app.util.FormUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import welvevik.com.R
import org.ksoap2.serialization.SoapObject

/**
 * Screen that collects a friend's name and email and sends the referral request for the logged-in
 * customer.
 */
class ReferalActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any click can read it. ViewModelProvider scopes it to this activity.
     */
    lateinit var referViewModel: ReferralViewModel
    /**
     * These start as "" and are replaced in onCreate with the stored preference values.
     */
    var agentCode: String? = ""
    var userID: String? = ""
    var currency: String? = ""
    var referralUrl: String? = ""

    fun toSpanned(str: String): Spanned {
        // Html.fromHtml with a flags argument exists only from API 24; older releases have just
        // the one-argument form. FROM_HTML_MODE_LEGACY keeps legacy paragraph handling.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY)
        } else{
            Html.fromHtml(str)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refer_a_friend)
        // The comparison is ==, so this colour applies only on API 21 and not on later releases.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.md_grey_400)
        }

        referViewModel = ViewModelProvider(this).get(ReferralViewModel::class.java)

        // A key that is not stored yields the "" default.
        val preferences = getSharedPreferences("LoginPreferences", MODE_PRIVATE)
        val customerID = preferences.getString("CustomerID", "")
        agentCode = preferences.getString("API_AGENT_CODE", "")
        userID = preferences.getString("API_USER_ID", "")
        currency = preferences.getString("CurrencyType", "")
        referralUrl = preferences.getString("ShareableLink", "")


        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        val titleView = toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        val backButton = toolbar.findViewById<View>(R.id.ic_back_placeholder) as ImageView
        val optionOne = findViewById<TextView>(ViewIds.option_one)
        optionOne.text=toSpanned(getString(R.string.option_one))

        val optionTwo = findViewById<TextView>(ViewIds.option_two)
        optionTwo.text=toSpanned(getString(R.string.option_two))

        val shareableUrl = findViewById<TextView>(ViewIds.sharelink)
        // The copy action reads the text back from this view, so the clipboard gets exactly what
        // is shown here.
        shareableUrl.text = referralUrl
        titleView.setText("REFER A FRIEND")
        // Id 0 makes ReferalClickListener close the screen, and id 1 makes it copy the link.
        backButton.setOnClickListener(ReferalClickListener(0, this))

        findViewById<TextView>(ViewIds.linkcopy).setOnClickListener(ReferalClickListener(1, this))
        val referContent = findViewById<TextView>(ViewIds.refer_discount)

        // The stored currency fills the placeholder in the refer_content format string.
        referContent.text = String.format(getString(R.string.refer_content), currency)

        findViewById<MaterialButton>(ViewIds.btn_invite).setOnClickListener {

            // On failure isValidated has already marked the bad field, so the click just stops and
            // no request is sent.
            if(!isValidated(this))
                return@setOnClickListener

            // !! throws if the stored value is null.
            val agent = agentCode!!
            val user = userID!!
            val name = FormUtils.getText(findViewById<TextInputLayout>(ViewIds.etReferedName))
            val email = FormUtils.getText(findViewById<TextInputLayout>(ViewIds.etReferedEmail))
            val customer = customerID!!

            // Build the signed SOAP "Refer" request and run it on the background executor
            ServiceConfig.setup()
            val request = SoapObject("WebServices", "Refer")
            request.addProperty("AGENT_CODE", agent)
            request.addProperty("USER_ID", user)
            request.addProperty("Lang_Code", "en")
            request.addProperty("flag", "r")
            request.addProperty("Email", "")
            request.addProperty("ReceiverName", name)
            request.addProperty("ReceiverEmail", email)
            request.addProperty("CustomerId", customer)
            // The hash inputs repeat the property values in the same order, followed by the key.
            // "Email" is not among them. Any change to one of these properties needs the same
            // change here.
            request.addProperty("SIGNATURE", hashConcatenated(agent, user, "en", "r", name, email, customer, "YOUR_SIGNATURE_KEY"))
            // The request runs off the main thread, and its outcome reaches the view model
            // observed below.
            AppExecutors.getInstance().networkExecutor.execute(ProfileTask(referViewModel, request, "Refer"))

            // The observer is bound to this activity's lifecycle, so it stops receiving results
            // once the activity is destroyed.
            referViewModel.referResult.observe(this, ReferralSuccessObserver<Any>(this))
        }
    }

    /**
     * Looks the view up by id on every call and returns null when the layout has no such id.
     */
    fun findViewCached(id: Int): View? = findViewById(id)

    /**
     * Calls the base implementation directly, so callers skip the override below and must apply
     * any transition themselves.
     */
    fun goBack() {
        super.onBackPressed()
    }

    /**
     * Adds the slide-right animation to a system back press.
     */
    override fun onBackPressed() {
        goBack()
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    companion object {
        /**
         * Both errors are cleared first so a message from an earlier attempt does not linger.
         * Email is checked first (empty, then format) and the name after it, and only the first
         * failure is marked and focused. Example: with both fields empty, only the email field
         * shows empty_field.
         */
        fun isValidated(context: ReferalActivity): Boolean {
            context.findViewById<TextInputLayout>(ViewIds.etReferedName).error = null
            context.findViewById<TextInputLayout>(ViewIds.etReferedEmail).error = null
            val emailLayout = context.findViewById<TextInputLayout>(ViewIds.etReferedEmail)
            when {
                FormUtils.getText(emailLayout).isEmpty() -> {
                    context.findViewById<TextInputLayout>(ViewIds.etReferedEmail).error = context.getString(R.string.empty_field)
                    context.findViewById<TextInputLayout>(ViewIds.etReferedEmail).requestFocus()
                }
                // Reached only when the email is not empty.
                !InputValidators.isValidEmail(FormUtils.getText(emailLayout).toString()) -> {
                    context.findViewById<TextInputLayout>(ViewIds.etReferedEmail).error = context.getString(R.string.invalid_email)
                    context.findViewById<TextInputLayout>(ViewIds.etReferedEmail).requestFocus()
                }
                FormUtils.getText(context.findViewById<TextInputLayout>(ViewIds.etReferedName)).isEmpty() -> {
                    context.findViewById<TextInputLayout>(ViewIds.etReferedName).error = context.getString(R.string.empty_field)
                    context.findViewById<TextInputLayout>(ViewIds.etReferedName).requestFocus()
                }
                else -> return true
            }
            // Reached after any error branch. Only the else branch returns true.
            return false
        }
    }
}
