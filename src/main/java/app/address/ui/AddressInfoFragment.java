package app.address.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.viewmodel.AddressLookUpViewModel;
import app.billpay.exchange.SignUpRequest;
import app.billpay.exchange.SignUpViewModel;
import app.exchange.network.ExchangeRateViewModel;
import app.ids.ViewIds;
import app.network.ServiceConfig;
import app.signup.model.LookUpDetail;
import app.signup.model.adapter.ZipCodeListAdapter;
import app.ui.progress.LoadingFragment;

import app.util.FormUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

import welvevik.com.R;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = "\0\u008c\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010)\u001a\u00020*H\u0002J\b\u0010+\u001a\u00020,H\u0002J\u0012\u0010-\u001a\u00020*2\b\u0010.\u001a\u0004\u0018\u00010/H\u0016J&\u00100\u001a\u0004\u0018\u0001012\u0006\u00102\u001a\u0002032\b\u00104\u001a\u0004\u0018\u0001052\b\u0010.\u001a\u0004\u0018\u00010/H\u0016J\b\u00106\u001a\u00020*H\u0002J\u001a\u00107\u001a\u00020*2\u0006\u00108\u001a\u0002012\b\u0010.\u001a\u0004\u0018\u00010/H\u0016J\b\u00109\u001a\u00020*H\u0002J\b\u0010:\u001a\u00020*H\u0002J\b\u0010;\u001a\u00020*H\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082.\u00a2\u0006\u0002\n\0R\u001e\u0010\b\u001a\u0012\u0012\u0004\u0012\u00020\n0\tj\b\u0012\u0004\u0012\u00020\n`\u000bX\u0082.\u00a2\u0006\u0002\n\0R\u0016\u0010\f\u001a\u0004\u0018\u00010\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR\u000e\u0010\u000f\u001a\u00020\u0010X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0010X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0013X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0014\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001e\u0010\u0016\u001a\u0012\u0012\u0004\u0012\u00020\u00170\tj\b\u0012\u0004\u0012\u00020\u0017`\u000bX\u0082.\u00a2\u0006\u0002\n\0R\u001a\u0010\u0018\u001a\u00020\u0019X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001a\u0010\u001b\"\u0004\b\u001c\u0010\u001dR\u000e\u0010\u001e\u001a\u00020\u001fX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010 \u001a\u00020\u001fX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010!\u001a\u00020\"X\u0082.\u00a2\u0006\u0002\n\0R\u0016\u0010#\u001a\u0004\u0018\u00010\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b$\u0010\u000eR\u000e\u0010%\u001a\u00020&X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010'\u001a\u00020(X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006<", d2 = {"Lkabayanremit/com/ui/registration/fragments/ContactInfoFragment;",
        "Landroidx/fragment/app/Fragment;", "()V", "address1", "", "address2", "addressLookUpViewModel",
        "Lkabayanremit/com/ui/registration/LookUp/AddressLookUpViewModel;", "addressLookupList",
        "Ljava/util/ArrayList;", "Lcom/welvevik/com/ui/registration/LookUp/LookUp;",
        "Lkotlin/collections/ArrayList;", "agentCode", "getAgentCode", "()Ljava/lang/String;", "bottomSheetDialog",
        "Lcom/google/android/material/bottomsheet/BottomSheetDialog;", "bottomSheetDialogsender",
        "catlogueLookUpViewModel", "Lcom/welvevik/welvevik/ui/exchangeRate/Network/CatlogueViewModel;", "city",
        "countrycode", "howlist", "Lkabayanremit/com/ui/registration/SenderCountryResponse;", "lf",
        "Lcom/welvevik/com/ui/singlepages/LoadingFragment;", "getLf",
        "()Lcom/welvevik/com/ui/singlepages/LoadingFragment;", "setLf",
        "(Lcom/welvevik/com/ui/singlepages/LoadingFragment;)V", "recyclerView",
        "Landroidx/recyclerview/widget/RecyclerView;", "recyclerViewsender", "signUpViewModel",
        "Lcom/welvevik/com/ui/registration/Network/SignUpViewModel;", "userID", "getUserID", "whoListAdapter",
        "Lkabayanremit/com/ui/registration/SendetCountryListAdapter;", "zipCodeListAdapter",
        "Lcom/welvevik/com/ui/registration/LookUp/Adapters/ZipCodeListItemAdapter;", "clearErrors", "",
        "isValidated", "", "onActivityCreated", "savedInstanceState", "Landroid/os/Bundle;", "onCreateView",
        "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;",
        "onNextBtnClicked", "onViewCreated", "view", "showAddress", "showPostalCodeDialog", "showcountryDialog",
        "app_release"}, mv = {1, 1, 16})
public final class AddressInfoFragment extends Fragment {

    public SignUpViewModel signUpViewModel;

    public ArrayList<LookUpDetail> addressLookupList;

    public RecyclerView recyclerView;

    public AddressLookUpViewModel addressLookUpViewModel;

    public BottomSheetDialog bottomSheetDialog;

    public ZipCodeListAdapter zipCodeListAdapter;

    public String address1 = "";

    public String address2 = "";

    public String city = "";


    @NotNull
    public LoadingFragment lf;

    public AddressInfoFragment() {
        ServiceConfig.init();
    }

