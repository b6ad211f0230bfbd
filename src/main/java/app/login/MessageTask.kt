/*
 * Sends a SOAP request and posts only the reply's MESSAGE text to callbacks.resultData, as SUCCESS
 * when CODE is "0" and FAILED otherwise. Envelope, transport and exception handling follow the
 * same steps as the other SOAP tasks.
 */
package app.login

import android.util.Log
import app.common.ApiResult
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import welvevik.com.BuildConfig
import app.network.ServiceConfig

class MessageTask(val callbacks:LoginViewModel,val request:SoapObject,val method:String):Runnable {
    override fun run() {
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.setOutputSoapObject(request)
        envelope.dotNet = true

        ServiceConfig.setLiveBaseUrl()
        val httpTransport = HttpTransportSE(ServiceConfig.getBaseUrl())
        httpTransport.debug = true
        try {
            // Shadows the constructor's method, so the call below gets the built SOAP action.
            val method = ServiceConfig.buildMethodPath(method)
            httpTransport.call(method, envelope)
            val response = envelope.response as SoapObject
            if (BuildConfig.DEBUG) {
                Log.i(callbacks.tag, "onPostExecute: Exchange request "+httpTransport.requestDump)
                Log.i(callbacks.tag, "onPostExecute: Exchange response "+httpTransport.responseDump)
            }
            // No CODE property means nothing is posted for this run.
            if(response.hasProperty("CODE")) {
                val code = response.getPropertyAsString("CODE")
                if (code == "0") {

                    // Unlike the failure branch, this uses getPropertyAsString, which throws when
                    // MESSAGE is missing; that exception is caught below and posted as FAILED, so
                    // a success reply without MESSAGE reports failure.
                    val message  = response.getPropertyAsString("MESSAGE")
                    Log.i(callbacks.tag, message.toString())
                    // MESSAGE goes in the third argument, where the other tasks put their parsed
                    // object.
                    callbacks.resultData.postValue(ApiResult(ApiResult.ResultStatus.SUCCESS,"SUCCESS",message))

                } else {
                    val message  = response.getPropertySafelyAsString("MESSAGE")
                    callbacks.resultData.postValue(ApiResult(ApiResult.ResultStatus.FAILED,message))
                }
            }

        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            callbacks.resultData.postValue(ApiResult(ApiResult.ResultStatus.FAILED,e.message.toString()))
        } catch (e: Exception) {
            e.printStackTrace()
            callbacks.resultData.postValue(ApiResult(ApiResult.ResultStatus.FAILED,e.message.toString()))
        }
    }
}
