/*
 * Holds a single-delivery stream of ApiResult values, created empty in the constructor, for
 * observers to watch, together with a fixed log tag.
 */
package app.net.transactions;

import android.app.Application;

import app.common.ApiResult;
import app.common.SingleLiveEvent;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.AndroidViewModel;

public final class NotificationsViewModel extends AndroidViewModel {
    public final SingleLiveEvent<ApiResult<Object>> results;
    public final String tag;

    public NotificationsViewModel(Application application) {
        super(application);
        // super(application) has already run by the time a null application reaches
        // checkNotNullParameter, which throws.
        if (application == null) {
            Intrinsics.checkNotNullParameter(application, "application");
            throw null;
        }
        this.tag = "NotificiationsViewModel";
        this.results = new SingleLiveEvent<>();
    }
}
