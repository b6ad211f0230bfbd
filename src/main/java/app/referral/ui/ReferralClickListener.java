package app.referral.ui;

import android.view.View;

import app.referral.model.ReferralItem;

/**
 * One per row. A click passes holder.getAdapterPosition() and this row's item to the listener on
 * holder.adapter.
 */
public final class ReferralClickListener implements View.OnClickListener {
    public final ReferalRecycleAdapter.ReferralItemHolder holder;
    public final ReferralItem item;

    public ReferralClickListener(ReferalRecycleAdapter.ReferralItemHolder holder, ReferralItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        holder.adapter.clickListener.onItemClick(holder.getAdapterPosition(), this.item);

    }
}
