package app.exchange.network

import android.util.Log
import app.common.ApiResult as ApiResponse
import app.network.ServiceConfig
import app.registration.country.CountryItem
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import welvevik.com.BuildConfig

class BeneficiaryListTask(
    private val repository: ExchangeRateViewModel, private val request: SoapObject,
    private val action: String
) :Runnable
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

            if (status == "0") {
                val benefArrayList: ArrayList<CountryItem> = arrayListOf()
                for (i in 0 until response.propertyCount) {
                    val delivOp = response.getProperty(i) as SoapObject
                    val agent_branch_Code = delivOp.getPropertySafelyAsString("agent_branch_Code")
                    val country = delivOp.getPropertySafelyAsString("Country")
                    val country_Code = delivOp.getPropertySafelyAsString("Country_Code")
                    val countryCodeIso2 = delivOp.getPropertySafelyAsString("Country_Code_ISO2")
                    val mobilePlaceholder =
                        delivOp.getPropertySafelyAsString("Mobile_placeholder")
                    val deliveryListResponse =
                        CountryItem(
                            agent_branch_Code, country, country_Code, countryCodeIso2,
                            mobilePlaceholder
                        )
                    benefArrayList.add(deliveryListResponse)
                }
                val deliveryListResponse = SenderCountryList(benefArrayList)
                Log.i("benefArrayList", benefArrayList.toString())
                bankResponse = ApiResponse(
                    ApiResponse.ResultStatus.SUCCESS,
                    "SUCCESS",
                    deliveryListResponse
                )
            } else {
                val obj = response.getPropertySafelyAsString("Message")
                bankResponse = ApiResponse<Any>(ApiResponse.ResultStatus.FAILED, obj)
            }
            repository.countryResult.onResult(bankResponse)
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            val string = e.message.toString()
            val bankResponse = ApiResponse<Any>(ApiResponse.ResultStatus.FAILED, string)
            repository.countryResult.onResult(bankResponse)
        } catch (e: Exception) {
            e.printStackTrace()
            val string = e.message.toString()
            val bankResponse = ApiResponse<Any>(ApiResponse.ResultStatus.FAILED, string)
            repository.countryResult.onResult(bankResponse)
        }
    }

}
