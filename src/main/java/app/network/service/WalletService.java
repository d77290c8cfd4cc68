package app.network.service;

import app.network.callback.CancelToken;

import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Wallet;
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.WalletUserCredential;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A service to perform wallet related activities.
 */
public interface WalletService {

    /**
     * Logs in to the wallet with the given credentials.
     */
    CancelToken loginWallet(WalletUserCredential request, final Function2<? super Wallet, ? super Throwable, Unit> callback);

    Wallet getWallet();

    boolean hasWallet();

}
