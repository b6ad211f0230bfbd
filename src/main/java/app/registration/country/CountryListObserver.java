/*
 * Observes the sender-country result for SenderCountryActivity and turns it into the country
 * picker. For the first ResultStatus constant it dismisses the loading dialog lf and shows
 * btn_calculate. If the data is also a SenderCountryList, it turns each entry into a CountryItem,
 * installs a new CountryAdapter on recyclerView2 with a vertical LinearLayoutManager, and wires a
 * CountrySelectionListener for picks. For the second constant it dismisses lf and shows the result
 * message as a short toast. A null result, a null status or any other constant changes nothing on
 * screen.
 */
package app.registration.country;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;

import app.common.ApiResult;

import app.exchange.network.SenderCountryList;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import welvevik.com.ui.registration.SenderCountryActivity;

import androidx.lifecycle.Observer;
import app.ui.progress.LoadingFragment;

public final class CountryListObserver<T> implements Observer {
        /**
         * The host activity; this observer and its CountrySelectionListener use its lf dialog, its
         * views and its selection fields.
         */
        public final SenderCountryActivity activity;

        public CountryListObserver(SenderCountryActivity activity) {
            this.activity = activity;
        }


        @Override
        public void onChanged(Object o) {
            ApiResult apiResult = (ApiResult) o;
            if (apiResult != null) {
                Log.i("HowData", String.valueOf(apiResult.data));
                ApiResult.ResultStatus status = apiResult.status;
                if (status != null) {
                    // Branches on ordinal position, so reordering the ResultStatus constants
                    // changes which branch runs.
                    int ordinal = status.ordinal();
                    if (ordinal == 0) {
                        LoadingFragment loadingDialog = activity.lf;
                        // The dialog must be assigned before a result arrives; a null lf throws
                        // the uninitialized-property error and the button stays hidden.
                        if (loadingDialog == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("lf");
                            throw null;
                        }
                        loadingDialog.dismiss();
                        MaterialButton materialButton = (MaterialButton) activity._$_findCachedViewById(ViewIds.btn_calculate);
                        Intrinsics.checkExpressionValueIsNotNull(materialButton, "btn_calculate");
                        materialButton.setVisibility(View.VISIBLE);

                        Object data = apiResult.data;
                        // Data of any other type still leaves the dialog dismissed and the button
                        // visible, but no list is built.
                        if (data != null && (data instanceof SenderCountryList)) {
                            SenderCountryList senderCountryList = (SenderCountryList) data;

                            Log.i("DeliveryList", senderCountryList.toString());
                            ArrayList<CountryItem> items = new ArrayList<>();
                            int size = senderCountryList.countries.size();
                            // A null in any of the first four fields of one entry throws a
                            // NullPointerException and aborts the whole list. A null
                            // mobilePlaceholder gets through here and is rejected by the
                            // CountryItem constructor instead.
                            for (int index = 0; index < size; index++) {
                                String branchCode = senderCountryList.countries.get(index).branchCode;
                                String countryCode = senderCountryList.countries.get(index).countryCode;
                                String countryName = senderCountryList.countries.get(index).countryName;
                                String countryCodeIso2 = senderCountryList.countries.get(index).countryCodeIso2;
                                String mobilePlaceholder = senderCountryList.countries.get(index).mobilePlaceholder;
                                if (branchCode == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (countryCode == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (countryName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (countryCodeIso2 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                CountryItem item = new CountryItem(branchCode, countryCode, countryName, countryCodeIso2, mobilePlaceholder);
                                items.add(item);
                            }

                            // Each emission builds a fresh adapter and layout manager, replacing
                            // any list shown earlier.
                            final CountryAdapter adapter = new CountryAdapter(items);
                            RecyclerView recyclerView2 = (RecyclerView) activity._$_findCachedViewById(ViewIds.recyclerView2);
                            Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "recyclerView2");
                            recyclerView2.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                            RecyclerView recyclerView3 = (RecyclerView) activity._$_findCachedViewById(ViewIds.recyclerView2);
                            Intrinsics.checkExpressionValueIsNotNull(recyclerView3, "recyclerView2");
                            recyclerView3.setAdapter(adapter);
                            // The listener is assigned after the adapter is attached;
                            // CountrySelectionListener reaches the activity through this
                            // observer's activity field.
                            adapter.listener = new CountrySelectionListener(this);
                        }
                    } else if (ordinal == 1) {
                        LoadingFragment loadingDialog = activity.lf;
                        if (loadingDialog == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("lf");
                            throw null;
                        }
                        loadingDialog.dismiss();
                        Toast.makeText(activity, apiResult.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
