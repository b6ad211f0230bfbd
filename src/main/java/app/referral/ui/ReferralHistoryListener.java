/*
 * Runs for each clicked history row. It shows the getLf() fragment, then requests PromotionCode
 * with flag "re", an empty customer id and the item's sno. It then observes historyResult with a
 * ReferralHistoryObserver, which dismisses that fragment when the answer arrives.
 */
package app.referral.ui;

import com.welvevik.com.ui.refererence.ReferalHistoryActivity;

import app.referral.model.ReferralItem;
import app.referral.model.ReferralViewModel;

/**
 * Re-sends the referral of a clicked history item and shows the server's answer.
 */
public final class ReferralHistoryListener implements ReferalRecycleAdapter.ReferralItemListener {
    public final ReferalHistoryActivity activity;

    public ReferralHistoryListener(ReferalHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int pos, ReferralItem item) {
        // The observer dismisses this same fragment on FAILED and on a success that carries a
        // ReferResponse.
        this.activity.getLf().show(this.activity.getSupportFragmentManager(), "REREF");
        ReferralViewModel referViewModel = activity.referViewModel;
        String agentCode = activity.getAgentCode();
        String userID = activity.getUserID();
        referViewModel.requestPromotionCode(agentCode, userID, "re", "", item.sno);
        // Each click registers its own ReferralHistoryObserver, bound to the activity's lifecycle.
        referViewModel.historyResult.observe(activity, new ReferralHistoryObserver(activity));
    }
}
