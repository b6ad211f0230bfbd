package welvevik.com.ui.registration;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.ids.ViewIds;
import app.network.ServiceConfig;
import app.registration.country.CountryListObserver;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.button.MaterialButton;
import app.ui.progress.LoadingFragment;
import app.exchange.network.ExchangeRateViewModel;

import java.util.HashMap;

import welvevik.com.R;

import kotlin.Metadata;

@Metadata(d1 = "\0F\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0017\u001a\u00020\u00182\b\u0010\u0019\u001a\u0004\u0018\u00010\u001aH\u0014J\b\u0010\u001b\u001a\u00020\u0018H\u0003R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0016\u0010\u0005\u001a\u0004\u0018\u00010\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007R\u000e\u0010\b\u001a\u00020\tX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001e\u0010\f\u001a\u0012\u0012\u0004\u0012\u00020\u000e0\rj\b\u0012\u0004\u0012\u00020\u000e`\u000fX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0011X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0016\u0010\u0013\u001a\u0004\u0018\u00010\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0014\u0010\u0007R\u000e\u0010\u0015\u001a\u00020\u0016X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u001c", d2 = {"Lkabayanremit/com/ui/registration/SenderCountryActivity;",
        "Landroidx/appcompat/app/AppCompatActivity;", "()V", "agentBranchcode", "", "agentCode", "getAgentCode",
        "()Ljava/lang/String;", "catlogueLookUpViewModel",
        "Lcom/welvevik/welvevik/ui/exchangeRate/Network/CatlogueViewModel;", "countrycode", "countryname",
        "howlist", "Ljava/util/ArrayList;", "Lkabayanremit/com/ui/registration/SenderCountryResponse;",
        "Lkotlin/collections/ArrayList;", "lf", "Lcom/welvevik/com/ui/singlepages/LoadingFragment;",
        "mobile_placeholder", "userID", "getUserID", "whoListAdapter",
        "Lkabayanremit/com/ui/registration/SendetCountryListAdapter2;", "onCreate", "", "savedInstanceState",
        "Landroid/os/Bundle;", "showcountryDialog", "app_release"}, mv = {1, 1, 16})
public final class SenderCountryActivity extends AppCompatActivity {
    public LoadingFragment lf;
    public final String agentCode = "YOUR_AGENT_CODE";
    public final String userID = "YOUR_USER_ID";
    public ExchangeRateViewModel catlogueLookUpViewModel;
    public String agentBranchcode = "";
    public String countrycode = "";
    public String countryname = "";
    public String mobile_placeholder = "";
    public HashMap _$_findViewCache;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fresco.initialize(this);
        setContentView(R.layout.activity_sender_country);
        catlogueLookUpViewModel = new ViewModelProvider(this).get(ExchangeRateViewModel.class);
        lf = new LoadingFragment();
        lf.show(getSupportFragmentManager(), "Profile Upload");
        catlogueLookUpViewModel.requestByFlag(agentCode, userID, "wo", "");
        catlogueLookUpViewModel.getCountryResult().observe(this, new CountryListObserver(this));
        ((ImageView) _$_findCachedViewById(ViewIds.btn_back)).setOnClickListener(new ButtonClickListener(0, this));
        ((MaterialButton) _$_findCachedViewById(ViewIds.btn_calculate)).setOnClickListener(new ButtonClickListener(1, this));
    }
    
    public SenderCountryActivity() {
        ServiceConfig.init();
    }
    
    public static final void dispatchBackPressed(SenderCountryActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
    
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
