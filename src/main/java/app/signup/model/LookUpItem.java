package app.signup.model;

public final class LookUpItem {
    public final String buildingName;
    public final String buildingNumber;
    public final String city;
    public final String addressLine1;
    public final String addressLine2;

    public LookUpItem() {
        // Every field starts as null.
        this(null, null, null, null, null, null);
    }

    /**
     * The arguments come as buildingName, buildingNumber, addressLine1, addressLine2, city, which is
     * not the order the fields are declared in.
     */
    public LookUpItem(String buildingName, String buildingNumber, String addressLine1, String addressLine2, String city, String highlight) {
        this.buildingName = buildingName;
        this.buildingNumber = buildingNumber;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.city = city;
    }
}
