package app.network.api;

import com.dalverel.iswmobilesdk.shared.models.payment.card.CardBinConfigRequest;
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardBinConfigResponse;
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardRequest;
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse;
import com.dalverel.iswmobilesdk.shared.models.payment.card.OtpRequest;
import com.dalverel.iswmobilesdk.shared.models.payment.card.VisaRequest;

import m.w.f_2;
import m.w.o;
import m.w.t;
import m.w.x;

public interface CardApi {

    @o("merchantbins")
    m.b<CardBinConfigResponse> fetchCardBinConfig(
            @m.w.a CardBinConfigRequest request);


    @o("pay")
    m.b<CardResponse> submitCardPayment(@m.w.a CardRequest request);


    @o
    m.b<CardResponse> postVisaEnrollment(@x String url,
                                               @m.w.a VisaRequest request);

    @f_2
    m.b<CardResponse> getPaymentStatus(@x String url, @t("paymentId") int paymentId);

    @o("pay/authenticateToken")
    m.b<CardResponse> submitOtp(@m.w.a OtpRequest request);
}
