/*
 * Sends one SOAP request and turns a reply of DATA/VALUE rows into a DeliveryListResponse posted
 * to viewModel.bankResult. The envelope is SOAP 1.1 with .NET encoding and goes to the base URL
 * under the method path built from action. The first row's CODE chooses success ("0") or failure.
 * Thrown errors also end in a FAILED post, so observers get one result per run. BalanceTask posts
 * to the same bankResult, so each result replaces whatever either task posted last.
 */
package app.exchange.network

import android.util.Log
import app.common.ApiResult
import app.network.ServiceConfig
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import welvevik.com.BuildConfig

class ExchangeTask(private val viewModel:ExchangeRateViewModel, private val request: SoapObject,
                            private val action: String) :Runnable
{

    override fun run() {

            val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
            envelope.setOutputSoapObject(request)
            envelope.dotNet = true
            ServiceConfig.getBaseUrl()
            val httpTransportSE =
            HttpTransportSE(ServiceConfig.getBaseUrl())
        // Needed so requestDump and responseDump hold the XML logged in debug builds.
        httpTransportSE.debug = true
        try {
            val methodPath = ServiceConfig.buildMethodPath(action)
            httpTransportSE.call(methodPath, envelope)
            val response = envelope.response as SoapObject
            // Either cast failing, or an empty reply, throws and is reported through the catches
            // below.
            val firstRow = response.getProperty(0) as SoapObject
            if (BuildConfig.DEBUG) {
                Log.i(viewModel.tag, "onPostExecute: Exchange request ${httpTransportSE.requestDump}")
                Log.i(viewModel.tag, "onPostExecute: Exchange response ${httpTransportSE.responseDump}")
            }
            val status = firstRow.getPropertySafelyAsString("CODE")
            Log.i("Status", status)
            Log.i("Object", response.toString())
            Log.i("Object1", firstRow.toString())
            var bankResponse: ApiResult<Any>? = null
            if (status == "0") {
                val items: ArrayList<CatalogueItem> = arrayListOf()
                // Each row's DATA becomes the item code and VALUE its name, index 0 included. Rows
                // (USD, Dollar) and (EUR, Euro) give two CatalogueItems in that order.
                for (i in 0 until response.propertyCount) {
                    val row = response.getProperty(i) as SoapObject
                    val code = row.getPropertySafelyAsString("DATA")
                    val name = row.getPropertySafelyAsString("VALUE")
                    val item = CatalogueItem(code, name)
                    items.add(item)
                }
                val deliveryListResponse = DeliveryListResponse(items)
                Log.i("benefArrayListHow", items.toString())
                Log.i("benefArrayListHow", deliveryListResponse.toString())
                bankResponse = ApiResult(
                    ApiResult.ResultStatus.SUCCESS,
                    "SUCCESS",
                    deliveryListResponse
                )
            } else {
                // The failure text is read from the reply object under "Message".
                val message = response.getPropertySafelyAsString("Message")
                bankResponse = ApiResult<Any>(ApiResult.ResultStatus.FAILED, message)
            }
            viewModel.bankResult.postValue(bankResponse)
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            // A null exception message becomes the text "null".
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
