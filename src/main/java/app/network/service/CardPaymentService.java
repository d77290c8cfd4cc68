package app.network.service;

import payment.sdk.internal.data.task.PendingCall;

import com.dalverel.iswmobilesdk.shared.models.payment.card.CardBinConfigResponse;
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardPayment;
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse;
import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard;
import com.dalverel.iswmobilesdk.shared.models.payment.card.VisaCardinalInfo;

import i.m_2;
import i.p.b.p;

public interface CardPaymentService {

    PendingCall fetchBinConfig(IswCard card,
                                                      p<? super CardBinConfigResponse, ? super Throwable, m_2> callback);

    PendingCall payWithCard(IswCard card, CardPayment payment,
                                                      String currencyCode,
                                                      p<? super CardResponse,? super Throwable, m_2> callback);

    PendingCall authenticateVisa(String url, VisaCardinalInfo transactionId,
                                                           p<? super CardResponse, ? super Throwable, m_2> callback);

    PendingCall queryPayment(int paymentId,
                                                         p<? super CardResponse, ? super Throwable, m_2> callback);

    /**
     * Submits the otp and passes the resulting {@link CardResponse} to the callback.
     */
    PendingCall validateOtp(String otp,
                                                            p<? super CardResponse, ? super Throwable, m_2> callback);


    PendingCall submitCard(String currencyCode,
                                                         String cardPan,
                                                    boolean addToWallet,
                                                         p<? super CardResponse, ? super Throwable,m_2> callback);

}
