/*
 * Lazy initializer that creates the handler thread named VisaAuth without starting it.
 * VisaAuthPaymentHandler starts it when its handler is first needed.
 */
package app.payment.flow;

import android.os.HandlerThread;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VisaAuthThreadFactory extends Lambda<HandlerThread> implements Function0<HandlerThread> {
    public static final VisaAuthThreadFactory INSTANCE = new VisaAuthThreadFactory();

    public VisaAuthThreadFactory() {
        super(0);
    }

    @Override
    public HandlerThread invoke() {
        return new HandlerThread("VisaAuth");
    }
}
