/*
 * Reacts to a country pick by copying the chosen CountryItem's branch code, country code, country
 * name and mobile placeholder into four fields of SenderCountryActivity, which it reaches through
 * the owning CountryListObserver.
 */
package app.registration.country;

import kotlin.jvm.internal.Intrinsics;

import welvevik.com.ui.registration.SenderCountryActivity;

public final class CountrySelectionListener implements CountryAdapter.OnCountrySelectedListener {

        public final CountryListObserver owner;

        public CountrySelectionListener(CountryListObserver owner) {
            this.owner = owner;
        }

        @Override
        public void onCountrySelected(int position, CountryItem country) {
            // A null item fails the parameter check. Any null among the four values throws a
            // NullPointerException after the earlier fields were already written, leaving the
            // activity partly updated.
            if (country == null) {
                Intrinsics.checkNotNullParameter(country, "list");
                throw null;
            }
            SenderCountryActivity activity = owner.activity;
            String branchCode = country.branchCode;
            if (branchCode == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            activity.agentBranchcode = branchCode;
            String countryName = country.countryName;
            if (countryName == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            activity.countrycode = countryName;
            String countryCode = country.countryCode;
            if (countryCode == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            activity.countryname = countryCode;
            String mobilePlaceholder = country.mobilePlaceholder;
            if (mobilePlaceholder == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            activity.mobile_placeholder = mobilePlaceholder;
        }
    }
