/*
 * Drives the beneficiary list screen from an ApiResult holding a BeneficiaryList. For status
 * ordinal 0, a non-empty list replaces the contents of the activity's backing list, notifies the
 * adapter and shows the RecyclerView. A missing payload or an empty list instead clears the
 * backing list, hides the RecyclerView and puts the result message in the empty-state text. For
 * ordinal 1, it shows a non-cancelable alert whose OK button runs ListFinishListener to close the
 * activity. Every handled branch closes the lf dialog.
 */
package app.beneficiary;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.beneficiary.network.BeneficiaryList;
import app.common.ApiResult;
import app.ids.ViewIds;

import com.welvevik.com.ui.beneficiaryActivities.BeneficiaryListActivity;

import welvevik.com.R;

import androidx.lifecycle.Observer;

public final class BeneficiaryListObserver<T> implements Observer<T> {
    public final BeneficiaryListActivity activity;

    public BeneficiaryListObserver(BeneficiaryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(T value) {
        ApiResult<BeneficiaryList> apiResult = (ApiResult) value;
        if (apiResult != null) {
            ApiResult.ResultStatus resultStatus = apiResult.status;
            if (resultStatus != null) {
                // ordinal 0 is success, 1 is error
                switch (resultStatus.ordinal()) {
                    case 0:
                        // Logs the payload's string form under the Tlist tag, which String.valueOf
                        // renders as "null" when the payload is missing.
                        Log.i("Tlist", String.valueOf(apiResult.data));
                        Object data = apiResult.data;
                        // This test runs first so that the size check below is only reached with a
                        // real BeneficiaryList.
                        if (data == null || !(data instanceof BeneficiaryList)) {
                            TextView emptyView = (TextView) this.activity.findCachedView(ViewIds.txt_display_null);
                            // Exactly one of the message and the list is on screen.
                            emptyView.setVisibility(View.VISIBLE);
                            TextView emptyText = (TextView) this.activity.findCachedView(ViewIds.txt_display_null);
                            emptyText.setText(String.valueOf(apiResult.message));
                            RecyclerView listView = (RecyclerView) this.activity.findCachedView(ViewIds.benef_listRecyclerView);
                            listView.setVisibility(View.GONE);
                            // Clearing the list and then notifying the adapter removes rows left
                            // from an earlier response, so the hidden list holds no stale entries.
                            BeneficiaryListActivity.getBenefList(this.activity).clear();
                            BeneficiaryListActivity.getBeneficiaryAdapter(this.activity).notifyDataSetChanged();
                            this.activity.lf.dismiss();
                            return;
                        } else if (((BeneficiaryList) data).benefList.size() > 0) {
                            TextView emptyView = (TextView) this.activity.findCachedView(ViewIds.txt_display_null);
                            emptyView.setVisibility(View.GONE);
                            RecyclerView listView = (RecyclerView) this.activity.findCachedView(ViewIds.benef_listRecyclerView);
                            listView.setVisibility(View.VISIBLE);
                            // Clearing and then calling addAll replaces the contents instead of
                            // appending, so repeated results do not duplicate rows.
                            // notifyDataSetChanged afterwards makes the adapter redraw.
                            BeneficiaryListActivity.getBenefList(this.activity).clear();
                            BeneficiaryListActivity.getBenefList(this.activity).addAll(((BeneficiaryList) data).benefList);
                            BeneficiaryListActivity.getBeneficiaryAdapter(this.activity).notifyDataSetChanged();
                            this.activity.lf.dismiss();
                            return;
                        } else {
                            TextView emptyView = (TextView) this.activity.findCachedView(ViewIds.txt_display_null);
                            emptyView.setVisibility(View.VISIBLE);
                            TextView emptyText = (TextView) this.activity.findCachedView(ViewIds.txt_display_null);
                            emptyText.setText(String.valueOf(apiResult.message));
                            RecyclerView listView = (RecyclerView) this.activity.findCachedView(ViewIds.benef_listRecyclerView);
                            listView.setVisibility(View.GONE);
                            BeneficiaryListActivity.getBenefList(this.activity).clear();
                            BeneficiaryListActivity.getBeneficiaryAdapter(this.activity).notifyDataSetChanged();
                            this.activity.lf.dismiss();
                            return;
                        }
                    case 1:
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                        builder.setTitle("Alert!!");
                        builder.setMessage(apiResult.message);
                        builder.setCancelable(false);
                        // ListFinishListener dismisses lf again and then finishes the activity
                        // when OK is pressed.
                        builder.setPositiveButton(this.activity.getString(R.string.ok), new app.beneficiary.ListFinishListener(this, apiResult));
                        builder.show();
                        // lf is closed as soon as the alert is shown, so the alert is not stacked
                        // behind the progress dialog while it waits for OK.
                        this.activity.lf.dismiss();
                        return;
                }
            }
        }
    }
}
