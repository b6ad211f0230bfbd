package app.transaction.model;

public final class TextHolder {

    public String textStr;

    public TextHolder() {
        // Starts as an empty string rather than null.
        this.textStr = "";
    }

    // the first argument is not used
    public TextHolder(String currency, String textStr) {
        this.textStr = textStr;
    }
}
