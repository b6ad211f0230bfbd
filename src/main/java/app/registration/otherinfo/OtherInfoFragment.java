package app.registration.otherinfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.signup.model.adapters.HowItemListAdapter;
import app.billpay.exchange.SignUpRequest;
import app.billpay.exchange.SignUpViewModel;
import app.exchange.network.CatalogueItem;
import app.exchange.network.ExchangeRateViewModel;
import app.ui.progress.ProgressDialogFragment;
import app.ids.ViewIds;
import app.network.ServiceConfig;
import app.profile.OccupationListAdapter;

import app.util.FormUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

import welvevik.com.R;

@kotlin.Metadata(d1 = "\0|\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\n\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\b\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\n\u0018\0 C2\u00020\u0001:\u0001CB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010'\u001a\u00020(H\u0002J\u0006\u0010)\u001a\u00020\u0004J\u0006\u0010*\u001a\u00020\u0004J\u0006\u0010+\u001a\u00020\u0004J\u0006\u0010,\u001a\u00020\u0004J\u0006\u0010-\u001a\u00020\u0004J\u0006\u0010.\u001a\u00020\u0004J\u0006\u0010/\u001a\u00020\u0004J\b\u00100\u001a\u000201H\u0002J\u0012\u00102\u001a\u00020(2\b\u00103\u001a\u0004\u0018\u000104H\u0016J&\u00105\u001a\u0004\u0018\u0001062\u0006\u00107\u001a\u0002082\b\u00109\u001a\u0004\u0018\u00010:2\b\u00103\u001a\u0004\u0018\u000104H\u0016J\b\u0010;\u001a\u00020(H\u0002J\b\u0010<\u001a\u00020(H\u0002J\u001a\u0010=\u001a\u00020(2\u0006\u0010>\u001a\u0002062\b\u00103\u001a\u0004\u0018\u000104H\u0016J\b\u0010?\u001a\u00020(H\u0002J\b\u0010@\u001a\u00020(H\u0002J\b\u0010A\u001a\u00020(H\u0002J\b\u0010B\u001a\u00020(H\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0016\u0010\u000b\u001a\u0004\u0018\u00010\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u000e\u0010\u000e\u001a\u00020\u000fX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0011X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0013X\u0082.\u00a2\u0006\u0002\n\0R\u001e\u0010\u0014\u001a\u0012\u0012\u0004\u0012\u00020\u00160\u0015j\b\u0012\u0004\u0012\u00020\u0016`\u0017X\u0082.\u00a2\u0006\u0002\n\0R\u001a\u0010\u0018\u001a\u00020\u0019X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001a\u0010\u001b\"\u0004\b\u001c\u0010\u001dR\u000e\u0010\u001e\u001a\u00020\u001fX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010 \u001a\u00020!X\u0082.\u00a2\u0006\u0002\n\0R\u0016\u0010\"\u001a\u0004\u0018\u00010\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b#\u0010\rR\u000e\u0010$\u001a\u00020%X\u0082.\u00a2\u0006\u0002\n\0R\u001e\u0010&\u001a\u0012\u0012\u0004\u0012\u00020\u00160\u0015j\b\u0012\u0004\u0012\u00020\u0016`\u0017X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006D", d2 = {"Lcom/welvevik/com/ui/registration/fragments/OtherInfoFragment;",
        "Landroidx/fragment/app/Fragment;", "()V", "accept_email", "", "accept_email2", "accept_opt_out", "accept_sms",
        "accept_sms2", "accept_telephone", "accept_telephone2", "agentCode", "getAgentCode", "()Ljava/lang/String;",
        "bottomSheetDialog", "Lcom/google/android/material/bottomsheet/BottomSheetDialog;", "catlogueLookUpViewModel",
        "Lcom/welvevik/welvevik/ui/exchangeRate/Network/CatlogueViewModel;", "howListAdapter",
        "Lcom/welvevik/com/ui/registration/LookUp/Adapters/HowItemListAdapter;", "howlist", "Ljava/util/ArrayList;",
        "Lcom/welvevik/welvevik/ui/exchangeRate/Network/DeliveryResponse;", "Lkotlin/collections/ArrayList;",
        "lf", "Lcom/welvevik/com/ui/singlepages/LoadingFragment;", "getLf",
        "()Lcom/welvevik/com/ui/singlepages/LoadingFragment;", "setLf",
        "(Lcom/welvevik/com/ui/singlepages/LoadingFragment;)V", "recyclerView",
        "Landroidx/recyclerview/widget/RecyclerView;", "signUpViewModel",
        "Lcom/welvevik/com/ui/registration/Network/SignUpViewModel;", "userID", "getUserID", "whoListAdapter",
        "Lkabayanremit/com/ui/profile/OccupationListAdapter;", "wholist", "clearErrors", "", "getAccept_email",
        "getAccept_email2", "getAccept_opt_out", "getAccept_sms", "getAccept_sms2", "getAccept_telephone",
        "getAccept_telephone2", "isValidated", "", "onActivityCreated", "savedInstanceState", "Landroid/os/Bundle;",
        "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container",
        "Landroid/view/ViewGroup;", "onDoneAction", "onREgisterClicked", "onViewCreated", "view", "showHowDialog",
        "showOccupationDialog", "signUPSuccess", "tiggerGoal", "Companion", "app_release"}, mv = {1, 1, 16})
