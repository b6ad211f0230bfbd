package app.signup.model.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.signup.model.LookUpDetail;

/**
 * The addresses found for a postal code: one row per result with its text and description; a tap
 * hands the position and the row to itemClickListener.
 */
public final class ZipCodeListAdapter extends RecyclerView.Adapter<ZipCodeListAdapter.ViewHolder> {
    public final ArrayList<LookUpDetail> list;
    public OnItemClickListener itemClickListener;

    public ZipCodeListAdapter(ArrayList<LookUpDetail> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LookUpDetail item = list.get(position);
        holder.title.setText(item.subtitle);
        holder.subtitle.setText(item.value);
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, LookUpDetail list);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;

        public ViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(android.R.id.text1);
            this.subtitle = itemView.findViewById(android.R.id.text2);
        }
    }
}
