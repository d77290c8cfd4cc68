/*
 * Declares the Retrofit card-payment endpoints. Each method returns an unexecuted Call that the
 * caller must execute or enqueue, and @Body arguments are serialized by the configured converter.
 */
package app.network.api;

import com.dalverel.iswmobilesdk.shared.models.payment.card.CardBinConfigRequest;
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardBinConfigResponse;
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardRequest;
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse;
import com.dalverel.iswmobilesdk.shared.models.payment.card.OtpRequest;
import com.dalverel.iswmobilesdk.shared.models.payment.card.VisaRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CardApi {

    @POST("merchantbins")
    Call<CardBinConfigResponse> fetchCardBinConfig(
            @Body CardBinConfigRequest request);


    @POST("pay")
    Call<CardResponse> submitCardPayment(@Body CardRequest request);


    @POST
    Call<CardResponse> postVisaEnrollment(@Url String url,
                                               @Body VisaRequest request);

    /**
     * paymentId is added to the caller-supplied URL as a query parameter, e.g. url?paymentId=42.
     */
    @GET
    Call<CardResponse> getPaymentStatus(@Url String url, @Query("paymentId") int paymentId);

    @POST("pay/authenticateToken")
    Call<CardResponse> submitOtp(@Body OtpRequest request);
}
