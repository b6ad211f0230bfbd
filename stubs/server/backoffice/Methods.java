package backoffice;

import java.util.Map;

/** One part of the back office: answers its SOAP methods, or null for a method it doesn't hold. */
interface Methods {
    String answer(String method, Map<String, String> request);
}
