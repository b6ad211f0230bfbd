/*
 * Supplies CountryItem rows to a spinner. getView shows the selected row as countryCode with a
 * flag built from that code. getDropDownView shows "countryCode (countryName)" with a flag keyed
 * by countryCodeIso2. Both reuse a passed-in row view when there is one and load the flag with
 * Glide.
 */
package app.exchange.ui2;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.registration.country.CountryItem;

import com.bumptech.glide.Glide;

import java.util.List;

import welvevik.com.R;

public class CountryAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    /**
     * The list is held by reference and read on every call.
     */
    public List<CountryItem> countries;

    public CountryAdapter(Context context, List<CountryItem> countries) {
        this.inflater = LayoutInflater.from(context);
        this.countries = countries;
    }

    @Override
    public int getCount() {
        // A null list throws here, and an empty list gives no rows.
        return countries.size();
    }

    @Override
    public Object getItem(int i) {
        return countries.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is reused as is. Only a missing one is inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.single_item_country_default, null);
        }
        ImageView flag = view.findViewById(R.id.flagImageView);
        TextView countryNameView = view.findViewById(R.id.countryNameTextView);
        CountryItem countryItem = countries.get(position);

        // countryCode carries the country's name (see BeneficiaryListTask)
        countryNameView.setText(countryItem.countryCode);

        // The code is lower-cased and its spaces become underscores, and it is used once as the
        // folder and once in the file name. For example, "United States" gives
        // united_states/united_states_640.png.
        Uri uri = Uri.parse("https://img.freeflagicons.com/thumb/round_icon/"
                + countryItem.countryCode.toLowerCase().replace(" ", "_") + "/"
                + countryItem.countryCode.toLowerCase().replace(" ", "_") + "_640.png");

        Glide.with(view).load(uri).into(flag);

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.single_icon_list_item, parent, false);
        }
        ImageView flag = convertView.findViewById(R.id.flagImageView);
        TextView countryNameView = convertView.findViewById(R.id.countryNameTextView);
        CountryItem countryItem = countries.get(position);
        // For example, codes A and B give "A (B)".
        String name = String.format("%s (%s)", countryItem.countryCode, countryItem.countryName);
        countryNameView.setText(name);

        // countryCodeIso2 is used as given, without lower-casing.
        Uri uri = Uri.parse("https://www.countryflags.io/" + countryItem.countryCodeIso2 + "/flat/64.png");

        Glide.with(convertView).load(uri).into(flag);

        return convertView;
    }
}