public final class OtherInfoFragment extends Fragment {
    public ArrayList<CatalogueItem> howlist;
    public HowItemListAdapter howListAdapter;
    public BottomSheetDialog bottomSheetDialog;
    public SignUpViewModel signUpViewModel;
    public ExchangeRateViewModel catlogueLookUpViewModel;
    public ProgressDialogFragment lf;
    public RecyclerView recyclerView;
    public ArrayList<CatalogueItem> wholist;
    public OccupationListAdapter whoListAdapter;
    public HashMap viewCache;
    public final String agentCode;
    public final String userID;
    public String accept_email;
    public String accept_sms;
    public String accept_telephone;
    public String accept_email2;
    public String accept_sms2;
    public String accept_telephone2;
    public final String accept_opt_out;

    public OtherInfoFragment() {
        ServiceConfig.getAppCode();
        agentCode = "YOUR_AGENT_CODE";
        userID = "YOUR_USER_ID";
        accept_email = "";
        accept_sms = "";
        accept_telephone = "";
        accept_email2 = "";
        accept_sms2 = "";
        accept_telephone2 = "";
        accept_opt_out = "";
    }

    public static final BottomSheetDialog getBottomSheetDialog(OtherInfoFragment otherInfoFragment) {
        return otherInfoFragment.bottomSheetDialog;
    }

    public final ProgressDialogFragment getLf() {
        return this.lf;
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View foundView = rootView.findViewById(id);
        this.viewCache.put(id, foundView);
        return foundView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.catlogueLookUpViewModel = new ViewModelProvider(getActivity()).get(ExchangeRateViewModel.class);
        this.lf = new ProgressDialogFragment();
        this.signUpViewModel = new ViewModelProvider(getActivity()).get(SignUpViewModel.class);
        return layoutInflater.inflate(R.layout.fragment_other_info, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.howlist = new ArrayList<>();
        this.wholist = new ArrayList<>();
        this.howListAdapter = new HowItemListAdapter(this.howlist);
        this.whoListAdapter = new OccupationListAdapter(this.wholist);
        this.bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.AppBottomSheetDialogTheme);
        this.bottomSheetDialog.setContentView(R.layout.layout_bottom_sheet);
        this.recyclerView = this.bottomSheetDialog.findViewById(ViewIds.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Activity activity = getActivity();
        ((ImageView) activity.findViewById(ViewIds.btn_back)).setOnClickListener(new ClickListener(0, this));
        ((MaterialButton) findCachedViewById(ViewIds.btn_register)).setOnClickListener(new ClickListener(1, this));
        ((TextInputEditText) findCachedViewById(ViewIds.occupation)).setOnClickListener(new ClickListener(2, this));
        ((TextInputEditText) findCachedViewById(ViewIds.how_hear)).setOnClickListener(new ClickListener(3, this));
        ((TextView) findCachedViewById(ViewIds.terms_and_condition)).setOnClickListener(new ClickListener(4, this));
        ((TextView) findCachedViewById(ViewIds.privacy_policy)).setOnClickListener(new ClickListener(5, this));
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        SignUpRequest signUpRequest = this.signUpViewModel.formData;
        FormUtils.setText((TextInputLayout) findCachedViewById(ViewIds.etOccupation), signUpRequest.occupation);
        FormUtils.setText((TextInputLayout) findCachedViewById(ViewIds.etHowHear), signUpRequest.howHeard);
    }
}
