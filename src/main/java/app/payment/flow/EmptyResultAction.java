/*
 * Runs as a deferred step that restarts Verve wallet credential entry. It dispatches
 * EnterCredentials with an empty string through the wallet handler's state manager.
 */
package app.payment.flow;

import app.payment.state.CredentialEvent;
import app.payment.state.OptionsAction;
import app.payment.state.PaymentAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyResultAction extends Lambda<Unit> implements Function0<Unit> {

    public final WalletPaymentState handler;

    public EmptyResultAction(WalletPaymentState handler) {
        super(0);
        this.handler = handler;
    }

    @Override
    public Unit invoke() {
        // It only dispatches an event and makes no request, so pendingRequest is left untouched.
        CredentialEvent action = new CredentialEvent.EnterCredentials("");
        OptionsAction optionsAction = new OptionsAction.ProcessSelectedOption(new PaymentAction.VerveWallet(action));
        handler.stateManager.dispatch(optionsAction);
        return Unit.INSTANCE;
    }
};
