/*
 * Reacts to ConfirmationFragment's ApiResult updates. A SUCCESS whose data is a TransferInfo opens
 * PaymentSuccessActivity and passes it the receiver name, the reference number, the pin, the total
 * payout and the currency. It then dismisses fragment.lf and finishes the host activity. A FAILED
 * result shows a non-cancellable alert with the result message, and null results or other statuses
 * are ignored.
 */
package app.sendmoney.confirm

import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.billpay.tasks.TransferInfo
import app.common.ApiResult
import com.welvevik.com.ui.send_money.PaymentSuccessActivity
import welvevik.com.R

class ConfirmationObserver<T>(val fragment: ConfirmationFragment) : Observer<ApiResult<T>> {

    override fun onChanged(resultModel: ApiResult<T>?) {
        // Returning early on a null result or null status also lets the when below use resultModel
        // without null checks.
        if (resultModel?.status == null) return
        when (resultModel.status) {

            ApiResult.ResultStatus.SUCCESS -> {
                val result = resultModel.data
                if (result != null) {
                    // T is erased at runtime, so the data must be type-checked, and SUCCESS data
                    // of any other type does nothing.
                    if (result is TransferInfo) {
                        Log.i("ConfirmationFragment", result.toString())
                        val resultPin: String
                        val resultReferenceNo: String
                        // The pinNo field is passed on as the pin and the tranno as the reference
                        // number.
                        resultPin = result.pinNo
                        resultReferenceNo = result.tranno
                        Log.i("ConfirmationFragment", result.toString())
                        // The context!! call throws if the fragment is no longer attached when the
                        // result arrives.
                        val intent =
                            Intent(fragment.context!!, PaymentSuccessActivity::class.java)
                        intent.putExtra(
                            "ReceiverName",
                            fragment.sendmoneyViewModel.form.receiverName
                        )
                        intent.putExtra("Tranno", resultReferenceNo)
                        intent.putExtra("Pinno", resultPin)
                        // totalPayoutAmount and currency must already be set on the fragment, or
                        // these !! calls throw.
                        intent.putExtra("TotalPay", fragment.totalPayoutAmount!!)
                        intent.putExtra("SenderCountryCurrency", fragment.currency!!)
                        // The loading dialog is dismissed before navigating, and finishing the
                        // activity keeps the confirmation screen off the back stack.
                        fragment.lf.dismiss()
                        fragment.startActivity(intent)
                        fragment.activity!!.finish()
                    }
                }

            }
            ApiResult.ResultStatus.FAILED -> {
                val builder = AlertDialog.Builder(fragment.context!!)
                builder.setTitle("Alert!!")
                builder.setMessage(resultModel.message)
                // Back presses and outside taps cannot close the alert, so only the OK button
                // does.
                builder.setCancelable(false)
                builder.setPositiveButton(
                    fragment.getString(R.string.ok),
                    DialogDismissListener(this@ConfirmationObserver, resultModel)
                )
                val dialog = builder.create()
                dialog.show()
            }
            else -> {
            }
        }


    }

}
