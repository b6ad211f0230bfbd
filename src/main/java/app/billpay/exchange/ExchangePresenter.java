/*
 * Lets ExchangeRequestTask work without knowing its caller: it reads the request, picks one of two
 * result streams by the request's action, and logs under getTag.
 */
package app.billpay.exchange;

import app.common.ApiResult;
import app.common.SingleLiveEvent;

/**
 * What ExchangeRequestTask reports a CustomerSignUp answer to: the request it was sent for (its
 * action tells the two result streams apart), the stream for the "e" email check and the "upopt"
 * preference update, the stream for the full sign-up, and the tag to log under.
 */
public interface ExchangePresenter {
    SignUpRequest getRequestData();

    SingleLiveEvent<ApiResult<Object>> getStateResult();

    SingleLiveEvent<ApiResult<Object>> getSignUpResult();

    String getTag();
}
