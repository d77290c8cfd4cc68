/*
 * Receives the answer of the merchant-options lookup as a two-argument Kotlin function and turns
 * it into one action for the manager's state manager. A response becomes ChooseAnOption. An error
 * or a null response becomes ErrorLoadingOptions, and its retry action is Start, so retrying
 * reloads the options from the beginning.
 */
package app.payment.flow;

import app.payment.state.OptionsAction;
import app.payment.state.ProcessingError;

import com.dalverel.iswmobilesdk.shared.models.payment.merchant.MerchantResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the merchant's payment options, or an error whose retry starts again.
 */
public final class MerchantInfoCallback extends Lambda<Unit> implements Function2<MerchantResponse, Throwable, Unit> {
    public final PaymentManager manager;

    public MerchantInfoCallback(PaymentManager manager) {
        // The 2 passed up is the arity, matching Function2.
        super(2);
        this.manager = manager;
    }

    @Override
    public Unit invoke(MerchantResponse response, Throwable error) {
        OptionsAction action;
        if (error != null || response == null) {
            action = new OptionsAction.ErrorLoadingOptions(
                    new ProcessingError("Unable to load payment options, please try again", OptionsAction.Start.INSTANCE));
        } else {
            action = new OptionsAction.ChooseAnOption(response);
        }
        manager.stateManager.dispatch(action);
        return Unit.INSTANCE;
    }
}
