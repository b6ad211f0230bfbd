/*
 * Runs one SOAP 1.1 GetCatalogue call on whatever thread executes it and turns the reply into bank
 * code and name pairs, posted to the view model's deliveryResult channel. The reply's first row
 * carries CODE. Only "0" yields a success holding a list built from every row. Any other code
 * posts a failure with the reply's Message, and any thrown exception posts a failure with the
 * exception text.
 */
package app.exchange.network

import android.util.Log
import app.network.ServiceConfig
import app.common.ApiResult
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import welvevik.com.BuildConfig

class CatalogueRequestTask(private val viewModel: ExchangeRateViewModel,
                           private val request: SoapObject, private val soapAction: String) : Runnable {

    override fun run() {
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(request)
        // With dotNet set, ksoap2 writes the request parameters in the form that .NET SOAP
        // services read.
        envelope.dotNet = true

        val androidHttpTransport = HttpTransportSE(ServiceConfig.getBaseUrl())
        // debug must be on for requestDump and responseDump, logged below in debug builds, to hold
        // the raw XML.
        androidHttpTransport.debug = true

        try {
            androidHttpTransport.call(ServiceConfig.buildMethodPath(soapAction), envelope)
            val results = envelope.response as SoapObject

            val firstRow = results.getProperty(0) as SoapObject

            if (BuildConfig.DEBUG) {
                Log.i(viewModel.tag, "onPostExecute: Exchange request ${androidHttpTransport.requestDump}")
                Log.i(viewModel.tag, "onPostExecute: Exchange response ${androidHttpTransport.responseDump}")
            }

            val status = firstRow.getPropertySafelyAsString("CODE")

            Log.i("Status", status)
            Log.i("Object", results.toString())

            if (status == "0") {
                val banks = ArrayList<CatalogueItem>()

                // Every row is read as a bank, including the first one that carried CODE; with
                // three rows, max is 2 and indices 0, 1 and 2 are visited.
                val max = results.propertyCount - 1
                for (i in 0..max) {
                    val row = results.getProperty(i) as SoapObject
                    val bankId = row.getPropertySafelyAsString("BankID")
                    val bankName = row.getPropertySafelyAsString("BankName")

                    val bank = CatalogueItem(code = bankId, name = bankName)
                    banks.add(bank)

                }

                val bankList = DeliveryListResponse(banks)
                Log.i("benefArrayList", banks.toString())
                // postValue is used because this runs on a network thread, and the value reaches
                // observers on the main thread.
                viewModel.deliveryResult.postValue(ApiResult(ApiResult.ResultStatus.SUCCESS, "SUCCESS", bankList))
            } else {
                viewModel.deliveryResult.postValue(ApiResult(ApiResult.ResultStatus.FAILED, results.getPropertySafelyAsString("Message")))
            }

        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            viewModel.deliveryResult.postValue(ApiResult(ApiResult.ResultStatus.FAILED, e.message.toString()))

        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.deliveryResult.postValue(ApiResult(ApiResult.ResultStatus.FAILED, e.message.toString()))
        }
    }

}
