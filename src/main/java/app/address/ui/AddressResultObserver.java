/*
 * Fills the address form from the result of an address lookup. On SUCCESS with a LookUpItem
 * payload, each of the five fields is passed through nullIfEmpty. A building text is then built
 * from the name and number, and the address lines and city are parsed into fields on the fragment
 * before those fields are written into the form inputs. A SUCCESS with any other payload shows a
 * not-found toast, and FAILED shows an alert holding the server message. Null results and other
 * statuses do nothing. Every form write looks up a cached view whose null check throws if the view
 * is absent.
 */
package app.address.ui;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import app.common.ApiResult;
import app.common.InputValidators;
import app.ids.ViewIds;
import app.network.AppUtilsKt;
import app.signup.model.LookUpItem;
import app.util.FormUtils;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

import welvevik.com.R;

public final class AddressResultObserver<T> implements Observer {
    public final AddressInfoFragment fragment;

    public AddressResultObserver(AddressInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object o) {
        // The cast is unchecked, so a value that is not an ApiResult throws ClassCastException
        // here.
        ApiResult<Object> result = (ApiResult<Object>) o;
        if (result != null && result.status != null) {
            Context context;
            switch (result.status) {
                case SUCCESS:
                    Log.i("PSN", String.valueOf(result.data));
                    Object data = result.data;
                    // A null or non-LookUpItem payload skips this block and falls through to the
                    // not-found toast below, because the only break inside SUCCESS is at the end
                    // of this block.
                    if (data != null && (data instanceof LookUpItem)) {
                        LookUpItem lookUpItem = (LookUpItem) data;
                        String buildingName = lookUpItem.buildingName;
                        // Each field must be non-null or a NullPointerException is thrown before
                        // anything reaches the form. An empty string passes this check and is
                        // handed to nullIfEmpty instead.
                        if (buildingName == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String buildingNameText = AppUtilsKt.nullIfEmpty(buildingName);
                        String buildingNumber = lookUpItem.buildingNumber;
                        if (buildingNumber == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String buildingNumberText = AppUtilsKt.nullIfEmpty(buildingNumber);
                        String addressLine1 = lookUpItem.addressLine1;
                        if (addressLine1 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String addressLine1Text = AppUtilsKt.nullIfEmpty(addressLine1);
                        String addressLine2 = lookUpItem.addressLine2;
                        if (addressLine2 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String addressLine2Text = AppUtilsKt.nullIfEmpty(addressLine2);
                        String city = lookUpItem.city;
                        if (city == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String cityText = AppUtilsKt.nullIfEmpty(city);
                        // Building text is the number alone when buildingNameText is null, the
                        // name alone when buildingNumberText is null, and otherwise both joined
                        // with a space, e.g. name "Tower" and number "12" give "Tower 12".
                        if (buildingNameText == null) {
                            // This branch also runs when both name and number are empty, so
                            // setText then receives buildingNumberText even though it is null.
                            TextInputLayout layout = (TextInputLayout) fragment.findCachedViewById(ViewIds.etBuilding);
                            Intrinsics.checkExpressionValueIsNotNull(layout, "etBuilding");
                            FormUtils.setText(layout, buildingNumberText);
                        } else if (buildingNumberText == null) {
                            TextInputLayout layout = (TextInputLayout) fragment.findCachedViewById(ViewIds.etBuilding);
                            Intrinsics.checkExpressionValueIsNotNull(layout, "etBuilding");
                            FormUtils.setText(layout, buildingNameText);
                        } else {
                            TextInputLayout layout = (TextInputLayout) fragment.findCachedViewById(ViewIds.etBuilding);
                            Intrinsics.checkExpressionValueIsNotNull(layout, "etBuilding");
                            FormUtils.setText(layout, buildingNameText + " " + buildingNumberText);
                        }
                        // The three parses share one try block. If the second one throws,
                        // address1 has already changed while address2 and city keep
                        // their earlier values.
                        try {
                            fragment.address1 = String.valueOf(InputValidators.parseValue(addressLine1Text));
                            fragment.address2 = String.valueOf(InputValidators.parseValue(addressLine2Text));
                            fragment.city = String.valueOf(InputValidators.parseValue(cityText));
                        } catch (Exception e) {
                            // Values that fail to parse keep their previous contents
                        }
                        // The inputs are filled from the fragment's fields rather than the local
                        // texts. After a parse failure they therefore show whatever value each
                        // field already held.
                        TextInputLayout address1Layout = (TextInputLayout) fragment.findCachedViewById(ViewIds.etAddress1);
                        Intrinsics.checkExpressionValueIsNotNull(address1Layout, "etAddress1");
                        FormUtils.setText(address1Layout, fragment.address1);
                        TextInputLayout address2Layout = (TextInputLayout) fragment.findCachedViewById(ViewIds.etAddress2);
                        Intrinsics.checkExpressionValueIsNotNull(address2Layout, "etAddress2");
                        FormUtils.setText(address2Layout, fragment.address2);
                        TextInputLayout cityLayout = (TextInputLayout) fragment.findCachedViewById(ViewIds.etCity);
                        Intrinsics.checkExpressionValueIsNotNull(cityLayout, "etCity");
                        FormUtils.setText(cityLayout, fragment.city);
                        break;
                    }
                    // Reached only from SUCCESS when the payload is not a LookUpItem.
                    context = fragment.getContext();
                    Toast.makeText(context, R.string.data_not_found, Toast.LENGTH_SHORT).show();
                    break;
                case FAILED:
                    context = fragment.getContext();
                    // getContext returns null while the fragment is detached, and in that case no
                    // alert is shown.
                    if (context != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Alert!!");
                        builder.setMessage(result.message);
                        // Back presses and taps outside the dialog do not close it, so the
                        // positive button is the only way out.
                        builder.setCancelable(false);
                        builder.setPositiveButton(fragment.getString(R.string.ok), DismissDialogListener.DISMISS_LISTENER);
                        builder.show();
                        break;
                    }
                    break;
                default:
                    return;
            }
        }
    }
}
