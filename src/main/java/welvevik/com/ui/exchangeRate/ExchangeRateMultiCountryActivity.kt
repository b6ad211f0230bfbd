/*
 * Runs a rate-check screen that turns a sent amount into a received amount and back again. Startup
 * requests the country list, and the observers fill the spinners from the results. Picking a
 * country sets the branch code and loads its catalogue. Picking a payment method resets the sent
 * amount to 100 and requests the exchange rate. Two focus-gated text watchers keep the sent and
 * received fields in step through dissociateAmounts and associateAmounts with rate. The public
 * vars are the state shared with ClickHandler and the observers. The calculate button hands off to
 * ClickHandler, which requests the service fee from them.
 */
package welvevik.com.ui.exchangeRate

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.exchange.model.ExchangeRateViewModel
import app.exchange.model.ServiceFeeViewModel
import app.exchange.network.ExchangeRateViewModel as CatlogueViewModel
import app.exchange.network.ExchangeDeliveryData
import app.exchange.network.ServiceChargeDataModel
import app.exchange.ui2.BenefitListObserver
import app.exchange.ui2.CountryListObserver
import app.exchange.ui2.FeeObserver
import app.exchange.ui2.PaymentMethodObserver
import app.exchange.ui2.RateObserver
import app.network.ServiceConfig
import app.network.associateAmounts
import app.network.dissociateAmounts
import app.network.parseFloatOrZero
import app.network.showNoConnectionDialog
import app.registration.country.CountryItem as SenderCountryResponse
import app.ui.progress.LoadingFragment
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import welvevik.com.R
import kotlinx.android.synthetic.main.activity_exchange_rate_multicountry.*

class ExchangeRateMultiCountryActivity : AppCompatActivity() {

    // All four lateinit properties are assigned in onCreate before any listener can read them.
    lateinit var exchangeViewModel: ExchangeRateViewModel
    lateinit var servicefeeViewModel: ServiceFeeViewModel
    lateinit var lf : LoadingFragment
    lateinit var catalogueViewModel: CatlogueViewModel

