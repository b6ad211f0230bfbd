package app.referral.ui;

import com.welvevik.com.ui.refererence.ReferalHistoryActivity;

import app.referral.model.ReferralItem;
import app.referral.model.ReferralViewModel;

/**
 * Re-sends the referral of a clicked history item and shows the server's answer.
 */
public final class ReferralHistoryListener implements ReferalRecycleAdapter.ReferralItemListener {
    public final ReferalHistoryActivity historyAdapter;

    public ReferralHistoryListener(ReferalHistoryActivity referralHistoryAdapter) {
        this.historyAdapter = referralHistoryAdapter;
    }

    @Override
    public final void onItemClick(int pos, ReferralItem referList) {
        // Runs before the request is queued.
        this.historyAdapter.getLf().show(this.historyAdapter.getSupportFragmentManager(), "REREF");
        ReferalHistoryActivity referHisActivity = this.historyAdapter;
        ReferralViewModel referViewModel = referHisActivity.referViewModel;
        String agentCode = referHisActivity.getAgentCode();
        String userID = referHisActivity.getUserID();
        String refereeName = referList.sno;
        // Flag "re" sends this to NoticeTask. The item's sno goes as Sno and the customer ID is
        // empty.
        referViewModel.requestPromotionCode(agentCode, userID, "re", "", refereeName);
        ReferalHistoryActivity referHistoryActivity = this.historyAdapter;
        ReferralViewModel referViewModel2 = referHistoryActivity.referViewModel;
        referViewModel2.historyResult.observe(referHistoryActivity, new ReferralHistoryObserver(referHistoryActivity));
    }
}
