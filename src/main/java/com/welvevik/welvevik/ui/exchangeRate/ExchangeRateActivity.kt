/*
 * Runs the rate-check screen: it reads the login preferences, asks three view models for the
 * exchange rate, the delivery catalogue and the service fee, and hands each result to an observer
 * that is given this activity. The two amount fields convert into each other through the shared
 * rate field, and only the field that has focus drives the other. The two spinners write
 * paymentMethodID and paymentType, and the calculate button sends those values, together with the
 * sent amount, to the fee request.
 */
package com.welvevik.welvevik.ui.exchangeRate

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import app.network.associateAmounts as divideAmounts
import app.network.dissociateAmounts as multiplyAmounts
import app.network.parseFloatOrZero
import app.network.showNoConnectionDialog

import com.bumptech.glide.Glide
import app.exchange.model.ExchangeRateViewModel
import app.exchange.model.ServiceFeeViewModel
import com.welvevik.com.ui.send_money.SendMoneyActivity
import app.ui.progress.LoadingFragment
import app.exchange.network.ExchangeRateViewModel as CatlogueViewModel
import app.exchange.adapter.CalculationStateObserver
import app.exchange.adapter.DeliveryObserver
import app.exchange.adapter.RateObserver
import app.exchange.network.ExchangeDeliveryData
import app.exchange.network.ServiceChargeDataModel

import welvevik.com.R
import kotlinx.android.synthetic.main.activity_exchange_rate.*

import java.util.Locale

