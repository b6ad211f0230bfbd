package app.billpay.tasks;

public final class TransferInfo {
    public String title, detail;

    public TransferInfo(String title, String value, String detail) {
        this.title = title;
        this.detail = detail;
    }

    /**
     * Empty strings, not null, so callers can use the fields directly.
     */
    public TransferInfo() {
        this.title = "";
        this.detail = "";
    }
}
