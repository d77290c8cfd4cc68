/*
 * Runs a deferred wallet login. When invoked, it sends the user credential to the wallet service
 * and stores the request on the wallet handler's pendingRequest. WalletResultHandler then maps the
 * reply to a credential result event.
 */
package app.payment.flow;

import sdk.network.ServiceLocator;
import app.network.service.WalletService;

import com.dalverel.iswmobilesdk.shared.models.payment.wallet.WalletUserCredential;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WalletPaymentAction extends Lambda<Unit> implements Function0<Unit> {

    public final WalletUserCredential credential;
    public final WalletPaymentState handler;

    public WalletPaymentAction(WalletPaymentState walletHandler, WalletUserCredential credential) {
        super(0);

        this.handler = walletHandler;
        this.credential = credential;
    }

    @Override
    public Unit invoke() {
        // The service comes from ServiceLocator only when the action runs, so creating the action
        // makes no network call.
        WalletService walletService = ServiceLocator.INSTANCE.provideWalletService();

        handler.pendingRequest = walletService.loginWallet(
                credential,
                new WalletResultHandler(handler)
        );

        return Unit.INSTANCE;

    }
}
