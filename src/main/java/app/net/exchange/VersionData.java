package app.net.exchange;

/**
 * Three mutable strings with no validation; null is accepted for each.
 */
public final class VersionData {
    public String first;
    public String second;
    public String third;

    public VersionData(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
