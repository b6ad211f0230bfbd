/*
 * Lists referral history from a list the caller owns, using Android's two-line row: text1 shows
 * the name and text2 the rest. Each bind attaches a new ReferralClickListener built from the
 * holder and the item.
 */
package app.referral.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.referral.model.ReferralItem;

/**
 * The referral history: each row shows the referred name, then the e-mail, status and date. A
 * tap goes through ReferralClickListener to clickListener.
 */
public final class ReferalRecycleAdapter extends RecyclerView.Adapter<ReferalRecycleAdapter.ReferralItemHolder> {
    public final ArrayList<ReferralItem> list;
    public ReferralItemListener clickListener;

    public ReferalRecycleAdapter(ArrayList<ReferralItem> list) {
        this.list = list;
    }

    @Override
    public ReferralItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        // The holder keeps this adapter, so code given only the holder can reach clickListener.
        return new ReferralItemHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ReferralItemHolder holder, int position) {
        ReferralItem item = list.get(position);
        holder.name.setText(item.name);
        // The e-mail, status and date are joined with two spaces between each, for example a
        // status of "Joined" between the e-mail and the date; a null field shows as "null".
        holder.detail.setText(item.email + "  " + item.status + "  " + item.date);
        // A recycled row gets a new listener on every bind, so a tap always refers to the item now
        // shown, not one bound earlier.
        holder.itemView.setOnClickListener(new ReferralClickListener(holder, item));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface ReferralItemListener {
        void onItemClick(int pos, ReferralItem item);
    }

    public static final class ReferralItemHolder extends RecyclerView.ViewHolder {
        public final ReferalRecycleAdapter adapter;
        public final TextView name;
        public final TextView detail;

        public ReferralItemHolder(ReferalRecycleAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.name = itemView.findViewById(android.R.id.text1);
            this.detail = itemView.findViewById(android.R.id.text2);
        }
    }
}
