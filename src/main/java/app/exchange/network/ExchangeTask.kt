package app.exchange.network

import android.util.Log
import app.common.ApiResult as ApiResponse
import app.network.ServiceConfig
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import welvevik.com.BuildConfig

class ExchangeTask(private val repository:ExchangeRateViewModel, private val request: SoapObject,
                            private val action: String) :Runnable
{

    override fun run() {

            val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
            envelope.setOutputSoapObject(request)
            envelope.dotNet = true
            ServiceConfig.getBaseUrl()
            val httpTransportSE =
            HttpTransportSE(ServiceConfig.getBaseUrl())
        httpTransportSE.debug = true
        try {
            val methodPath = ServiceConfig.buildMethodPath(action)
            httpTransportSE.call(methodPath, envelope)
            val response = envelope.response as SoapObject
            val obj = response.getProperty(0) as SoapObject
            if (BuildConfig.DEBUG) {
                Log.i(repository.tag, "onPostExecute: Exchange request ${httpTransportSE.requestDump}")
                Log.i(repository.tag, "onPostExecute: Exchange response ${httpTransportSE.responseDump}")
            }
            val status = obj.getPropertySafelyAsString("CODE")
            Log.i("Status", status)
            Log.i("Object", response.toString())
            Log.i("Object1", obj.toString())
            var bankResponse: ApiResponse<Any>? = null
            if (status == "0") {
                val benefArrayList: ArrayList<CatalogueItem> = arrayListOf()
                for (i in 0 until response.propertyCount) {
                    val delivOp = response.getProperty(i) as SoapObject
                    val code = delivOp.getPropertySafelyAsString("DATA")
                    val data = delivOp.getPropertySafelyAsString("VALUE")
                    val deliveryListResponse = CatalogueItem(code, data)
                    benefArrayList.add(deliveryListResponse)
                }
                val deliveryListResponse = DeliveryListResponse(benefArrayList)
                Log.i("benefArrayListHow", benefArrayList.toString())
                Log.i("benefArrayListHow", deliveryListResponse.toString())
                bankResponse = ApiResponse(
                    ApiResponse.ResultStatus.SUCCESS,
                    "SUCCESS",
                    deliveryListResponse
                )
            } else {
                val obj = response.getPropertySafelyAsString("Message")
                bankResponse = ApiResponse<Any>(ApiResponse.ResultStatus.FAILED, obj)
            }
            repository.bankResult.onResult(bankResponse)
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            val string = e.message.toString()
            val bankResponse = ApiResponse<Any>(ApiResponse.ResultStatus.FAILED, string)
            repository.bankResult.onResult(bankResponse)
        } catch (e: Exception) {
            e.printStackTrace()
            val string = e.message.toString()
            val bankResponse = ApiResponse<Any>(ApiResponse.ResultStatus.FAILED, string)
            repository.bankResult.onResult(bankResponse)
        }
    }

}