class ExchangeRateActivity : AppCompatActivity(){
    lateinit var exchangeViewModel: ExchangeRateViewModel
    lateinit var servicefeeViewModel: ServiceFeeViewModel
    lateinit var lf: LoadingFragment
    lateinit var payment_type_spin: Spinner
    lateinit var delivery_spin: Spinner
    lateinit var catalogueViewModel: CatlogueViewModel
    val agentCode: String? = "KBNAND2"
    var agentBranchCode:String = ""
    var senderCountry = "10000972"
    val userID: String? = "KabMoApAndV2"
    var customerSno = "1"
    /**
     * Starts at "100" so that the first rate request in onCreate has an amount before the user
     * types anything; the calculate button replaces it with the sent field's text.
     */
    var amount = "100"
    val calcBy = "c"
    var paymentMethodID = "onlinebank"
    var paymentType = "Cash Pay"
    var flag = "s"
    /**
     * Empty until something assigns it; both text watchers read it on each keystroke to convert
     * one amount into the other.
     */
    var rate = ""
    var kyc: String? = ""
    var outFlag:String? = ""
    /**
     * Set once the send field's text watcher has been added, so that later focus gains do not
     * stack a second watcher that would run every conversion twice.
     */
    var sentWatched = false
    var receiveWatched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exchange_rate)

        // Colours the status bar only on API level 21 exactly; every other version keeps the
        // theme's colour.
        if ((Build.VERSION.SDK_INT === Build.VERSION_CODES.LOLLIPOP)) {
            window.statusBarColor =
                ContextCompat.getColor(
                    this,
                    R.color.md_grey_400
                )
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val back_icon: ImageView = toolbar.findViewById(R.id.ic_back_placeholder)
        toolbarTitle.text = "CHECK RATES"
        // Intent
        outFlag = intent.getStringExtra("From")

        lf = LoadingFragment()
        showNoConnectionDialog()

        // SHARED PREFERENCES
        val sharedPreferences = getSharedPreferences("LoginPreferences", MODE_PRIVATE)

        kyc = sharedPreferences.getString("KYC_Completed","")
        // Falls back to "10000972" when no branch code is stored; the result is used by the rate,
        // catalogue and fee requests.
        agentBranchCode = sharedPreferences.getString("Agent_branch_code", "10000972").toString()
        var sender_Country = sharedPreferences.getString("SenderCountry","aa").toString()

        // Lower-cases the stored country and replaces spaces with underscores, so "New Zealand"
        // becomes "new_zealand"; the result is used as both path segments of the sender flag
        // image.
        val storeCountry = sender_Country.toLowerCase(Locale.ROOT)
        senderCountry = storeCountry.replace(" ","_")

        // The send button is shown only when the stored value is exactly "y", while its click
        // handler below compares without regard to case.
        if(kyc.equals("y")){
            btn_sendMoney.visibility = View.VISIBLE
        } else {
            btn_sendMoney.visibility = View.GONE
        }

        btn_sendMoney.setOnClickListener(View.OnClickListener {
            if(kyc.equals("y", true)){
                startActivity(Intent(this, SendMoneyActivity::class.java))
            }else{

                val builder = AlertDialog.Builder(this)
                builder.apply {
                    setTitle("Important!!")
                    setMessage("We need to verify your details before you can start sending money. You may contact our Customer Services for help.")
                    setCancelable(false)
                    setPositiveButton(getString(R.string.ok)){
                            dialog, which ->
                        dialog.dismiss()
                    }
                }.create().show()
            }
        })

        // VIEWMODEL
        exchangeViewModel = ViewModelProviders.of(this).get(
            ExchangeRateViewModel::class.java
        )
        catalogueViewModel = ViewModelProviders.of(this).get(CatlogueViewModel::class.java)
        servicefeeViewModel = ViewModelProviders.of(this).get(
            ServiceFeeViewModel::class.java
        )

        // LAUNCH DIALOG
        lf.show(supportFragmentManager, "ExchangeActivity")
        // PASS VALUE AND PARAMETER TO VIEWMODEL
         exchangeViewModel.loadExchangeRate(agentCode!!, userID!!,agentBranchCode,amount, paymentType, calcBy, paymentMethodID, customerSno)
        // OBSERVE CHANGE FROM VIEW MODEL
        exchangeViewModel.rateResult.observe(this, RateObserver(this))
         lf.dismiss()

        // LAUNCH DELIVERY METHOD DROP DOWN
        catalogueViewModel.requestCatalogue(customerSno, agentBranchCode)
        catalogueViewModel.catalogueResult.observe(this,DeliveryObserver(this))
        lf.dismiss()
        delivery_spin = findViewById(R.id.spinner_payment1)
        payment_type_spin =  findViewById(R.id.spinner_payment)
        // APPLY USER INPUT

        amt_to_sent.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    amt_to_receive.clearFocus()
                    // Puts the cursor at the end of the text whenever the field gains focus.
                    amt_to_sent.setSelection(amt_to_sent!!.text!!.length)
                    // The focus listener runs on every focus gain, so sentWatched limits this to a
                    // single watcher for the life of the activity.
                    if (!sentWatched) amt_to_sent.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                            if (s.isNotEmpty() && s.toString().parseFloatOrZero()>0) {
                                amt_to_sent.setSelection(amt_to_sent!!.text!!.length)
                            }
                        }

                        override fun afterTextChanged(s: Editable) {
                            val str = s.toString()
                            // If the trimmed text starts with '0' before another digit, that zero is
                            // deleted. For example, typing 7 after the default "0" gives "07",
                            // which becomes "7"; "0.5" stays as typed.
                            if(str.trim().length>1){
                                if(s.toString().substring(0,1).startsWith("0") && str[1].isDigit()){
                                    amt_to_sent.text!!.delete(0,1)
                                }
                            }

                            if(amt_to_sent.text!!.length==0){
                                amt_to_sent.setText("0")
                            }
                        }

                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                            // Hides the calculation area on every edit so that a result computed
                            // for older inputs is not left on screen.
                            layout_calculation.visibility=View.GONE
                            if ((s.isNotEmpty())) {
                                // Setting the receive field's text fires that field's own watcher,
                                // but that watcher acts only when its field has focus, so the two
                                // fields do not update each other in a loop.
                                if(amt_to_sent.hasFocus()){
                                    amt_to_sent.setSelection(amt_to_sent!!.text!!.length)
                                    // The result is formatted with two decimals and a leading
                                    // space, so 12.5 becomes " 12.50"; because of that space, the
                                    // receive field's leading-zero rule never removes its first
                                    // character.
                                    amt_to_receivetf.setText(" %.2f".format(multiplyAmounts(s.toString(),rate).parseFloatOrZero()))

                                }
                            }

                        }
                    })
                    sentWatched = true
                }
            }
        }
        amt_to_receivetf.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {

                if (hasFocus) {
                    amt_to_sent.clearFocus()
                    amt_to_receivetf.setSelection(amt_to_receivetf.text!!.length)

                    // Same one-time registration as for the send field, guarded by receiveWatched
                    // instead.
                    if (!receiveWatched) amt_to_receivetf.addTextChangedListener(object : TextWatcher {

                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                            if (s.isNotEmpty() && s.toString().parseFloatOrZero() > 0) {
                                amt_to_receivetf.setSelection(amt_to_receivetf!!.text!!.length)
                            }
                        }

                        override fun afterTextChanged(s: Editable) {
                            val str = s.toString()
                            // Applies the send field's leading-zero rule here as well: "05"
                            // becomes "5".
                            if (str.trim().length > 1) {
                                if (s.toString().substring(0, 1).startsWith("0") && str[1].isDigit()) {
                                    amt_to_receivetf.text!!.delete(0, 1)
                                }
                            }

                            // Clearing the field writes "0", which calls this method again; that
                            // text has length 1, so the recursion stops there.
                            if (amt_to_receivetf.text!!.length == 0) {
                                amt_to_receivetf.setText("0")
                            }
                        }

                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                            layout_calculation.visibility = View.GONE
                            if (s.isNotEmpty() && amt_to_receivetf.hasFocus()) {

                                amt_to_receivetf.setSelection(amt_to_receivetf!!.text!!.length)
                                // The reverse conversion uses divideAmounts with the same rate,
                                // and its result is written into the send field with the same "
                                // %.2f" format.
                                amt_to_sent.setText(" %.2f".format(divideAmounts(s.toString(),rate).parseFloatOrZero()))
                            }
                        }
                    })
                    receiveWatched = true
                }
            }
        }
        // GO BACK
        back_icon.setOnClickListener {
            // The call to super inside the lambda goes to AppCompatActivity's onBackPressed and
            // skips this class's override, so the slide-out animation is applied here as well.
            super.onBackPressed()
            overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out)
        }

        // LOAD FLAG IMAGE

        Glide.with(this)
            .load(Uri.parse("https://img.freeflagicons.com/thumb/round_icon/" + senderCountry + "/" + senderCountry + "_640.png")).into(img_country1)

        Glide.with(this)
            .load(Uri.parse("https://img.freeflagicons.com/thumb/round_icon/philippines/philippines_640.png")).into(img_country2)

        // The cast means the adapter must hold ServiceChargeDataModel items; any other type throws
        // ClassCastException, and a null paymentMethodId fails the !! check.
        payment_type_spin.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                layout_calculation.visibility = View.GONE
                Log.e("payment mode", parent.selectedItemPosition.toString())
                val item = parent.getItemAtPosition(position) as ServiceChargeDataModel
                paymentMethodID = item.paymentMethodId!!
            }
        }

        // paymentType starts as "Cash Pay" and becomes "Bank Transfer" only when the spinner
        // reports that nothing is selected.
        delivery_spin.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {
                paymentType = "Bank Transfer"
            }

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                layout_calculation.visibility = View.GONE
                // As with the payment spinner, the adapter must hold ExchangeDeliveryData items,
                // and paymentType must not be null.
                val item = parent.getItemAtPosition(position) as ExchangeDeliveryData
                paymentType = item.paymentType!!
            }
        }
        // The calculation area stays hidden until a fee calculation is requested; every input
        // change above hides it again.
        layout_calculation.visibility = View.GONE
        btn_calculate.setOnClickListener {
            // Reads the send field as displayed, so after a conversion the amount may carry the
            // leading space added by the format.
            amount = amt_to_sent.text.toString()
            // GENERATE LOADING
            lf.show(supportFragmentManager, "ExchangeActivity")
            // CALL ENDPOINT
            servicefeeViewModel.loadServiceFee(agentBranchCode,amount,paymentType,paymentMethodID,flag)
            // OBSERVE CHANGE
            servicefeeViewModel.feeResult.observe(this, CalculationStateObserver(this))
            // HIDE LOADING
            lf.dismiss()
        }
    }

    /** The loader, under the name the rate-screen observers use. */
    val loadingFragment: LoadingFragment get() = lf

    /** Finds a view of this screen for the Java observers. */
    fun findCachedView(id: Int): View? = findViewById(id)

    /**
     * Closes the screen the usual way, then replaces the default exit transition with the
     * push-right animation pair.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out)

    }

}
