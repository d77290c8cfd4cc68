/*
 * Declares the asynchronous card-payment operations. Each method takes a Kotlin two-argument
 * callback that receives a typed response and a Throwable, and returns a CancelToken for the
 * pending request. The callback parameters use wildcard bounds, so Kotlin lambdas declared on
 * supertypes of the response types can be passed in.
 */
package app.network.service;

import app.network.callback.CancelToken;

import com.dalverel.iswmobilesdk.shared.models.payment.card.CardBinConfigResponse;
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardPayment;
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse;
import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard;
import com.dalverel.iswmobilesdk.shared.models.payment.card.VisaCardinalInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface CardPaymentService {

    /**
     * The callback's first argument is the bin configuration for the given card.
     */
    CancelToken fetchBinConfig(IswCard card,
                                                      Function2<? super CardBinConfigResponse, ? super Throwable, Unit> callback);

    /**
     * The card, the payment details and a device identifier are all required together, so a caller
     * must have all three before starting a payment.
     */
    CancelToken payWithCard(IswCard card, CardPayment payment,
                                                      String deviceId,
                                                      Function2<? super CardResponse,? super Throwable, Unit> callback);

    /**
     * paymentId is a String here while queryPayment takes an int, so a caller holding one form
     * must convert it before calling the other method.
     */
    CancelToken authenticateVisa(String paymentId, VisaCardinalInfo cardinalInfo,
                                                           Function2<? super CardResponse, ? super Throwable, Unit> callback);

    CancelToken queryPayment(int paymentId,
                                                         Function2<? super CardResponse, ? super Throwable, Unit> callback);

    /**
     * Asks for a new otp for the payment and passes the resulting {@link CardResponse} to the callback.
     */
    CancelToken validateOtp(String paymentId,
                                                            Function2<? super CardResponse, ? super Throwable, Unit> callback);


    /**
     * Takes the payment id, the entered otp and a disableOtp flag in one call. The result comes
     * back through the same CardResponse callback shape as the other payment steps.
     */
    CancelToken submitCard(String paymentId,
                                                         String otp,
                                                    boolean disableOtp,
                                                         Function2<? super CardResponse, ? super Throwable,Unit> callback);

}
