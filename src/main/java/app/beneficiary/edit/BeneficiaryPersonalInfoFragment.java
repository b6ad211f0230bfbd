package app.beneficiary.edit;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.beneficiary.network.AddBeneficiaryViewModel;
import app.beneficiary.network.BeneficiaryData;
import app.exchange.network.CatalogueItem;
import app.exchange.network.ExchangeRateViewModel;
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
import kotlin.text.StringsKt;

@kotlin.Metadata(d1 = "\0p\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0 -2\u00020\u0001:\u0001-B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u001c\u001a\u00020\u001dH\u0002J\b\u0010\u001e\u001a\u00020\u001fH\u0002J\u0012\u0010 \u001a\u00020\u001d2\b\u0010!\u001a\u0004\u0018\u00010\"H\u0016J&\u0010#\u001a\u0004\u0018\u00010$2\u0006\u0010%\u001a\u00020&2\b\u0010'\u001a\u0004\u0018\u00010(2\b\u0010!\u001a\u0004\u0018\u00010\"H\u0016J\b\u0010)\u001a\u00020\u001dH\u0002J\u001a\u0010*\u001a\u00020\u001d2\u0006\u0010+\u001a\u00020$2\b\u0010!\u001a\u0004\u0018\u00010\"H\u0016J\b\u0010,\u001a\u00020\u001dH\u0002R\u001c\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u000e\u0010\t\u001a\u00020\nX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u000eX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0010X\u0082.\u00a2\u0006\u0002\n\0R\u001e\u0010\u0011\u001a\u0012\u0012\u0004\u0012\u00020\u00130\u0012j\b\u0012\u0004\u0012\u00020\u0013`\u0014X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\u0016X\u0082.\u00a2\u0006\u0002\n\0R\u001c\u0010\u0017\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0018\u0010\u0006\"\u0004\b\u0019\u0010\bR\u000e\u0010\u001a\u001a\u00020\u001bX\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006.", d2 = {"Lcom/welvevik/com/ui/beneficiary/Editben/BenefEditPersonalInfo;", "Landroidx/fragment/app/Fragment;", "()V", "agentCode", "", "getAgentCode", "()Ljava/lang/String;", "setAgentCode", "(Ljava/lang/String;)V", "benefViewModel", "Lcom/welvevik/com/ui/beneficiary/Network/AddBeneficiaryViewModel;", "bottomSheetDialog", "Lcom/google/android/material/bottomsheet/BottomSheetDialog;", "catlogueLookUpViewModel", "Lcom/welvevik/welvevik/ui/exchangeRate/Network/CatlogueViewModel;", "howListAdapter", "Lcom/welvevik/com/ui/registration/LookUp/Adapters/HowItemListAdapter;", "howlist", "Ljava/util/ArrayList;", "Lcom/welvevik/welvevik/ui/exchangeRate/Network/DeliveryResponse;", "Lkotlin/collections/ArrayList;", "recyclerView", "Landroidx/recyclerview/widget/RecyclerView;", "userID", "getUserID", "setUserID", "whoListAdapter", "Lkabayanremit/com/ui/profile/OccupationListAdapter;", "clearErrors", "", "isValidated", "", "onActivityCreated", "savedInstanceState", "Landroid/os/Bundle;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "onNextBtnClicked", "onViewCreated", "view", "showrelationDialog", "Companion", "app_release"}, mv = {1, 1, 16})
public final class BeneficiaryPersonalInfoFragment extends Fragment {
    public AddBeneficiaryViewModel benefViewModel;
    public OccupationListAdapter whoListAdapter;
    public ArrayList<CatalogueItem> howList;
    public BottomSheetDialog bottomSheetDialog;
    public RecyclerView recyclerView;
    public ExchangeRateViewModel catalogueViewModel;
    public String agentCode = "";
    public String userID = "";
    public HashMap _$_findViewCache;
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        catalogueViewModel = new ViewModelProvider(activity).get(ExchangeRateViewModel.class);
        FragmentActivity activity1 = getActivity();
        if (activity1 == null) {
            throw new NullPointerException();
        }
        benefViewModel = new ViewModelProvider(activity1).get(AddBeneficiaryViewModel.class);
        return inflater.inflate(welvevik.com.R.layout.fragment_beneficiary_personal_info, container, false);
    }
    
    @java.lang.Override()
    public void onViewCreated(@org.jetbrains.annotations.NotNull()
    android.view.View view, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        Log.i("BenefEditPersonalInfo", "Reached Here2");
        Activity activity = getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        SharedPreferences sharedPreferences = activity.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        agentCode = sharedPreferences.getString("API_AGENT_CODE", "");
        userID = sharedPreferences.getString("API_USER_ID", "");
        ArrayList<CatalogueItem> list = this.howList = new ArrayList<>();
        new HowItemListAdapter(list);
        whoListAdapter = new OccupationListAdapter(howList);
        Context context = getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        (this.bottomSheetDialog = new BottomSheetDialog(context, welvevik.com.R.style.AppBottomSheetDialogTheme))
                .setContentView(welvevik.com.R.layout.layout_bottom_sheet);
        RecyclerView sheetRecyclerView = (RecyclerView) bottomSheetDialog.findViewById(ViewIds.recyclerView);
        recyclerView = sheetRecyclerView;
        sheetRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Activity activity1 = getActivity();
        if (activity1 == null) {
            throw new NullPointerException();
        }
        // action 0: back, 1: next, 2: relation picker
        ((ImageView) activity1.findViewById(ViewIds.btn_back)).setOnClickListener(new EditPersonalInfoClickListener(0, this));
        ((MaterialButton) findCachedView(ViewIds.btn_next)).setOnClickListener(new EditPersonalInfoClickListener(1, this));
        ((TextInputEditText) findCachedView(ViewIds.relation)).setOnClickListener(new EditPersonalInfoClickListener(2, this));
    }
    
    @java.lang.Override()
    public void onActivityCreated(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BeneficiaryData beneficiaryData = benefViewModel.formData;
        FormUtils.setText((TextInputLayout) findCachedView(ViewIds.etFirstName), beneficiaryData.firstName);
        FormUtils.setText((TextInputLayout) findCachedView(ViewIds.etLastName), beneficiaryData.lastName);
        // "anyType{}" and empty values leave the relation field blank
        if (!StringsKt.equals(beneficiaryData.relation, "anyType{}", false)) {
            CharSequence relation = beneficiaryData.relation;
            if (relation != null && relation.length() != 0) {
                FormUtils.setText((TextInputLayout) findCachedView(ViewIds.etRelation), beneficiaryData.relation);
                return;
            }
        }
        FormUtils.setText((TextInputLayout) findCachedView(ViewIds.etRelation), (String) null);
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    public android.view.View findCachedView(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    public BeneficiaryPersonalInfoFragment() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull()
    public static final BottomSheetDialog getBottomSheetDialog(@org.jetbrains.annotations.NotNull()
    app.beneficiary.edit.BeneficiaryPersonalInfoFragment $this) {
        return $this.bottomSheetDialog;
    }
}
