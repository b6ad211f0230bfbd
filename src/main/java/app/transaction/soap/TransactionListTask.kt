/*
 * Fetches a list of transactions over SOAP and posts it, or a failure, to the view model's
 * resultLiveData. run sends the request and takes the first child of the reply as the holder of
 * CODE and MESSAGE. On CODE "0" it converts every child of the reply into a TransactionItem,
 * gathered in a TransactionListHolder. CODE "4016" is posted as SUCCESS with only a message, other
 * codes as FAILED, and any exception as FAILED with its message.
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

class TransactionListTask(
    val viewModel: TransactionViewModel,
    val request: SoapObject,
    val methodName: String
) :
    Runnable {
    override fun run() {
        //Sends the new complete request to the server
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(request)
        envelope.dotNet = true

        val url = ServiceConfig.getBaseUrl()
        val androidHttpTransport =
            HttpTransportSE(url)
        androidHttpTransport.debug = true

        val soapAction = ServiceConfig.buildMethodPath(methodName)

        try {
            androidHttpTransport.call(soapAction, envelope)

            val response = envelope.response as SoapObject
            // The status is read from the first child only. An empty reply makes getProperty(0)
            // throw, and a non-object first child fails the cast; both end in the catch blocks.
            val mainResponse = response.getProperty(0) as SoapObject

            Log.i("TransactionViewModel", "onPostExecute: Exchange request completed")

            val transactionStatus = mainResponse.getPropertySafelyAsString("CODE")
            Log.i("Status",transactionStatus)

            if (transactionStatus == "0") {

                val transactionList = ArrayList<TransactionItem>()
                // The loop walks all children of the reply starting at index 0, so the child that
                // carried CODE is also read as a transaction; a reply with three children builds
                // three items.
                for (i in 0..response.propertyCount - 1) {

                    // Every child must be a SoapObject; a single primitive child throws
                    // ClassCastException and discards the whole list in favour of a FAILED post.
                    val eachTransaction = response.getProperty(i) as SoapObject

                    val status = eachTransaction.getPropertySafelyAsString("STATUS")
                    val cid = eachTransaction.getPropertySafelyAsString("cid")
                    val transStatus = eachTransaction.getPropertySafelyAsString("TransStatus")
                    val pStatus = eachTransaction.getPropertySafelyAsString("PStatus")
                    val tranno = eachTransaction.getPropertySafelyAsString("Tranno")
                    val pinNo = eachTransaction.getPropertySafelyAsString("PINNO")
                    val date = eachTransaction.getPropertySafelyAsString("DATE")
                    val receiverName = eachTransaction.getPropertySafelyAsString("ReceiverName")
                    val receiveAmt = eachTransaction.getPropertySafelyAsString("receiveAmt")
                    val receiveCcy = eachTransaction.getPropertySafelyAsString("receiveCCY")
                    val sendAmt = eachTransaction.getPropertySafelyAsString("SendAmount")
                    val sendCcy = eachTransaction.getPropertySafelyAsString("sendCCY")
                    val paymentType = eachTransaction.getPropertySafelyAsString("paymentType")
                    val payMethod = eachTransaction.getPropertySafelyAsString("payMethod")
                    val branchCode = eachTransaction.getPropertySafelyAsString("Branch_Code")
                    val promotionDiscount = eachTransaction.getPropertySafelyAsString("PromotionDiscount")

                    // Sixteen positional string arguments, whose order must follow the
                    // TransactionItem constructor.
                    transactionList.add(TransactionItem(status, cid, transStatus, pStatus, tranno,
                        pinNo, date, receiverName, receiveAmt, receiveCcy, sendAmt, sendCcy, paymentType,
                        payMethod, branchCode,promotionDiscount)
                    )
                }

                val result = TransactionListHolder(transactionList)
                viewModel.resultLiveData.postValue(ApiResult(ApiResult.Status.SUCCESS, "SUCCESS", result))
            } else if (transactionStatus == "4016") {
                val message = mainResponse.getPropertySafelyAsString("MESSAGE")
                // Status 4016 is posted as SUCCESS carrying just MESSAGE and no
                // TransactionListHolder, so observers must handle a success without data.
                viewModel.resultLiveData.postValue(ApiResult(ApiResult.Status.SUCCESS, message))
                Log.i("latestTransresult", "Failed")
            } else {
                val message = mainResponse.getPropertySafelyAsString("MESSAGE")
                viewModel.resultLiveData.postValue(ApiResult(ApiResult.Status.FAILED, message))
                Log.i("latestTransresult", "Failed")
            }

        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            // The exception message is logged before posting; a null message appears as the text
            // "null".
            Log.i("latestTransresult", e.message.toString())
            viewModel.resultLiveData.postValue(ApiResult(ApiResult.Status.FAILED, e.message.toString()))
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("latestTransresult", e.message.toString())
            viewModel.resultLiveData.postValue(ApiResult(ApiResult.Status.FAILED, e.message.toString()))
        }

    }
}
