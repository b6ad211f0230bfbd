/*
 * Fetches a country list over SOAP and posts it to viewModel.countryResult as an ApiResult. The
 * request is sent in a SOAP 1.1 envelope to the base URL with the method path built from action.
 * The reply's first row supplies the CODE that decides success. On "0", every row becomes a
 * CountryItem gathered into a SenderCountryList. Otherwise, or on any thrown error, a FAILED
 * result carrying a message is posted instead.
 */
package app.exchange.network

import android.util.Log
import app.common.ApiResult
import app.network.ServiceConfig
import app.registration.country.CountryItem
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import welvevik.com.BuildConfig

class BeneficiaryListTask(
    private val viewModel: ExchangeRateViewModel, private val request: SoapObject,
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
        // Keeps the raw request and response XML so the dumps can be logged under
        // BuildConfig.DEBUG.
        httpTransportSE.debug = true
        try {
            httpTransportSE.call(ServiceConfig.buildMethodPath(action), envelope)
            val response = envelope.response as SoapObject
            // getProperty(0) throws on an empty reply and the cast throws on a non-object row;
            // either is caught below and posted as FAILED.
            val firstRow = response.getProperty(0) as SoapObject

            if (BuildConfig.DEBUG) {
                Log.i(viewModel.tag, "onPostExecute: Exchange request ${httpTransportSE.requestDump}")
                Log.i(viewModel.tag, "onPostExecute: Exchange response ${httpTransportSE.responseDump}")
            }
            var countryResponse: ApiResult<Any>? = null
            // Only the first row's CODE is checked; later rows are taken as data without their own
            // status check.
            val status = firstRow.getPropertySafelyAsString("CODE")
            Log.i("Status", status)
            Log.i("Object", response.toString())

            if (status == "0") {
                val countries: ArrayList<CountryItem> = arrayListOf()
                // Index 0 is included, so the row that carried CODE also yields a CountryItem; a
                // reply of two rows gives a two-item list in reply order.
                for (i in 0 until response.propertyCount) {
                    val row = response.getProperty(i) as SoapObject
                    val agent_branch_Code = row.getPropertySafelyAsString("agent_branch_Code")
                    val country = row.getPropertySafelyAsString("Country")
                    val country_Code = row.getPropertySafelyAsString("Country_Code")
                    val countryCodeIso2 = row.getPropertySafelyAsString("Country_Code_ISO2")
                    val mobilePlaceholder =
                        row.getPropertySafelyAsString("Mobile_placeholder")
                    // The five String values are passed positionally, so swapping two would
                    // mislabel fields without any compile error.
                    val countryItem =
                        CountryItem(
                            agent_branch_Code, country, country_Code, countryCodeIso2,
                            mobilePlaceholder
                        )
                    countries.add(countryItem)
                }
                val countryList = SenderCountryList(countries)
                Log.i("benefArrayList", countries.toString())
                countryResponse = ApiResult(
                    ApiResult.ResultStatus.SUCCESS,
                    "SUCCESS",
                    countryList
                )
            } else {
                // On failure the message comes from the reply object itself under "Message", not
                // from the first row.
                val message = response.getPropertySafelyAsString("Message")
                countryResponse = ApiResult<Any>(ApiResult.ResultStatus.FAILED, message)
            }
            // One postValue happens per run, whether or not the list was built.
            viewModel.countryResult.postValue(countryResponse)
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            // A null exception message turns into the text "null" here.
            val message = e.message.toString()
            val countryResponse = ApiResult<Any>(ApiResult.ResultStatus.FAILED, message)
            viewModel.countryResult.postValue(countryResponse)
        } catch (e: Exception) {
            e.printStackTrace()
            val message = e.message.toString()
            val countryResponse = ApiResult<Any>(ApiResult.ResultStatus.FAILED, message)
            viewModel.countryResult.postValue(countryResponse)
        }
    }

}
