/*
 * Wraps the prepared request in a SOAP 1.1 envelope, calls the service at ServiceConfig's base URL
 * and turns the answer into an ApiResult for the view model's observers. The response's first
 * property is a status object whose CODE picks the branch. "0" reads every property as a
 * transaction row, keeps the rows in the view model's repository and posts them as a
 * TransactionList. "4016" and all other codes post the server's MESSAGE, as SUCCESS and FAILED
 * respectively. Any exception during the call or the parsing is caught and posted as FAILED with
 * its message.
 */
package app.transaction.soap

import android.util.Log
import app.common.ApiResult
import app.network.ServiceConfig
import app.transaction.dao.Transaction
import app.transaction.dao.TransactionList
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException

/**
 * Runnable that performs one blocking SOAP call for operationName and posts exactly one ApiResult
 * to viewModel.resultLiveData. postValue is used so this can run off the main thread.
 */
class TransactionHistoryTask(val viewModel: TransactionViewModel, val mRequest: SoapObject, val operationName:String) : Runnable {


    override fun run() {

        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(mRequest)
        // ksoap2's .NET mode writes the request's child elements in the form ASP.NET asmx services
        // expect.
        envelope.dotNet = true
        // A new transport is made on every run, so nothing is shared between tasks.
        val mHttpTransport = HttpTransportSE(ServiceConfig.getBaseUrl())
        // With debug on, the transport keeps the request and response dumps.
        mHttpTransport.debug = true

        try {
            // Blocks until the server answers or the transport fails, so run belongs on a worker
            // thread; a network failure ends in the generic catch.
            mHttpTransport.call(ServiceConfig.buildMethodPath(operationName), envelope)
            // A non-object response throws ClassCastException here, which the generic catch below
            // reports as FAILED.
            val response = envelope.response as SoapObject
            // the first property carries the response status
            val soapResponseStatus = response.getProperty(0) as SoapObject

            // An absent CODE does not throw here, and unless the value matches one of the two
            // codes it ends in the FAILED branch.
            val status = soapResponseStatus.getPropertySafelyAsString("CODE")

            Log.i("Status",status)

            // CODE is compared as text, so "0" and "4016" must match exactly.
            if (status == "0")
            {
                val transactionArrayList : ArrayList<Transaction> = ArrayList<Transaction>()

                // The range is inclusive, so it visits every property index; a propertyCount of 3
                // gives indices 0, 1 and 2.
                for (i in 0..response.propertyCount-1){

                    // Every property is cast to SoapObject. A primitive property fails the whole
                    // call, not just that row.
                    val transDetail = response.getProperty(i) as SoapObject

                    val tranno = transDetail.getPropertySafelyAsString("Tranno")
                    val cid = transDetail.getPropertySafelyAsString("cid")
                    // This status shadows the outer CODE value inside the loop; it holds the row's
                    // own STATUS field.
                    val status = transDetail.getPropertySafelyAsString("STATUS")
                    val transStatus = transDetail.getPropertySafelyAsString("TransStatus")
                    val pStatus = transDetail.getPropertySafelyAsString("PStatus")
                    val pinNo = transDetail.getPropertySafelyAsString("PINNO")
                    val date = transDetail.getPropertySafelyAsString("DATE")
                    val receiverName = transDetail.getPropertySafelyAsString("ReceiverName")
                    val receiveAmt = transDetail.getPropertySafelyAsString("receiveAmt")
                    val receiveCCY = transDetail.getPropertySafelyAsString("receiveCCY")
                    val sendAmount = transDetail.getPropertySafelyAsString("SendAmount")
                    val sendCCY = transDetail.getPropertySafelyAsString("sendCCY")
                    val paymentType = transDetail.getPropertySafelyAsString("paymentType")
                    val payMethod = transDetail.getPropertySafelyAsString("payMethod")
                    val branchCode = transDetail.getPropertySafelyAsString("Branch_Code")
                    val promoDiscount = transDetail.getPropertySafelyAsString("PromotionDiscount")

                    // Arguments are positional and are all strings, so a swapped pair still
                    // compiles. Their order must follow the Transaction constructor's 16
                    // parameters.
                    val transaction = Transaction(tranno,cid,status,transStatus,pStatus,pinNo,date,receiverName,receiveAmt,receiveCCY,sendAmount,sendCCY,paymentType,payMethod,branchCode,promoDiscount)

                    transactionArrayList.add(transaction)
                }

                val transactionList = TransactionList(transactionArrayList)
                // The rows are kept before the post, so an observer reacting to SUCCESS finds them
                // already in the repository.
                viewModel.repository.keep(transactionArrayList)
                // The message is the fixed text SUCCESS, and the data wraps the same ArrayList
                // handed to the repository.
                viewModel.resultLiveData.postValue(ApiResult(ApiResult.ResultStatus.SUCCESS,"SUCCESS",transactionList))

            }else if (status == "4016"){
                // Code 4016 is posted as SUCCESS carrying only the server MESSAGE and no
                // TransactionList, so observers must handle SUCCESS without data.
                viewModel.resultLiveData.postValue(ApiResult(ApiResult.ResultStatus.SUCCESS,soapResponseStatus.getPropertySafelyAsString("MESSAGE")))

            }else
            {
                // The status object's MESSAGE becomes the failure text; the log line only marks
                // the branch.
                viewModel.resultLiveData.postValue(ApiResult(ApiResult.ResultStatus.FAILED,soapResponseStatus.getPropertySafelyAsString("MESSAGE")))
                Log.i("TransactionViewModel","Failed")
            }

        } catch (exception: XmlPullParserException) {
            exception.printStackTrace()
            // A null exception message becomes the literal text "null" through toString().
            viewModel.resultLiveData.postValue(ApiResult(ApiResult.ResultStatus.FAILED,exception.message.toString()))
        } catch (exception: Exception) {
            // Catching Exception covers the ClassCastException from the casts as well as transport
            // I/O errors, so an Exception never escapes run and the observers still get one
            // result.
            exception.printStackTrace()
            viewModel.resultLiveData.postValue(ApiResult(ApiResult.ResultStatus.FAILED,exception.message.toString()))
        }


    }

}
