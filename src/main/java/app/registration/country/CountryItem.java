/*
 * Holds one sender country entry built from the country list response. The five-argument
 * constructor rejects a null countryCodeIso2 or mobilePlaceholder but accepts null for the other
 * three fields. The masked constructor first swaps the chosen arguments for empty strings, and the
 * no-argument one passes mask 31 (1+2+4+8+16), so every field is empty.
 */
package app.registration.country;

import kotlin.jvm.internal.Intrinsics;

public final class CountryItem {
    public final String branchCode;
    public final String countryCode;
    public final String countryName;
    public final String countryCodeIso2;
    public String mobilePlaceholder;

    public CountryItem(String branchCode, String countryCode, String countryName, String countryCodeIso2, String mobilePlaceholder) {
        if (countryCodeIso2 == null) {
            Intrinsics.checkNotNullParameter(countryCodeIso2, "Country_Code_ISO2");
            throw null;
        }
        if (mobilePlaceholder == null) {
            Intrinsics.checkNotNullParameter(mobilePlaceholder, "Mobile_placeholder");
            throw null;
        }
        this.branchCode = branchCode;
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.countryCodeIso2 = countryCodeIso2;
        this.mobilePlaceholder = mobilePlaceholder;
    }

    // Each set bit of the mask replaces the matching argument with an empty string
    public CountryItem(String branchCode, String countryCode, String countryName, String countryCodeIso2, String mobilePlaceholder, int defaults) {
        this((defaults & 1) != 0 ? "" : branchCode, (defaults & 2) != 0 ? "" : countryCode, (defaults & 4) != 0 ? "" : countryName,
                (defaults & 8) != 0 ? "" : countryCodeIso2, (defaults & 0x10) != 0 ? "" : mobilePlaceholder);
    }

    public CountryItem() {
        this(null, null, null, null, null, 31);
    }
}
