/*
 * Holds four text fields: label, value, code and note.
 */
package app.model;

public final class Details {
    public String label;
    public String value;
    public String code;
    public String note;

    /**
     * The no-argument constructor starts every field as an empty string rather than null.
     */
    public Details() {
        this.label = "";
        this.value = "";
        this.code = "";
        this.note = "";
    }

    public Details(String label, String value, String code, String note) {
        this.label = label;
        this.value = value;
        this.code = code;
        this.note = note;
    }
}
