package app.exchange.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.exchange.network.CatalogueItem;

/**
 * Bottom-sheet list of catalogue items, one name a row. Tapping a row hands its position and item
 * to itemClickListener, which each picker sets before the sheet opens.
 */
public class SingleItemAdapter extends RecyclerView.Adapter<SingleItemAdapter.ViewHolder> {

    /** Told which item was picked. */
    public interface PurposeSelectCallback {
        void onPurposeSelected(int position, CatalogueItem item);
    }

    public final ArrayList<CatalogueItem> items;
    public PurposeSelectCallback itemClickListener;

    public SingleItemAdapter(ArrayList<CatalogueItem> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CatalogueItem item = items.get(position);
        holder.name.setText(item.name);
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (itemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                itemClickListener.onPurposeSelected(adapterPosition, items.get(adapterPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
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
