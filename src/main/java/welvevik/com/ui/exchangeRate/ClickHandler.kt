/*
 * Handles the clicks of the exchange-rate screen, picking the work by the action code given at
 * construction. Code 0 checks the KYC flag before opening SendMoneyActivity, code 1 goes back with
 * a slide transition, and code 2 asks the fee view model for the service fee on the typed amount.
 */
package welvevik.com.ui.exchangeRate

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.exchange.ui2.DismissListener
import app.exchange.ui2.FeeObserver
import com.google.android.material.textfield.TextInputEditText
import com.welvevik.com.ui.send_money.SendMoneyActivity
import welvevik.com.R

/**
 * Every branch casts target to ExchangeRateMultiCountryActivity. A code other than 0, 1 or 2
 * throws only when the view is clicked, not when the handler is built.
 */
class ClickHandler(private val action: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {

        when (action) {

            0-> {
                val activity = target as ExchangeRateMultiCountryActivity



                // This null-safe equals ignores case, so both "n" and "N" show the blocking
                // dialog. A null or any other value opens SendMoneyActivity.
                if (activity.kyc.equals("n", true)) {
                    val dialogBuilder = AlertDialog.Builder(activity)
                    dialogBuilder.setTitle("Important!!")
                    dialogBuilder.setMessage("We need to verify your details before you can start sending money. You may contact our Customer Services for help.")
                    dialogBuilder.setCancelable(false)
                    dialogBuilder.setPositiveButton(
                        activity.getString(R.string.ok),
                        DismissListener.INSTANCE
                    )
                    dialogBuilder.show()
                }else{
                    val sendMoneyIntent = Intent(activity, SendMoneyActivity::class.java)
                    activity.startActivity(sendMoneyIntent)
                }

            }

            1-> {
                val activity = target as ExchangeRateMultiCountryActivity
                ExchangeRateMultiCountryActivity.dispatchBackPress(activity)
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            }

            2 -> {
                val activity = target as ExchangeRateMultiCountryActivity

                val amountField = activity.findViewById<TextInputEditText>(R.id.amt_to_sent)

                // The amount has to be stored first, because loadServiceFee below reads
                // activity.amount.
                activity.amount = amountField!!.text.toString()

                activity.lf.show(activity.supportFragmentManager, "ExchangeActivity")
                activity.servicefeeViewModel!!.loadServiceFee(
                    activity.agentBranchCode,activity.amount,activity.paymentType,activity.paymentMethodID,activity.flag)

                // The observer is bound to the activity's lifecycle and receives values posted to
                // feeResult.
                activity.servicefeeViewModel!!
                    .feeResult
                    .observe(activity, FeeObserver(activity))
                activity.lf.dismiss()
            }

            else -> throw NullPointerException()
        }
    }


}
