package app.signup.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.common.adapter.OnListItemClickListener;
import app.exchange.network.CatalogueItem;

/**
 * The delivery methods of the send-money bottom sheet (a GetCatalogue "PTY" list): one row per
 * method showing its name; a tap hands the position and the method to clickListener.
 */
public final class DeliveryMethodListItemAdapter extends RecyclerView.Adapter<DeliveryMethodListItemAdapter.ViewHolder> {
    public final ArrayList<CatalogueItem> list;
    public OnListItemClickListener clickListener;

    public DeliveryMethodListItemAdapter(ArrayList<CatalogueItem> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(list.get(position).name);
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (clickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                clickListener.onMethodSelected(adapterPosition, list.get(adapterPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** Holds the row's name text. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}