    /**
     * @return the loading dialog
     */
    @NotNull
    public final LoadingFragment getLf() {

        LoadingFragment loadingFragment = this.lf;
        if (loadingFragment == null) {

            Intrinsics.throwUninitializedPropertyAccessException("lf");
        }

        return loadingFragment;
    }


    public static final BottomSheetDialog getBottomSheetDialog(AddressInfoFragment fragment) {
        return fragment.bottomSheetDialog;
    }

    public HashMap findViewCache;



    @Override
    public void onDestroyView() {

        super.onDestroyView();

        if (findViewCache != null) {

            findViewCache.clear();
        }
    }

    public View findCachedViewById(int viewId) {

        if (findViewCache == null) {

            findViewCache = new HashMap();
        }

        View cachedView = (View) findViewCache.get(viewId);
        if (cachedView == null) {

            View rootView = this.getView();
            if (rootView == null) {

                return null;
            }

            cachedView = rootView.findViewById(viewId);
            findViewCache.put(viewId, cachedView);
        }

        return cachedView;
    }

    @NotNull
    public String userID = "";



    @Nullable
    @Override
    public View onCreateView(@NotNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        FragmentActivity signUpActivity = this.getActivity();
        if (signUpActivity == null) {
            Intrinsics.throwNpe();
        }
        ViewModel signUpVm = new ViewModelProvider(signUpActivity).get(SignUpViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(signUpVm, "ViewModelProviders.of(ac…nUpViewModel::class.java)");

        this.signUpViewModel = (SignUpViewModel) signUpVm;
        FragmentActivity catalogueActivity = this.getActivity();
        if (catalogueActivity == null) {
            Intrinsics.throwNpe();
        }
        ViewModel catVm = new ViewModelProvider(catalogueActivity).get(ExchangeRateViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(catVm, "ViewModelProviders.of(ac…gueViewModel::class.java)");

        FragmentActivity lookUpActivity = this.getActivity();
        if (lookUpActivity == null) {
            Intrinsics.throwNpe();
        }
        ViewModel lookUpVm = new ViewModelProvider(lookUpActivity).get(AddressLookUpViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(lookUpVm, "ViewModelProviders.of(ac…kUpViewModel::class.java)");

        this.addressLookUpViewModel = (AddressLookUpViewModel) lookUpVm;

        this.lf = new LoadingFragment();

        return inflater.inflate(R.layout.fragment_contacts_info, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {

        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.addressLookupList = new ArrayList<LookUpDetail>();
        this.zipCodeListAdapter = new ZipCodeListAdapter(this.addressLookupList);

        Context context = this.getContext();
        if (context == null) {

            Intrinsics.throwNpe();
        }

        this.bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);

        BottomSheetDialog sheetDialog = this.bottomSheetDialog;
        if (sheetDialog == null) {

            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialog");
        }

        sheetDialog.setContentView(R.layout.layout_bottom_sheet);

        View sheetRecyclerView = sheetDialog.findViewById(ViewIds.recyclerView);

        Intrinsics.checkExpressionValueIsNotNull(sheetRecyclerView, "bottomSheetDialog.recyclerView");
        this.recyclerView = (RecyclerView) sheetRecyclerView;

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        Activity activity = this.getActivity();
        if (activity == null) {

            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");

        ((ImageView) activity.findViewById(ViewIds.btn_back)).setOnClickListener(new ContactClickListener(0, this));


        ((MaterialButton) this.findCachedViewById(ViewIds.btn_next1)).setOnClickListener(new ContactClickListener(1, this));




        ((FrameLayout) this.findCachedViewById(ViewIds.searchPostalCode)).setOnClickListener(new ContactClickListener(2, this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        SignUpViewModel viewModel = this.signUpViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signUpViewModel");
        }

        SignUpRequest formData = viewModel.formData;



        FormUtils.setText((TextInputLayout) this.findCachedViewById(ViewIds.etCountry), formData.getCountry());

        FormUtils.setText((TextInputLayout) this.findCachedViewById(ViewIds.etPostalCode), formData.getPostalCode());

        FormUtils.setText((TextInputLayout) this.findCachedViewById(ViewIds.etBuilding), formData.getBuilding());

        FormUtils.setText((TextInputLayout) this.findCachedViewById(ViewIds.etAddress1), formData.getStreetName1());

        FormUtils.setText((TextInputLayout) this.findCachedViewById(ViewIds.etAddress2), formData.getStreetName2());

        FormUtils.setText((TextInputLayout) this.findCachedViewById(ViewIds.etCity), formData.getCity());

        FormUtils.setText((TextInputLayout) this.findCachedViewById(ViewIds.etCounty), formData.getCounty());

        FormUtils.setText((TextInputLayout) this.findCachedViewById(ViewIds.etMobileNo), formData.getMobileNo());

        FormUtils.setText((TextInputLayout) this.findCachedViewById(ViewIds.etPhoneNo), formData.getPhoneNo());

        String storedUserId = formData.getUserId();
        if (storedUserId == null) {
            Intrinsics.throwNpe();
        }
        this.userID = storedUserId;

        String placeholder="Mobile Number e.g. "+formData.getCallingCodeType();
        ((TextView) this.findCachedViewById(ViewIds.phone_placeholder)).setText(placeholder);

    }


}
