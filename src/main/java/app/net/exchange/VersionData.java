/*
 * Plain mutable holder whose three public string fields are stored from the constructor exactly as
 * passed, nulls included.
 */
package app.net.exchange;

public final class VersionData {
    public String code;
    public String message;
    public String mandatory;

    public VersionData(String code, String message, String mandatory) {
        this.code = code;
        this.message = message;
        this.mandatory = mandatory;
    }
}
