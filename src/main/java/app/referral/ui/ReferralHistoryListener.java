package app.referral.ui;

import com.welvevik.com.ui.refererence.ReferalHistoryActivity;

import app.referral.model.ReferralItem;
import app.referral.model.ReferralViewModel;

/**
 * Re-sends the referral of a clicked history item and shows the server's answer.
 */
public final class ReferralHistoryListener implements Beneficiary.ReferralItemListener {
    public final ReferalHistoryActivity.HistoryAdapter historyAdapter;

    public ReferralHistoryListener(ReferalHistoryActivity.HistoryAdapter referralHistoryAdapter) {
        this.historyAdapter = referralHistoryAdapter;
    }

    @Override
    public final void onItemClick(int pos, ReferralItem referList) {
        // Runs before the request is queued.
        this.historyAdapter.activity.getLf().a(this.historyAdapter.activity.n(), "REREF");
        ReferalHistoryActivity referHisActivity = this.historyAdapter.activity;
        ReferralViewModel referViewModel = referHisActivity.referViewModel;
        String agentCode = referHisActivity.agentCode;
        String userID = referHisActivity.userID;
        String refereeName = referList.sno;
        // Flag "re" sends this to NoticeTask. The item's sno goes as Sno and the customer ID is
        // empty.
        referViewModel.requestPromotionCode(agentCode, userID, "re", "", refereeName);
        ReferalHistoryActivity referHistoryActivity = this.historyAdapter.activity;
        ReferralViewModel referViewModel2 = referHistoryActivity.referViewModel;
        referViewModel2.historyResult.observe(referHistoryActivity, new ReferralHistoryObserver(referHistoryActivity));
    }
}