    lateinit var   delivery_spin: Spinner
    lateinit var   payment_type_spin: Spinner
    lateinit var   country_type_spin: Spinner
    // This is read once, when the activity object is constructed.
    var payoutCountry: String = ServiceConfig.getCountry()
    // These defaults go out with the first requests. The country spinner replaces agentBranchCode,
    // the payment spinner replaces paymentMethodID, the delivery spinner replaces paymentType, and
    // the calculate click replaces amount.
    var agentBranchCode: String = "10000972"
    var customerSno: String = "1"
    var amount: String = "100"
    // This value is passed unchanged to every loadExchangeRate call.
    val calcBy: String = "c"
    var paymentMethodID: String = "onlinebank"
    var paymentType: String = "Cash Pay"
    var agentCode: String? = "KBNAND2"
    val userID: String? = "KabMoApAndV2"
    // This value is passed to loadServiceFee on each calculate click.
    var flag = "s"
    // Both amount watchers use this as the conversion rate. Nothing in this class assigns it.
    var rate = ""
    // This holds the "From" extra and is null when the launching intent did not supply it.
    var outFlag: String? = ""
    var kyc: String? = ""
    // These flags make each field add its TextWatcher once, on its first focus. Without them,
    // every later focus would add another watcher, and each edit would convert several times.
    var sentWatched = false
    var receiveWatched = false

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility", "ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exchange_rate_multicountry)

        // The comparison is ==, so only devices on exactly API 21 get this status bar colour.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.md_grey_400)
        }
        lateinit var toolbarTitle: TextView
        val icBackPlaceholder: ImageView

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title)
        icBackPlaceholder = toolbar.findViewById(R.id.ic_back_placeholder)
        toolbarTitle.text = "CHECK RATES"
        outFlag = intent.getStringExtra("From")
        lf = LoadingFragment()
        showNoConnectionDialog()
        val sharedPref: SharedPreferences =
            this.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE)
        // A missing key reads as "", which leaves the send button visible.
        kyc = sharedPref.getString("KYC_Completed", "")

        // This check is null-safe and case-sensitive. A null kyc shows the button, and only a
        // lowercase "n" hides it.
        if(kyc.equals("n")){
            btn_sendMoney.setVisibility(View.GONE)
        }else{
            btn_sendMoney.setVisibility(View.VISIBLE)
        }


        btn_sendMoney.setOnClickListener(ClickHandler(0, this))


        // ViewModelProvider(this) scopes each view model to this activity, so the same instances
        // come back after a configuration change.
        exchangeViewModel = ViewModelProvider(this).get(ExchangeRateViewModel::class.java)
        catalogueViewModel = ViewModelProvider(this).get(CatlogueViewModel::class.java)
        servicefeeViewModel = ViewModelProvider(this).get(ServiceFeeViewModel::class.java)
        // The loading fragment is shown before the country request. It is dismissed in the country
        // and payment spinner handlers.
        lf.show(supportFragmentManager, "ExchangeActivity")
        // The !! calls cannot fail here, because agentCode and userID start as non-null literals
        // and nothing in this class reassigns agentCode.
        catalogueViewModel.requestByFlag(
            agentCode!!,
            userID!!,
            "wo",""
        )
        catalogueViewModel.countryResult.observe(this, CountryListObserver(this))

        // The payment-method spinner is spinner_payment, and the delivery spinner is
        // spinner_payment1.
        payment_type_spin = findViewById(R.id.spinner_payment)
        delivery_spin = findViewById(R.id.spinner_payment1)
        country_type_spin = findViewById(R.id.spinner_country)



        // The watcher is registered the first time the field gains focus, and only then.
        findViewById<TextInputEditText>(R.id.amt_to_sent).setOnFocusChangeListener(object :
            View.OnFocusChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                // Losing focus does nothing. Only focus gain adds the watcher.
                if (!hasFocus)
                    return
                else {
                    findViewById<TextView>(R.id.amt_to_receive).clearFocus()
                    findViewById<TextInputEditText>(R.id.amt_to_sent)
                        .setSelection(findViewById<TextInputEditText>(R.id.amt_to_sent).text!!.length)
                    // The flag is set after the watcher is added, at the end of this branch. That
                    // makes the first focus the only one that adds it.
                    if (!sentWatched) findViewById<TextInputEditText>(R.id.amt_to_sent)
                        .addTextChangedListener(object : TextWatcher {
                            override fun afterTextChanged(s: Editable) {
                                // Drop a leading zero; an emptied field falls back to "0"
                                if (s.toString().trim { it <= ' ' }.length > 1 && s.toString()
                                        .substring(0, 1).startsWith("0") && s[1].isDigit()
                                ) {
                                    // Only the zero before another digit goes: "05" becomes "5",
                                    // "007" becomes "7" through re-entry, and "0.5" stays.
                                    findViewById<TextInputEditText>(R.id.amt_to_sent).text!!
                                        .delete(0, 1)
                                }

                                // setText("0") runs this watcher again. The new text has length 1,
                                // so the leading-zero rule is skipped and the re-entry stops
                                // there.
                                if (findViewById<TextInputEditText>(R.id.amt_to_sent).getText()!!.length == 0)
                                    findViewById<TextInputEditText>(R.id.amt_to_sent)
                                        .setText("0")
                            }

                            override fun beforeTextChanged(
                                s: CharSequence,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                                // When the current text parses above zero, the cursor is moved to
                                // the end before the edit is applied.
                                if (s.length > 0 && s.toString().parseFloatOrZero() > 0)
                                    findViewById<TextInputEditText>(R.id.amt_to_sent)
                                        .setSelection(findViewById<TextInputEditText>(R.id.amt_to_sent).getText()!!.length)
                            }

                            override fun onTextChanged(
                                s: CharSequence,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {

                                // Any change, typed or set from code, hides the previous
                                // calculation result.
                                layout_calculation!!.visibility = View.GONE
                                // The focus check stops echoes between the fields. When the other
                                // field's watcher writes here, this field lacks focus, so nothing
                                // is written back.
                                if (s.length > 0 && findViewById<TextInputEditText>(R.id.amt_to_sent).hasFocus()) {
                                    findViewById<TextInputEditText>(R.id.amt_to_sent)
                                        .setSelection(findViewById<TextInputEditText>(R.id.amt_to_sent).getText()!!.length)
                                    // The format adds a leading space and rounds to two decimals
                                    // in the default locale. For example, 5.0 becomes " 5.00".
                                    val convertedAmount = String.format(" %.2f",dissociateAmounts(s.toString(), rate).parseFloatOrZero())

                                    findViewById<TextView>(R.id.amt_to_receive).setText(convertedAmount)
                                    // Writing into amt_to_receivetf runs its watcher, if one is
                                    // added, but that field is not focused, so it converts
                                    // nothing.
                                    findViewById<TextInputEditText>(R.id.amt_to_receivetf).setText(convertedAmount)
                                }
                            }
                        })
                    sentWatched = true
                }
            }
        })


        // This mirrors the sent field's handler, with associateAmounts converting in the opposite
        // direction.
        findViewById<TextInputEditText>(R.id.amt_to_receivetf).setOnFocusChangeListener(object :
            View.OnFocusChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (!hasFocus)
                    return
                else {
                    // Clearing focus on the sent field keeps its watcher from converting while
                    // this field is being edited.
                    findViewById<TextInputEditText>(R.id.amt_to_sent).clearFocus()
                    findViewById<TextInputEditText>(R.id.amt_to_receivetf)
                        .setSelection(findViewById<TextInputEditText>(R.id.amt_to_receivetf).text!!.length)
                    if (!receiveWatched) findViewById<TextInputEditText>(R.id.amt_to_receivetf)
                        .addTextChangedListener(object : TextWatcher {
                            override fun afterTextChanged(s: Editable) {
                                // Drop a leading zero; an emptied field falls back to "0"
                                if (s.toString().trim { it <= ' ' }.length > 1 && s.toString()
                                        .substring(0, 1).startsWith("0") && s[1].isDigit()
                                ) {
                                    findViewById<TextInputEditText>(R.id.amt_to_receivetf).text!!
                                        .delete(0, 1)
                                }

                                // As on the sent side, "0" has length 1, so the re-entered watcher
                                // changes nothing more.
                                if (findViewById<TextInputEditText>(R.id.amt_to_receivetf).getText()!!.length == 0)
                                    findViewById<TextInputEditText>(R.id.amt_to_receivetf)
                                        .setText("0")
                            }

                            override fun beforeTextChanged(
                                s: CharSequence,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                                if (s.length > 0 && s.toString().parseFloatOrZero() > 0)
                                    findViewById<TextInputEditText>(R.id.amt_to_receivetf)
                                        .setSelection(findViewById<TextInputEditText>(R.id.amt_to_receivetf).getText()!!.length)
                            }

                            override fun onTextChanged(
                                s: CharSequence,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {

                                // This hides the stale result on any change to the received
                                // amount.
                                layout_calculation!!.visibility = View.GONE
                                // Only typing into the focused received field runs the conversion.
                                // Text written here by the sent-field watcher does not trigger it.
                                if (s.length > 0 && findViewById<TextInputEditText>(R.id.amt_to_receivetf).hasFocus()) {
                                    findViewById<TextInputEditText>(R.id.amt_to_receivetf)
                                        .setSelection(findViewById<TextInputEditText>(R.id.amt_to_receivetf).getText()!!.length)

                                    val convertedAmount = String.format(" %.2f",associateAmounts(s.toString(), rate).parseFloatOrZero())
                                    // The label gets the received text as typed, not a formatted
                                    // copy.
                                    findViewById<TextView>(R.id.amt_to_receive).setText(findViewById<TextInputEditText>(R.id.amt_to_receivetf).editableText.toString())

                                    // The sent field's afterTextChanged does not strip the leading
                                    // space. For " 12.00", the first character is a space, not
                                    // "0", so no character is deleted.
                                    findViewById<TextInputEditText>(R.id.amt_to_sent).setText(convertedAmount)
                                }
                            }
                        })
                    receiveWatched = true
                }
            }
        })

        // The back icon uses the same path as the system back button, ClickHandler 1.
        icBackPlaceholder.setOnClickListener(ClickHandler(1, this))

        // Glide loads a fixed remote flag image into img_country1, whatever country is selected.
        Glide.with(this)
            .load(Uri.parse("https://img.freeflagicons.com/thumb/round_icon/philippines/philippines_640.png"))
            .into(findViewById<ImageView>(R.id.img_country1))

        payment_type_spin.onItemSelectedListener = object : OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                layout_calculation!!.visibility = View.GONE
                // The cast requires the spinner's adapter to hold ServiceChargeDataModel items. If
                // paymentMethodId is null, the !! below throws.
                val paymentMethod = payment_type_spin.getItemAtPosition(position) as ServiceChargeDataModel

                paymentMethodID = paymentMethod.paymentMethodId!!

                // Focus is cleared first, so setting "100" fails the watcher's focus check and
                // does not convert. The rate request then reads "100" back from the field.
                findViewById<TextInputEditText>(R.id.amt_to_sent).clearFocus()
                findViewById<TextInputEditText>(R.id.amt_to_sent).setText("100")

                exchangeViewModel.loadExchangeRate(
                    agentCode!!,
                    userID!!,
                    agentBranchCode,
                    findViewById<TextInputEditText>(R.id.amt_to_sent)!!.text.toString(),
                    paymentType, calcBy, paymentMethodID,customerSno
                )

                // The hasObservers check adds RateObserver only once, although a rate is requested
                // on every selection.
                if (!exchangeViewModel.rateResult.hasObservers()) exchangeViewModel.rateResult.observe(
                    this@ExchangeRateMultiCountryActivity,
                    RateObserver(this@ExchangeRateMultiCountryActivity)
                )
                lf.dismiss()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
        // Choosing a country sets the branch code. It then loads that country's catalogue, which
        // feeds the delivery and payment spinners through the observers.
        country_type_spin.onItemSelectedListener = object : OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                layout_calculation!!.visibility = View.GONE
                // The adapter must hold CountryItem entries, and a null branchCode throws at the
                // !! below.
                val country = country_type_spin.getItemAtPosition(position) as SenderCountryResponse
                agentBranchCode = country.branchCode!!
                catalogueViewModel.requestCatalogue(customerSno,agentBranchCode)
                // Each result gets its observer only on the first selection. Later selections
                // reuse it.
                if (!catalogueViewModel.catalogueResult.hasObservers()) catalogueViewModel.catalogueResult.observe(this@ExchangeRateMultiCountryActivity, BenefitListObserver(this@ExchangeRateMultiCountryActivity))
                if (!servicefeeViewModel.paymentTypeResult.hasObservers()) servicefeeViewModel.paymentTypeResult.observe(this@ExchangeRateMultiCountryActivity, PaymentMethodObserver(this@ExchangeRateMultiCountryActivity))
                lf.dismiss()

            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
        delivery_spin.onItemSelectedListener = object : OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                layout_calculation!!.visibility = View.GONE
                val delivery = delivery_spin.getItemAtPosition(position) as ExchangeDeliveryData
                // A null deliveryType throws here and leaves paymentType as it was.
                paymentType = delivery.deliveryType!!

            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // This fallback differs from the initial "Cash Pay".
                paymentType = "Bank Transfer"

            }
        }


        // The result layout starts hidden. Every amount or spinner change hides it again.
        layout_calculation!!.visibility = View.GONE


        // The calculate click stores the typed amount and requests the service fee through
        // ClickHandler 2.
        findViewById<MaterialButton>(R.id.btn_calculate).setOnClickListener(ClickHandler(2, this))


    }


    /** Finds a view of this screen for the Java observers. */
    fun findCachedView(id: Int): View? = findViewById(id)

    companion object {

        // Runs the activity's default back navigation
        @JvmStatic
        fun dispatchBackPress(activity: ExchangeRateMultiCountryActivity) {
            // With no enabled callbacks, the dispatcher falls back to the framework's default back
            // handling, not to this class's onBackPressed override, so the two do not call each
            // other.
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }


    // The system back button and the toolbar icon both go through the dispatcher and then apply
    // the same slide-out transition.
    override fun onBackPressed() {
        dispatchBackPress(this@ExchangeRateMultiCountryActivity)
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

}
