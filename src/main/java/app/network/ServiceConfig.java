/*
 * Supplies fixed service settings: country, app code and identifier, service name, and the web
 * service URL, which a system property can override.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceConfig {
    public static final String getCountry() {
        return "PHILIPPINES";
    }

    public static final String getAppCode() {
        return "YOUR_APP_CODE";
    }

    public static final String getAppIdentifier() {
        return "YOUR_APP_ID";
    }

    public static final String getServiceName() {
        return "WebServices";
    }

    /**
     * Puts the service name in front of a method name, so "GetRates" gives "WebServices/GetRates".
     * A null method is rejected by throwing.
     */
    public static final String buildMethodPath(String method) {
        if (method != null) {
            return "WebServices/" + method;
        }
        Intrinsics.checkNotNullParameter(method, "method");
        throw null;
    }

    // The system property "welvevik.baseUrl" points the app at another server, such as the
    // stand-in back office.
    public static final String getBaseUrl() {
        return System.getProperty("welvevik.baseUrl", "https://system.moneytransfer.example/MobileAPIV3/webservice.asmx");
    }

    /**
     * Delegates to getBaseUrl, so the property override applies here too and is read again on
     * every call.
     */
    public static final String getServiceUrl() {
        return getBaseUrl();
    }

    // Every task reads getBaseUrl() when it runs, so there is nothing to switch or prepare.
    public static final void setLiveBaseUrl() {
    }

    public static final void init() {
    }

    public static final void prepare() {
    }

    public static final void setup() {
    }
}
