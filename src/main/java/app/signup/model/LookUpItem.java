package app.signup.model;

public final class LookUpItem {
    public final String code;
    public final String name;
    public final String label;
    public final String type;
    public final String value;

    public LookUpItem() {
        // Every field starts as null.
        this(null, null, null, null, null, null);
    }

    /**
     * The arguments come as code, name, type, value, label, which is not the order the fields are
     * declared in.
     */
    public LookUpItem(String code, String name, String type, String value, String label, String extra) {
        this.code = code;
        this.name = name;
        this.type = type;
        this.value = value;
        this.label = label;
    }
}
