/*
 * Runs a version-check SOAP call in the background and posts the result to
 * VersionCheckViewModel.results. The given request is sent as a SOAP 1.1 .NET-style envelope to
 * ServiceConfig's base URL. On success, CODE, MESSAGE and MANDATORY are copied into VersionData.
 * Any thrown exception becomes a FAILED ApiResult that carries its message.
 */
package app.net.exchange

import android.util.Log
import app.common.ApiResult
import app.common.ApiResult.ResultStatus
import app.network.ServiceConfig
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import welvevik.com.BuildConfig

/**
 * @param[owner] version check view model
 * @param[request] SoapObject
 * @param[action] name of the called service method
 */
class ExchangeRequestTask(
    private val owner: VersionCheckViewModel,
    private val request: SoapObject,
    private val action: String
) : Runnable {
    override fun run() {
        val soapEnvelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        soapEnvelope.setOutputSoapObject(request)
        soapEnvelope.dotNet = true
        // No timeout is passed, so the transport's default applies, unlike the upload task.
        val androidHttpTransport = HttpTransportSE(ServiceConfig.getBaseUrl())
        androidHttpTransport.debug = true
        try {
            androidHttpTransport.call(ServiceConfig.buildMethodPath(action), soapEnvelope)
            val response = soapEnvelope.response as SoapObject
            if (BuildConfig.DEBUG) {
                Log.i(owner.tag, "onPostExecute: Exchange request ${androidHttpTransport.requestDump}")
                Log.i(owner.tag, "onPostExecute: Exchange response ${androidHttpTransport.responseDump}")
            }

            // If the reply has no CODE property, nothing is posted, and observers get no update
            // for this call.
            if (response.hasProperty("CODE")) {
                val versionData = VersionData(
                    response.getPropertySafelyAsString("CODE"),
                    response.getPropertySafelyAsString("MESSAGE"),
                    response.getPropertySafelyAsString("MANDATORY"))
                // SUCCESS here means only that a CODE came back, so the value of that code,
                // including a non-zero one, is left to whoever reads VersionData.
                owner.results.postValue(ApiResult(ResultStatus.SUCCESS, "SUCCESS", versionData))
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            owner.results.postValue(ApiResult(ResultStatus.FAILED,e.message.toString()))
        } catch (e: Exception) {
            e.printStackTrace()
            owner.results.postValue(ApiResult(ResultStatus.FAILED, e.message.toString()))
        }
    }
}
