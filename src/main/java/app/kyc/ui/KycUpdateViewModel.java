/*
 * Holds the two one-shot result streams of the KYC screen: one for the lookup result and one for
 * the document upload result. The upload outcome is reported through the static helper, which
 * turns an error text into a SUCCESS or FAILED result.
 */
package app.kyc.ui;

import app.common.ApiResult;
import app.common.SingleLiveEvent;

import androidx.lifecycle.ViewModel;

public final class KycUpdateViewModel extends ViewModel {
    public final String tag;

    /**
     * Result of the lookup call, delivered once to each observer event.
     */
    public SingleLiveEvent<ApiResult<Object>> lookupResult;

    /**
     * Upload result that KycUpdateObserver reacts to.
     */
    public SingleLiveEvent<ApiResult<Object>> uploadResult;

    public KycUpdateViewModel() {
        tag = "KycUpdateViewModel";
        lookupResult = new SingleLiveEvent<>();
        uploadResult = new SingleLiveEvent<>();
    }

    // An "unexpected end of stream" error from the upload is treated as a successful upload
    public static final void postUploadResult(KycUpdateViewModel viewModel, String message) {
        // Any other text, for example "timeout", is posted as FAILED with that text as the
        // message.
        if (message.contains("unexpected end of stream")) {
            // postValue can be called from a background thread. The value reaches observers on the
            // main thread.
            viewModel.uploadResult.postValue(new ApiResult<>(ApiResult.ResultStatus.SUCCESS, "Document successfully uploaded"));
        } else {
            viewModel.uploadResult.postValue(new ApiResult<>(ApiResult.ResultStatus.FAILED, message));
        }
    }
}
