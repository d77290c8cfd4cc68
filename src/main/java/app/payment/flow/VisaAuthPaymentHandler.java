/*
 * Payment handler for the Visa authorization flow. It owns a private background HandlerThread,
 * created lazily, on which delayed payment status polls run instead of the main thread.
 */
package app.payment.flow;

import android.os.Handler;
import android.os.HandlerThread;

import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VisaAuthPaymentHandler extends PaymentHandlerBase {
    /**
     * The thread is only created here; HandlerInitializer starts it.
     */
    public final Lazy handlerThread$delegate = LazyKt.lazy(VisaAuthThreadFactory.INSTANCE);
    public final Lazy handler$delegate;

    public VisaAuthPaymentHandler(IswPaymentInfo paymentInfo, PaymentStateManager stateManager) {
        super(paymentInfo, stateManager);
        // Lazy, so no thread is created or started until something first reads handler$delegate.
        this.handler$delegate = LazyKt.lazy(new HandlerInitializer(this));
    }

    // Starts the background thread on first use and binds a handler to its looper.
    static final class HandlerInitializer extends Lambda<Handler> implements Function0<Handler> {
        final VisaAuthPaymentHandler owner;

        HandlerInitializer(VisaAuthPaymentHandler owner) {
            super(0);
            this.owner = owner;
        }

        @Override
        public Handler invoke() {
            ((HandlerThread) this.owner.handlerThread$delegate.getValue()).start();
            // start must come before getLooper, which waits until the started thread has prepared
            // its looper.
            return new Handler(((HandlerThread) this.owner.handlerThread$delegate.getValue()).getLooper());
        }
    }
}
