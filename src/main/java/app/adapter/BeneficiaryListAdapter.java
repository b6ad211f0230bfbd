/*
 * Supplies the title and subtitle text to the shared TextRowAdapter, which builds the rows and
 * sends taps back through onRowClick. Row 0 ignores its item's fields and shows a fixed pair of
 * labels. The click path still passes that item on, so the listener must treat index 0 as the add
 * action.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.beneficiary.ResponseInfo;
import app.common.adapter.TextRowAdapter;

/**
 * The beneficiaries row of the home screen. Position 0 is the add-beneficiary placeholder that
 * BeneficiaryStateObserver puts first; every other row shows a beneficiary's name and country. A
 * tap hands the position and the item to clickListener.
 */
public final class BeneficiaryListAdapter extends TextRowAdapter<ResponseInfo> {
    public final ArrayList<ResponseInfo> list;
    public final Context context;
    public OnItemClickListener clickListener;

    public BeneficiaryListAdapter(ArrayList<ResponseInfo> list, FragmentActivity context) {
        super(list, true);
        this.list = list;
        this.context = context;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        Row row = super.onCreateViewHolder(parent, viewType);
        // Replaces the base row's layout params so each card is only as wide and as tall as its
        // text, instead of taking the parent's size.
        row.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    protected CharSequence title(int position, ResponseInfo item) {
        // Row 0 never reads item.name, so what the placeholder item holds does not matter for
        // display.
        return position == 0 ? "+ Add" : item.name;
    }

    @Override
    protected CharSequence subtitle(int position, ResponseInfo item) {
        return position == 0 ? "Beneficiary" : item.country;
    }

    @Override
    protected void onRowClick(int position, ResponseInfo item) {
        if (clickListener != null) {
            clickListener.onItemClick(position, item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int index, ResponseInfo item);
    }
}
