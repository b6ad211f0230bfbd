/*
 * Runs the personal-details step of adding a beneficiary: a first name, a last name and a relation
 * picked from a bottom-sheet list. onCreateView takes the two view models from the activity, and
 * onViewCreated reads the login values, builds the picker sheet and wires three ClickListener
 * instances by index. onActivityCreated then refills the name fields from the shared form data.
 * The fields are public because ClickListener and the picker listener read and change them
 * directly. Views are reached through findCachedViewById, whose cache lasts only as long as the
 * current view hierarchy.
 */
package app.beneficiary.bankinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.beneficiary.network.AddBeneficiaryViewModel;
import app.beneficiary.network.BeneficiaryData;
import app.exchange.network.ExchangeRateViewModel;
import app.exchange.network.CatalogueItem;
import app.ids.ViewIds;
import app.profile.OccupationListAdapter;
import app.signup.model.adapters.HowItemListAdapter;
import app.util.FormUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

import welvevik.com.R;

public final class BenefPersonalInfo extends Fragment {
    public String agentCode = "";
    public String userID = "";
    public AddBeneficiaryViewModel benefViewModel;
    public ExchangeRateViewModel catlogueLookUpViewModel;

    public OccupationListAdapter whoListAdapter;
    public ArrayList<CatalogueItem> howlist;
    public RecyclerView recyclerView;

    public BottomSheetDialog bottomSheetDialog;

    /**
     * Filled by findCachedViewById and emptied in onDestroyView.
     */
    public HashMap<Integer, View> viewCache;

    public ArrayList<CatalogueItem> getHowList() {
        return howlist;
    }

    public OccupationListAdapter getWhoListAdapter() {
        return whoListAdapter;
    }

    public BottomSheetDialog getBottomSheetDialog() {
        return bottomSheetDialog;
    }

    /** The same cached lookup, under the name the picker listener calls. */
    public View findCachedView(int id) {
        return findCachedViewById(id);
    }

    // Looks views up in the fragment's root view and caches them by id.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A stored null also reads as a miss, so an id absent from the layout is searched again on
        // each call. Before the view exists or after it is gone, getView is null and the method
        // returns null without caching anything.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Both view models are scoped to the activity, so the other steps of the flow get the same
        // instances and the same formData when fragments are replaced.
        catlogueLookUpViewModel = new ViewModelProvider(getActivity()).get(ExchangeRateViewModel.class);

        benefViewModel = new ViewModelProvider(getActivity()).get(AddBeneficiaryViewModel.class);
        return inflater.inflate(R.layout.fragment_beneficiary_personal_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Missing keys give empty strings; the two values are sent with the relation lookup in
        // ClickListener case 2.
        SharedPreferences prefs = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        agentCode = prefs.getString("API_AGENT_CODE", "");
        userID = prefs.getString("API_USER_ID", "");

        howlist = new ArrayList<>();
        new HowItemListAdapter(howlist);

        // The adapter is built over the same howlist object that getHowList returns, so changing
        // that list's contents and notifying the adapter changes the sheet's rows.
        whoListAdapter = new OccupationListAdapter(howlist);

        bottomSheetDialog = new BottomSheetDialog(
                getContext(), R.style.AppBottomSheetDialogTheme
        );

        // The content must be set before the lookup below, because the recycler view lives inside
        // this layout; the sheet is built once per view and reused by each relation tap.
        bottomSheetDialog.setContentView(R.layout.layout_bottom_sheet);
        recyclerView
                = (RecyclerView) bottomSheetDialog.findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The back button belongs to the activity's layout, not this fragment's, so it is found
        // through the activity.
        ImageView toolbarEditIV = (ImageView) getActivity().findViewById(ViewIds.btn_back);
        toolbarEditIV.setOnClickListener(new ClickListener(0, this));

        ((MaterialButton) findCachedViewById(ViewIds.btn_next)).setOnClickListener(new ClickListener(1, this));

        ((TextInputEditText) findCachedViewById(ViewIds.relation)).setOnClickListener(new ClickListener(2, this));
    }

    /**
     * Runs after onViewCreated, so findCachedViewById already has a root view; the names come from
     * the activity-scoped formData, which ClickListener fills when Next passes validation.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        BeneficiaryData formData = benefViewModel.formData;
        FormUtils.setText((TextInputLayout) findCachedViewById(ViewIds.etFirstName), formData.firstName);
        FormUtils.setText((TextInputLayout) findCachedViewById(ViewIds.etLastName), formData.lastName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache holds views of the old hierarchy; clearing it makes a recreated view look its
        // ids up afresh.
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
