/*
 * Shows the sender-country list in single_icon_list_item rows, binds one text view per row and
 * sends taps to listener. The list is held by reference, so changes its owner makes need a notify
 * call before they show.
 */
package app.registration.country;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import welvevik.com.R;

/**
 * The sender countries to register from: one row per country showing its name; a tap hands the
 * position and the country to listener.
 */
public final class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {
    public final ArrayList<CountryItem> list;
    public OnCountrySelectedListener listener;

    public CountryAdapter(ArrayList<CountryItem> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_icon_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CountryItem item = list.get(position);
        // countryCode carries the country's name (see BeneficiaryListTask)
        holder.name.setText(item.countryCode);
        // The item is captured at bind time, while the position and listener are read at tap time.
        // The listener can therefore be set after rows are bound, and with none set a tap does
        // nothing.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCountrySelected(holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnCountrySelectedListener {
        void onCountrySelected(int position, CountryItem country);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            // Only the name view is looked up; the layout's other views stay as inflated.
            this.name = itemView.findViewById(R.id.countryNameTextView);
        }
    }
}
