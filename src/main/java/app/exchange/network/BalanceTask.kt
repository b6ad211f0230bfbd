package app.exchange.network

import android.util.Log
import app.common.ApiResult as ApiResponse
import app.network.ServiceConfig
import app.transaction.model.TextHolder
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import welvevik.com.BuildConfig

class BalanceTask(
    private val repository: ExchangeRateViewModel,
    private val request: SoapObject, private val action: String, private val type: String
) :Runnable
{

    override fun run() {
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(request)
        envelope.dotNet = true
        val httpTransportSE =
            HttpTransportSE(ServiceConfig.getBaseUrl())
        httpTransportSE.debug = true
        try {
            httpTransportSE.call(ServiceConfig.buildMethodPath(action), envelope)
            val response = envelope.response as SoapObject
            val obj = response.getProperty(0) as SoapObject
            if (BuildConfig.DEBUG) {
                Log.i(repository.tag, "onPostExecute: Exchange request ${httpTransportSE.requestDump}")
                Log.i(repository.tag, "onPostExecute: Exchange response ${httpTransportSE.responseDump}")
            }
            var bankResponse: ApiResponse<Any>? = null
            val status = obj.getPropertySafelyAsString("CODE")
            Log.i("Status", status)
            Log.i("Object", response.toString())
            Log.i(repository.tag, type.toString())
            if (type == "AMT") {
                if (status == "0") {
                    val benefArrayList: ArrayList<CatalogueItem> = arrayListOf()
                    for (i in 0 until response.propertyCount) {
                        val delivOp = response.getProperty(i) as SoapObject
                        val eCPAX = ""
                        val eCHOW = delivOp.getPropertySafelyAsString("AMOUNT")
                        val deliveryListResponse = CatalogueItem(eCPAX, eCHOW)
                        benefArrayList.add(deliveryListResponse)
                    }
                    val deliveryListResponse = DeliveryListResponse(benefArrayList)
                    Log.i("benefArrayListW", benefArrayList.toString())
                    bankResponse = ApiResponse(
                        ApiResponse.ResultStatus.SUCCESS,
                        "SUCCESS",
                        deliveryListResponse
                    )
                } else if (status == "4016") {
                    val message = obj.getPropertySafelyAsString("MESSAGE")
                    val no_of_trans = response.getPropertySafelyAsString("MESSAGE")
                    bankResponse = ApiResponse(ApiResponse.ResultStatus.SUCCESS, message, no_of_trans)
                } else {
                    val obj = response.getPropertySafelyAsString("MESSAGE")
                    bankResponse = ApiResponse<Any>(ApiResponse.ResultStatus.FAILED, obj)
                }
            } else {
                if (status == "0") {
                    val delOp = response.getProperty(0) as SoapObject
                    val available_balance = delOp.getPropertySafelyAsString("CurrencyType")
                    val transaction_count = delOp.getPropertySafelyAsString("AVAILABLEBALANCE")

                    val listHolder = TextHolder(available_balance, transaction_count)
                    Log.i(repository.tag, listHolder.toString())
                    bankResponse = ApiResponse(ApiResponse.ResultStatus.SUCCESS, "SUCCESS", listHolder)
                } else {

                    val obj = response.getPropertySafelyAsString("Message")
                    bankResponse = ApiResponse<Any>(ApiResponse.ResultStatus.FAILED, obj)


                }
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
