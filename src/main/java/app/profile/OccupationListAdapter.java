package app.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.exchange.network.CatalogueItem;

/**
 * The list of a catalogue bottom sheet (occupations and other GetCatalogue lists): one row per
 * item showing its name; a tap hands the position and the item to itemClickListener.
 */
public class OccupationListAdapter extends RecyclerView.Adapter<OccupationListAdapter.ViewHolder> {
    public final ArrayList<CatalogueItem> list;
    public ItemSelectListener itemClickListener;

    public OccupationListAdapter(ArrayList<CatalogueItem> list) {
        this.list = list;
    }

    public void setOnItemClickListener(ItemSelectListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CatalogueItem item = list.get(position);
        holder.name.setText(item.name);
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface ItemSelectListener {
        void onItemSelected(int position, CatalogueItem list);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(android.R.id.text1);
        }
    }
}
