package app.billpay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.beneficiary.ResponseInfo;
import app.billpay.adapter.OnItemSelectListener;

/**
 * Bottom-sheet list of the customer's beneficiaries, one name a row. Tapping a row hands its
 * position and beneficiary to listener, which the picker sets before the sheet opens.
 */
public class BeneficiarySelectAdapter extends RecyclerView.Adapter<BeneficiarySelectAdapter.ViewHolder> {
    public final ArrayList<ResponseInfo> items;
    public OnItemSelectListener listener;

    public BeneficiarySelectAdapter(ArrayList<ResponseInfo> items) {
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
        holder.name.setText(items.get(position).name);
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemSelected(adapterPosition, items.get(adapterPosition));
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
