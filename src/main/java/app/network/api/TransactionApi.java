/*
 * Declares the Retrofit endpoints for wallet login, USSD and QR code generation, merchant details,
 * transaction status and issuer listing. Each returns an unexecuted Call. generateUssd and
 * generateQr take the same CodeRequest body but post to different paths.
 */
package app.network.api;

import com.dalverel.iswmobilesdk.shared.models.payment.merchant.MerchantResponse;
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.CodeRequest;
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.ConfirmResponse;
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.QrData;
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.UssdCode;
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Issuer;
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Wallet;
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.WalletUserCredential;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TransactionApi {

    @POST("sdk/wallets")
    Call<Wallet> createWallet(
            @Body WalletUserCredential walletAuthDto
    );


    @POST("sdk/ussd/generate")
    Call<UssdCode> generateUssd(@Body CodeRequest request);

    @POST("sdk/qr/generate")
    Call<QrData> generateQr(@Body CodeRequest request);

    @GET("sdk/merchant-details")
    Call<MerchantResponse> getMerchantDetails();


    /**
     * All three values go in the query string. amount is a long, so 5000 is sent as amount=5000
     * along with merchantCode and transactionReference.
     */
    @GET("gettransaction.json")
    Call<ConfirmResponse> checkTransactionStatus(@Query("amount") long amount,
                                                      @Query("merchantCode") String merchantCode,
                                                      @Query("transactionReference") String transactionReference);

    /**
     * The country segment is fixed in the path, and the response body is converted into a List of
     * Issuer.
     */
    @GET("ussd/issuers/NG")
    Call<List<Issuer>> getIssuers();
}
