/*
 * Plain mutable holder of four strings: key, title, subtitle and value.
 */
package app.signup.model;

public final class LookUpDetail {
    public String key;
    public String title;
    public String subtitle;
    public String value;

    public LookUpDetail() {
        // The no-argument constructor leaves all four fields null.
        this(null, null, null, null);
    }

    public LookUpDetail(String key, String title, String subtitle, String value) {
        this.key = key;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
    }
}
