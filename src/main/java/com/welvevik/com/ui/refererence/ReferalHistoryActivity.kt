/*
 * Shows the signed-in customer's referral history. On creation it reads login values from shared
 * preferences, shows a progress dialog, and starts two view-model requests: a wallet balance
 * request and a referral list request. The balance result goes to a WalletBalanceObserver. The
 * referral result is handled inline: a non-empty BenefitList refills refList in place and notifies
 * the adapter, any other success payload shows its message in txt_null, and a failure shows a
 * snackbar. Both the system back button and the toolbar arrow leave with the same slide-out
 * animation.
 */
package com.welvevik.com.ui.refererence

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.common.ApiResult
import app.exchange.network.ExchangeRateViewModel
import app.network.showErrorSnackbar
import app.referral.model.BenefitList
import app.referral.model.ReferralItem
import app.referral.model.ReferralViewModel
import app.referral.ui.ReferalRecycleAdapter
import app.referral.ui.ReferralHistoryListener
import app.referral.ui.WalletBalanceObserver
import app.ui.progress.ProgressDialogFragment
import welvevik.com.R
import kotlinx.android.synthetic.main.activity_referal_history.*

class ReferalHistoryActivity : AppCompatActivity() {

    lateinit var referViewModel: ReferralViewModel
    lateinit var catalogueViewModel: ExchangeRateViewModel
    // Handed to the adapter at construction; it is cleared and refilled only when a success result
    // carries a BenefitList with at least one entry.
    private lateinit var refList:ArrayList<ReferralItem>
    private lateinit var refListAdapter: ReferalRecycleAdapter
    lateinit var lf: ProgressDialogFragment

    // Filled from LoginPreferences in onCreate; the requests below assert them non-null with !!.
    var agentCode:String? = ""
    var userID:String? = ""
    var currency:String? = ""

    fun findCachedView(id: Int): View? = findViewById(id)

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referal_history)
        // The status bar is tinted only on API level 21 exactly, not on later versions.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.md_grey_400)
        }
        lf = ProgressDialogFragment()
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        val titleToolbar = toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        val backArrowToolBar = toolbar.findViewById<View>(R.id.ic_back_placeholder) as ImageView
        // Shown before any request starts; only a SUCCESS or FAILED referral result dismisses it,
        // so a null result or another status leaves it on screen.
        lf.show(supportFragmentManager,"Reference History")
        referViewModel = ViewModelProvider(this).get(ReferralViewModel::class.java)
        catalogueViewModel = ViewModelProvider(this).get(ExchangeRateViewModel::class.java)

        val loginSharedPref = getSharedPreferences("LoginPreferences", MODE_PRIVATE)
        val custID = loginSharedPref.getString("CustomerID","")
        agentCode = loginSharedPref.getString("API_AGENT_CODE","")
        userID = loginSharedPref.getString("API_USER_ID","")
        currency = loginSharedPref.getString("CurrencyType","")

        titleToolbar.text = "REFERRAL HISTORY"
        balance.text = currency
        ref_info.text = String.format(
            getString(R.string.refer_history_content),
            currency
        )
        backArrowToolBar.setOnClickListener {
            // Calls the superclass directly, skipping this class's override, so the animation is
            // applied here as well.
            super.onBackPressed()
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
        }
        // Sends the "BLC" flag; the response arrives through bankResult, which is observed below.
        catalogueViewModel.requestByFlag(
            agentCode!!,
            userID!!,
            "BLC",
            custID!!
        )

        catalogueViewModel.bankResult.observe(this, WalletBalanceObserver<Any>(this))
        refList = ArrayList<ReferralItem>()
        refListAdapter = ReferalRecycleAdapter(refList)
        recycleview.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        btn_refer_a_friend.setOnClickListener {
            val intent = Intent(this, ReferalActivity::class.java)
            this.startActivity(intent)
        }
        // Sends the "prg" flag; the response arrives through referResult.
        referViewModel.requestPromotionCode(agentCode!!, userID!!, "prg", custID, "")
        referViewModel.referResult.observe(this,object:Observer<Any?>{
            override fun onChanged( result: Any?) {
                // A null result is ignored, which leaves the progress dialog showing.
                val data = result as ApiResult<*>?
                if (data == null) return
                when (data.status) {
                    ApiResult.ResultStatus.SUCCESS -> {
                        if(data.data is BenefitList){
                            val item = data.data
                            // An empty benefit list keeps the previous rows and leaves txt_null
                            // hidden.
                            if((item as BenefitList).benefits.size > 0){
                                refList.clear()
                                refList.addAll(item.benefits)
                                refListAdapter.notifyDataSetChanged()
                            }
                        }
                        else{
                         // Reached when a success payload is not a BenefitList; its message is
                         // shown in place of the list.
                         txt_null.visibility = View.VISIBLE
                         txt_null.text = data.message
                         lf.dismiss()
                        }
                        // The adapter is attached on every success, including the cases where no
                        // rows were added.
                        recycleview.adapter = refListAdapter
                        lf.dismiss()
                        // The click listener is set only after a successful result, so rows have
                        // no listener before then.
                        refListAdapter.clickListener = ReferralHistoryListener(this@ReferalHistoryActivity)
                    }
                    ApiResult.ResultStatus.FAILED ->{
                            lf.dismiss()
                            // toString turns a null message into the text "null", which the
                            // snackbar then shows.
                            val messageData = data.message.toString()
                            this@ReferalHistoryActivity.showErrorSnackbar(walletHistory, messageData)
                    }
                    else -> {}
                }
            }

        })
    }

}
