/*
 * Fetches one transaction's details over SOAP on the calling thread and reports the outcome to a
 * view model. run wraps the caller's request in a SOAP 1.1 envelope, sends it to the configured
 * base URL under the path built from operationName, and reads the reply as a SoapObject. A CODE of
 * "0" means each detail property is copied into a TransactionDetail and posted as SUCCESS. Any
 * other code posts FAILED with the reply's MESSAGE. Exceptions are caught and posted as FAILED
 * too, so the caller learns of errors through statusLiveData rather than a thrown exception.
 */
package app.transaction.soap

import android.util.Log
import app.common.ApiResult
import app.network.ServiceConfig
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException

/**
 * A Runnable meant for a worker thread, since run blocks on network I/O; mRequest must already
 * hold the operation's name and parameters.
 */
class TransactionDetailTask(val viewModel: TransactionViewModel, val mRequest: SoapObject, val operationName:String) : Runnable {


    override fun run() {


        Log.i("TransactionViewModel"," reached ViewModel2")

        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(mRequest)
        // dotNet makes ksoap2 use its .NET-style encoding for the outgoing request.
        envelope.dotNet = true
        val mHttpTransport = HttpTransportSE(ServiceConfig.getBaseUrl())
        // With debug on, the transport keeps request and response dumps, which helps when
        // inspecting traffic.
        mHttpTransport.debug = true


        try {
            mHttpTransport.call(ServiceConfig.buildMethodPath(operationName), envelope)
            // A reply that is not a SoapObject makes this cast throw ClassCastException, which the
            // generic catch reports as FAILED.
            val response = envelope.response as SoapObject

            val status = response.getPropertySafelyAsString("CODE")

            Log.i("Status",status)

            // Only the exact string "0" counts as success; any other value, including a missing
            // CODE, takes the failure branch.
            if (status == "0")
            {
                val transStatus = response.getPropertySafelyAsString("TransStatus")
                val tranno = response.getPropertySafelyAsString("Tranno")
                val pinno = response.getPropertySafelyAsString("PINNO")
                val collectAmount = response.getPropertySafelyAsString("CollectAmount")
                val collectCCY = response.getPropertySafelyAsString("CollectCCY")
                val payoutAmount = response.getPropertySafelyAsString("PayoutAmount")
                val payoutCCY = response.getPropertySafelyAsString("PayoutCCY")
                val receiverName = response.getPropertySafelyAsString("ReceiverName")
                val receiverLastName = response.getPropertySafelyAsString("ReceiverLastName")
                val receiverCountry = response.getPropertySafelyAsString("ReceiverCountry")
                val payoutLocation = response.getPropertySafelyAsString("payout_location_name")
                val slaMessage = response.getPropertySafelyAsString("SLA_Message")
                val transactionDate = response.getPropertySafelyAsString("TransactionDate")
                val transactionStatus = response.getPropertySafelyAsString("STATUS")
                val exRate = response.getPropertySafelyAsString("ExRate")
                val paymentType = response.getPropertySafelyAsString("paymentType")
                val receiverAddress = response.getPropertySafelyAsString("ReceiverAddress")
                val rBankBranch = response.getPropertySafelyAsString("rBankBranch")
                val rBankName = response.getPropertySafelyAsString("rBankName")
                val premiumRate = response.getPropertySafelyAsString("PromotionPremiumRate")
                val fee = response.getPropertySafelyAsString("TransferFee")
                val discount = response.getPropertySafelyAsString("PromotionDiscount")
                val paidBy = response.getPropertySafelyAsString("PaidBy")
                val sendAmount = response.getPropertySafelyAsString("SendAmount")
                val paidCType = response.getPropertySafelyAsString("paidCType")
                val bankAccNumber = response.getPropertySafelyAsString("BankAccountNumber")
                val walletDiscount = response.getPropertySafelyAsString("wallet_discount")
                val deliveryAddress = response.getPropertySafelyAsString("Delivery_Address")

                // Arguments are positional strings, so their order must match the
                // TransactionDetail constructor; swapping two would mix up fields without a
                // compile error.
                val transactionDetail = TransactionDetail(transStatus,tranno,pinno,collectAmount,collectCCY,payoutAmount,payoutCCY,
                    receiverName,receiverLastName,receiverCountry,payoutLocation,slaMessage,transactionDate,transactionStatus,exRate,paymentType,
                    receiverAddress, rBankBranch, rBankName, premiumRate, fee,discount,paidBy,sendAmount,
                    paidCType, bankAccNumber, walletDiscount, deliveryAddress)


                // postValue is used because run is off the main thread; if several posts arrive
                // before the main thread handles them, observers see only the latest.
                viewModel.statusLiveData.postValue(ApiResult(ApiResult.ResultStatus.SUCCESS,"SUCCESS",transactionDetail))

            }else
            {
                // Failure results carry the server's MESSAGE text and no detail object.
                viewModel.statusLiveData.postValue(ApiResult(ApiResult.ResultStatus.FAILED,response.getPropertySafelyAsString("MESSAGE")))

            }
        }catch (exception: XmlPullParserException) {
            exception.printStackTrace()
            // If the exception has no message, toString on null yields the text "null".
            viewModel.statusLiveData.postValue(ApiResult(ApiResult.ResultStatus.FAILED,exception.message.toString()))

        } catch (exception: Exception) {
            exception.printStackTrace()
            viewModel.statusLiveData.postValue(ApiResult(ApiResult.ResultStatus.FAILED,exception.message.toString()))

        }

    }

}
