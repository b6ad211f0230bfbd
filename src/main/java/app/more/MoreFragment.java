/*
 * Builds the dashboard's more tab: it sets the title on the host activity's toolbar and wires four
 * buttons in its own layout, each starting a separate activity with no extras.
 */
package app.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvevik.com.ui.refererence.ReferalActivity;
import com.welvevik.welvevik.ui.exchangeRate.ExchangeRateActivity;

import welvevik.com.R;
import welvevik.com.ui.exchangeRate.ExchangeRateWebActivity;
import welvevik.com.ui.notifications.NotificationActivity;

/**
 * The "more" tab of the Dashboard: entries to the rate calculator, the news and the referral.
 */
public final class MoreFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) requireActivity().findViewById(R.id.toolbar).findViewById(R.id.toolbar_title)).setText("MORE");
        // The toolbar above is the activity's and is retitled each time this view is created.
        // These buttons are looked up in the fragment's own view, so each id must exist in
        // fragment_more, or setting its listener throws.
        view.findViewById(R.id.btn_check_rate).setOnClickListener(
                v -> startActivity(new Intent(getContext(), ExchangeRateActivity.class)));
        view.findViewById(R.id.exchange_rate).setOnClickListener(
                v -> startActivity(new Intent(getContext(), ExchangeRateWebActivity.class)));
        view.findViewById(R.id.news_and_events).setOnClickListener(
                v -> startActivity(new Intent(getContext(), NotificationActivity.class)));
        // ic_profile starts ReferalActivity.
        view.findViewById(R.id.ic_profile).setOnClickListener(
                v -> startActivity(new Intent(getContext(), ReferalActivity.class)));
    }
}
