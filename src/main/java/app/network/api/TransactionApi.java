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

import m.w.f_2;
import m.w.o;
import m.w.t;

public interface TransactionApi {

    @o("sdk/wallets")
    m.b<Wallet> createWallet(
            @m.w.a WalletUserCredential walletAuthDto
    );


    @o("sdk/ussd/generate")
    m.b<UssdCode> generateUssd(@m.w.a CodeRequest request);

    @o("sdk/qr/generate")
    m.b<QrData> generateQr(@m.w.a CodeRequest request);

    @f_2("sdk/merchant-details")
    m.b<MerchantResponse> getMerchantDetails();


    @f_2("gettransaction.json")
    m.b<ConfirmResponse> checkTransactionStatus(@t("amount") long amount,
                                                      @t("merchantCode") String merchantCode,
                                                      @t("transactionReference") String transactionReference);

    @f_2("ussd/issuers/NG")
    m.b<List<Issuer>> getIssuers();
}
