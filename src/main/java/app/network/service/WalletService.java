package app.network.service;

import payment.sdk.internal.data.task.PendingCall;

import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Wallet;
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.WalletUserCredential;

import i.m_2;
import i.p.b.p;

/**
 * A service to perform wallet related activities.
 */
public interface WalletService {

    /**
     * Logs in to the wallet with the given credentials.
     */
    PendingCall loginWallet(WalletUserCredential request, final p<? super Wallet, ? super Throwable, m_2> callback);

    Wallet getWallet();

    boolean hasWallet();

}
