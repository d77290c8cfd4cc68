/*
 * Classifies the wallet login reply as Success, Cancelled or Pending, then dispatches it as a
 * ProcessedCredentialResult inside a VerveWallet payment action.
 */
package app.payment.flow;

import app.payment.state.CredentialEvent;
import app.payment.state.OptionsAction;
import app.payment.state.PaymentAction;
import app.payment.state.WalletResult;

import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import retrofit2.HttpException;

public final class WalletResultHandler extends Lambda<Unit> implements Function2<Wallet, Throwable, Unit> {

    public final WalletPaymentState handler;

    public WalletResultHandler(WalletPaymentState handler) {
        super(2);
        this.handler = handler;
    }

    @Override
    public Unit invoke(Wallet wallet, Throwable error) {
        WalletResult walletResult;

        // Success needs both a null error and a wallet; a null wallet with no error falls through
        // to Pending.
        if (error == null && wallet != null) {
            walletResult = new WalletResult.Success(wallet);
        } else if (error instanceof HttpException) {
            int status = ((HttpException) error).code();
            // HTTP statuses 400 through 498 count as Cancelled and every other HTTP status counts
            // as Pending, so 401 gives Cancelled while 499 and 503 give Pending.
            if (400 <= status && status <= 498) {
                walletResult = WalletResult.Cancelled.instance;
            } else {
                walletResult = WalletResult.Pending.instance;
            }
        } else {
            // Failures that are not HTTP errors are also treated as Pending.
            walletResult = WalletResult.Pending.instance;
        }

        CredentialEvent action = new CredentialEvent.ProcessedCredentialResult(walletResult);
        OptionsAction optionsAction = new OptionsAction.ProcessSelectedOption(new PaymentAction.VerveWallet(action));
        handler.stateManager.dispatch(optionsAction);
        return Unit.INSTANCE;
    }
}
