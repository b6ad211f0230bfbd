/*
 * Holds a single-delivery stream of ApiResult values, created empty in the constructor, for
 * observers to watch, together with a fixed log tag.
 */
package app.net.exchange;

import android.app.Application;

import app.common.ApiResult;
import app.common.SingleLiveEvent;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.AndroidViewModel;

public final class VersionCheckViewModel extends AndroidViewModel {
    public final SingleLiveEvent<ApiResult<Object>> results;
    public final String tag;

    public VersionCheckViewModel(Application application) {
        super(application);
        // super(application) has already run by the time a null application reaches
        // checkNotNullParameter, which throws.
        if (application == null) {
            Intrinsics.checkNotNullParameter(application, "application");
            throw null;
        }
        this.tag = "VersionCheckViewModel";
        this.results = new SingleLiveEvent<>();
    }
}
