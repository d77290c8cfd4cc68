/*
 * Fetches merchant details asynchronously, passes the MerchantResponse and a Throwable to the
 * callback, and returns a CancelToken.
 */
package app.network.service;

import app.network.callback.CancelToken;

import com.dalverel.iswmobilesdk.shared.models.payment.merchant.MerchantResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface MerchantService {

    CancelToken fetchMerchant(final Function2<? super MerchantResponse, ? super Throwable,
            Unit> callback);

}
