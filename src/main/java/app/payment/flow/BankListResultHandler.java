/*
 * Turns the issuer lookup result into a USSD action and dispatches it through the handler's state
 * manager, wrapped as UssdCode inside ProcessSelectedOption. A failure or a missing list produces
 * an error that carries its own retry action, while a list produces ShowBanks.
 */
package app.payment.flow;

import app.payment.state.OptionsAction;
import app.payment.state.PaymentAction;
import app.payment.state.ProcessingError;
import app.payment.state.UssdAction;

import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Issuer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class BankListResultHandler extends Lambda<Unit> implements Function2<List<? extends Issuer>, Throwable, Unit> {

    public final UssdQrPaymentHandler handler;

    public BankListResultHandler(UssdQrPaymentHandler handler) {
        super(2);
        this.handler = handler;
    }

    @Override
    public Unit invoke(List<? extends Issuer> response, Throwable error) {
        UssdAction ussdAction;
        // A null list counts as a failure even when no Throwable was passed. The action attached
        // to the error, when dispatched, resets the USSD flow through UssdReset.
        if (error != null || response == null) {
            ussdAction = new UssdAction.ShowUssdError(
                    new ProcessingError(
                            "Unable to retrieve banks, please try again",
                            new OptionsAction.ProcessSelectedOption(
                                    new PaymentAction.UssdCode(UssdAction.UssdReset.INSTANCE)
                            )
                    )
            );
        } else {
            // Copies the issuers into a new ArrayList, so the action holds its own list.
            ussdAction = new UssdAction.ShowBanks(new ArrayList<>(response));
        }

        OptionsAction optionsAction = new OptionsAction.ProcessSelectedOption(new PaymentAction.UssdCode(ussdAction));
        handler.stateManager.dispatch(optionsAction);
        return Unit.INSTANCE;
    }
};
