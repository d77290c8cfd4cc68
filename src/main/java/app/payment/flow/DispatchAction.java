/*
 * Wraps an already-built action so that dispatching it to the owner's state manager can be handed
 * around and run later as a plain Function0.
 */
package app.payment.flow;

import app.payment.state.OptionsAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DispatchAction extends Lambda<Unit> implements Function0<Unit> {
    public final VisaAuthPaymentHandler owner;
    public final OptionsAction action;

    public DispatchAction(VisaAuthPaymentHandler owner, OptionsAction action) {
        super(0);
        this.owner = owner;
        this.action = action;
    }

    @Override
    public Unit invoke() {
        this.owner.stateManager.dispatch(this.action);
        return Unit.INSTANCE;
    }
}
