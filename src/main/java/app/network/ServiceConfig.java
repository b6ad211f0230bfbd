package app.network;

import h.z.c.Intrinsics;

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

    public static final String buildMethodPath(String method) {
        if (method != null) {
            return "WebServices/" + method;
        }
        Intrinsics.a("method");
        throw null;
    }

    public static final String getBaseUrl() {
        return "https://system.moneytransfer.example/MobileAPIV3/webservice.asmx";
    }
}
