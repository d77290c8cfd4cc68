/*
 * Wraps the card-form reset of one PaymentSheetFragment as a zero-argument Kotlin function, so the
 * reset can be passed wherever a Function0 is expected.
 */
package app.ui.cardform;

import com.dalverel.iswmobilesdk.modules.PaymentSheetFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin lambda that lets the fragment handle its app state.
 */
public final class ResetCardFormAction extends Lambda<Unit> implements Function0<Unit> {
    public final PaymentSheetFragment module;

    public ResetCardFormAction(PaymentSheetFragment module) {
        // Arity 0 tells Kotlin's Lambda base class that this function takes no arguments.
        super(0);
        this.module = module;
    }

    @Override
    public Unit invoke() {
        PaymentSheetFragment.resetCardForm(module);
        return Unit.INSTANCE;
    }
}
