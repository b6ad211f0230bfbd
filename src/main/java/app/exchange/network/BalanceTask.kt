/*
 * Makes one blocking SOAP call on whichever thread runs it and posts the outcome to
 * viewModel.bankResult as an ApiResult. run() wraps the request in a SOAP 1.1 envelope and sends
 * it to the base URL under the method path built from action. It then reads the status CODE from
 * the first row of the reply. The type argument picks how a "0" reply is read: "AMT" gives a list
 * of amounts, and any other value gives one currency and balance. Every outcome, thrown errors
 * included, ends in one postValue call.
 */
package app.exchange.network

import android.util.Log
import app.common.ApiResult
import app.network.ServiceConfig
import app.transaction.model.TextHolder
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import welvevik.com.BuildConfig

class BalanceTask(
    private val viewModel: ExchangeRateViewModel,
    private val request: SoapObject, private val action: String, private val type: String
) :Runnable
{

    override fun run() {
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(request)
        // dotNet makes ksoap2 encode the request in the form .NET web services expect.
        envelope.dotNet = true
        val httpTransportSE =
            HttpTransportSE(ServiceConfig.getBaseUrl())
        // debug must be on for requestDump and responseDump to hold the raw XML logged below.
        httpTransportSE.debug = true
        try {
            httpTransportSE.call(ServiceConfig.buildMethodPath(action), envelope)
            // Both casts throw if the reply is not a SoapObject or has no rows, and the generic
            // catch then posts a FAILED result.
            val response = envelope.response as SoapObject
            val firstRow = response.getProperty(0) as SoapObject
            if (BuildConfig.DEBUG) {
                Log.i(viewModel.tag, "onPostExecute: Exchange request ${httpTransportSE.requestDump}")
                Log.i(viewModel.tag, "onPostExecute: Exchange response ${httpTransportSE.responseDump}")
            }
            var bankResponse: ApiResult<Any>? = null
            val status = firstRow.getPropertySafelyAsString("CODE")
            Log.i("Status", status)
            Log.i("Object", response.toString())
            Log.i(viewModel.tag, type)
            if (type == "AMT") {
                if (status == "0") {
                    val amounts: ArrayList<CatalogueItem> = arrayListOf()
                    // The loop starts at index 0, so the row that carries CODE also becomes an
                    // item. A reply of three rows gives three items, each with an empty code and
                    // its row's AMOUNT.
                    for (i in 0 until response.propertyCount) {
                        val row = response.getProperty(i) as SoapObject
                        val amount = row.getPropertySafelyAsString("AMOUNT")
                        val item = CatalogueItem("", amount)
                        amounts.add(item)
                    }
                    val deliveryListResponse = DeliveryListResponse(amounts)
                    Log.i("benefArrayListW", amounts.toString())
                    bankResponse = ApiResult(
                        ApiResult.ResultStatus.SUCCESS,
                        "SUCCESS",
                        deliveryListResponse
                    )
                } else if (status == "4016") {
                    // Status "4016" is still reported as SUCCESS. The first row's MESSAGE becomes
                    // the message, and the reply-level MESSAGE becomes the data.
                    val message = firstRow.getPropertySafelyAsString("MESSAGE")
                    val responseMessage = response.getPropertySafelyAsString("MESSAGE")
                    bankResponse = ApiResult(ApiResult.ResultStatus.SUCCESS, message, responseMessage)
                } else {
                    val message = response.getPropertySafelyAsString("MESSAGE")
                    bankResponse = ApiResult<Any>(ApiResult.ResultStatus.FAILED, message)
                }
            } else {
                if (status == "0") {
                    // This is the same row as firstRow; its CurrencyType and AVAILABLEBALANCE
                    // become a TextHolder.
                    val balanceRow = response.getProperty(0) as SoapObject
                    val currencyType = balanceRow.getPropertySafelyAsString("CurrencyType")
                    val availableBalance = balanceRow.getPropertySafelyAsString("AVAILABLEBALANCE")

                    val balance = TextHolder(currencyType, availableBalance)
                    Log.i(viewModel.tag, balance.toString())
                    bankResponse = ApiResult(ApiResult.ResultStatus.SUCCESS, "SUCCESS", balance)
                } else {

                    // The non-AMT failure path reads the key "Message" from the reply object,
                    // while the AMT path reads "MESSAGE".
                    val message = response.getPropertySafelyAsString("Message")
                    bankResponse = ApiResult<Any>(ApiResult.ResultStatus.FAILED, message)


                }
            }
            // postValue rather than a direct set lets this Runnable run off the main thread.
            viewModel.bankResult.postValue(bankResponse)
        } catch (e: XmlPullParserException) {
            // A malformed reply lands here. This catch must stay ahead of the Exception catch, and
            // both post the same FAILED shape.
            e.printStackTrace()
            // If the exception has no message, toString on null yields the text "null", which
            // becomes the failure message.
            val message = e.message.toString()
            val bankResponse = ApiResult<Any>(ApiResult.ResultStatus.FAILED, message)
            viewModel.bankResult.postValue(bankResponse)
        } catch (e: Exception) {
            e.printStackTrace()
            val message = e.message.toString()
            val bankResponse = ApiResult<Any>(ApiResult.ResultStatus.FAILED, message)
            viewModel.bankResult.postValue(bankResponse)
        }
    }

}
