/*
 * Builds GetCatalogue SOAP requests and runs them on the shared network executor, with results
 * coming back through four single-event channels. The flag decides which worker parses the reply.
 * Some flags go to separate task classes that receive this view model and post to its channels.
 * The rest go to networkCall, which reads DATA and VALUE pairs into catalogueResult. Each
 * request's SIGNATURE is hashConcatenated over a sequence of its values ending with a key, so
 * changing which values are hashed, or their order, changes the signature sent.
 */
package app.exchange.network

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import app.network.concurrent.AppExecutors
import app.network.ServiceConfig
import app.network.hashConcatenated
import app.common.ApiResult
import app.common.SingleLiveEvent
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import welvevik.com.BuildConfig

class ExchangeRateViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Used as the log tag both here and by CatalogueRequestTask, which reads it through its view
     * model reference.
     */
    val tag = "CatlogueViewModel"

    @JvmField val catalogueResult = SingleLiveEvent<ApiResult<Any>>()
    @JvmField val bankResult = SingleLiveEvent<ApiResult<Any>>()
    /**
     * CatalogueRequestTask posts its bank lists here, reading the field afresh each time it posts.
     */
    @JvmField var deliveryResult = SingleLiveEvent<ApiResult<Any>>()
    @JvmField val countryResult = SingleLiveEvent<ApiResult<Any>>()

    // Java callers read these channels both as fields and through getters.
    fun getCatalogueResult() = catalogueResult
    fun getBankResult() = bankResult
    fun getDeliveryResult() = deliveryResult
    fun getCountryResult() = countryResult

    /**
     * Sends flag PTY with the branch code and a fixed country as the additional values and always
     * goes through networkCall, so rows arrive on catalogueResult. The signature hashes agent,
     * user, language, flag, both additional values and the customer id, then the key; the empty
     * benef_country is not included.
     */
    fun requestCatalogue(cusid:String,agentBranchCode: String) {

        ServiceConfig.getServiceName()
        val soap = SoapObject("WebServices", "GetCatalogue")

        soap.addProperty("AGENT_CODE", "YOUR_AGENT_CODE")
        soap.addProperty("USER_ID", "YOUR_USER_ID")
        soap.addProperty("Lang_Code", "en")
        soap.addProperty("Flag", "PTY")

        soap.addProperty("additional_value1", agentBranchCode)
        soap.addProperty("additional_value2", "PHILIPPINES")
        soap.addProperty("sender_sno", cusid)
        soap.addProperty("benef_country", "")
        soap.addProperty("SIGNATURE", hashConcatenated("YOUR_AGENT_CODE", "YOUR_USER_ID", "en", "PTY", agentBranchCode,"PHILIPPINES",cusid, "YOUR_SIGNATURE_KEY"))

        networkCall(soap = soap, soapAction = "GetCatalogue")
    }
    /**
     * Dispatches on flag by exact, case-sensitive match: HOW goes to ExchangeTask, wo and PC to
     * BeneficiaryListTask, AMT and BLC to BalanceTask (which also receives the flag), and anything
     * else to networkCall. For example, "how" in lower case matches none of these and falls
     * through to networkCall.
     */
    fun requestByFlag(agentcode: String, userid:String, flag: String, customerId: String) {
        val soap = SoapObject("WebServices", "GetCatalogue")

        soap.addProperty("AGENT_CODE", agentcode)
        soap.addProperty("USER_ID", userid)
        soap.addProperty("Lang_Code", "en")
        soap.addProperty("Flag", flag)

        soap.addProperty("additional_value1", "")
        soap.addProperty("additional_value2", "")
        soap.addProperty("sender_sno", customerId)
        soap.addProperty("benef_country","")
        // The signature covers agent code, user, language, flag and customer id, then the key; the
        // empty additional values and benef_country are sent but not hashed.
        soap.addProperty("SIGNATURE", hashConcatenated(agentcode,userid, "en", flag, customerId,"YOUR_SIGNATURE_KEY"))

        if (flag == "HOW") {
            AppExecutors.getInstance().networkExecutor.execute(ExchangeTask(this, soap, "GetCatalogue"))
        } else if (flag == "wo") {
            AppExecutors.getInstance().networkExecutor.execute(BeneficiaryListTask(this, soap, "GetCatalogue"))
        }else if(flag == "PC"){
            AppExecutors.getInstance().networkExecutor.execute(BeneficiaryListTask(this, soap, "GetCatalogue"))
        }else if(flag =="AMT" || flag =="BLC"){
            AppExecutors.getInstance().networkExecutor.execute(BalanceTask(this, soap, "GetCatalogue",flag))
        } else {
            networkCall(soap = soap, soapAction = "GetCatalogue")
        }
    }

    /**
     * Unlike the other builders, every value the caller supplies is both sent and hashed, in the
     * same order as the properties.
     */
    fun requestGenericCatalogue(agentcode: String, userid:String,flag:String,add1:String,add2:String,sender_sno:String,benef_country:String) {

        ServiceConfig.getServiceName()
        val soap = SoapObject("WebServices", "GetCatalogue")

        soap.addProperty("AGENT_CODE", agentcode)
        soap.addProperty("USER_ID", userid)
        soap.addProperty("Lang_Code", "en")
        soap.addProperty("Flag", flag)
        soap.addProperty("additional_value1", add1)
        soap.addProperty("additional_value2", add2)
        soap.addProperty("sender_sno", sender_sno)
        soap.addProperty("benef_country",benef_country)
        soap.addProperty("SIGNATURE", hashConcatenated(agentcode,userid, "en", flag, add1,add2,sender_sno,benef_country,"YOUR_SIGNATURE_KEY"))

        // BNK and PLOC replies are parsed as BankID and BankName rows by CatalogueRequestTask and
        // land on deliveryResult; every other flag lands on catalogueResult through networkCall.
        if (flag == "BNK" || flag == "PLOC") {
            AppExecutors.getInstance().networkExecutor.execute(CatalogueRequestTask(this, soap, "GetCatalogue"))
        }else{
            networkCall(soap = soap, soapAction = "GetCatalogue")
        }
    }

    /**
     * Returns at once; the call runs on the network executor with the same envelope setup as
     * CatalogueRequestTask, but rows are read as DATA and VALUE and results go to catalogueResult.
     */
    fun networkCall(soap: SoapObject, soapAction: String) {
        AppExecutors.getInstance().networkExecutor.execute(object : Runnable {
            override fun run() {
                val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
                envelope.setOutputSoapObject(soap)
                envelope.dotNet = true

                ServiceConfig.getBaseUrl()
                val androidHttpTransport = HttpTransportSE(ServiceConfig.getBaseUrl())
                androidHttpTransport.debug = true

                try {
                    androidHttpTransport.call(ServiceConfig.buildMethodPath(soapAction), envelope)
                    val results = envelope.response as SoapObject

                    val firstRow = results.getProperty(0) as SoapObject

                    if (BuildConfig.DEBUG) {
                        Log.i(tag, "onPostExecute: Exchange request ${androidHttpTransport.requestDump}")
                        Log.i(tag, "onPostExecute: Exchange response ${androidHttpTransport.responseDump}")
                    }

                    val status = firstRow.getPropertySafelyAsString("CODE")

                    Log.i("Status", status)
                    Log.i("Object", results.toString())

                    if (status == "0") {
                        val items = ArrayList<CatalogueItem>()

                        // All rows are converted, so the first row, which carries CODE, also
                        // becomes an item.
                        val max = results.propertyCount - 1
                        for (i in 0..max) {
                            val row = results.getProperty(i) as SoapObject
                            val data = row.getPropertySafelyAsString("DATA")
                            val value = row.getPropertySafelyAsString("VALUE")

                            val item = CatalogueItem(code = data, name = value)
                            items.add(item)
                        }
                        val itemList = DeliveryListResponse(items)
                        Log.i("benefArrayListN", items.toString())
                        catalogueResult.postValue(ApiResult(ApiResult.ResultStatus.SUCCESS, "SUCCESS", itemList))
                    } else if (status == "4016") { // EMPTY RESULT
                        catalogueResult.postValue(ApiResult(ApiResult.ResultStatus.SUCCESS, "Empty Value", results.getPropertySafelyAsString("Message")))
                    }
                    else {
                        catalogueResult.postValue(ApiResult(ApiResult.ResultStatus.FAILED, results.getPropertySafelyAsString("Message")))
                    }

                } catch (e: XmlPullParserException) {
                    e.printStackTrace()
                    catalogueResult.postValue(ApiResult(ApiResult.ResultStatus.FAILED, e.message.toString()))

                } catch (e: Exception) {
                    e.printStackTrace()
                    catalogueResult.postValue(ApiResult(ApiResult.ResultStatus.FAILED, e.message.toString()))
                }
            }
        })

    }
}
