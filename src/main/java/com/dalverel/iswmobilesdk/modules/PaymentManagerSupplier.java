/*
 * Provides the lazy value for PaymentFragment's state manager: each invoke reads the SDK
 * singleton's payment manager, throws NullPointerException if it is null, and returns its state
 * manager.
 */
package com.dalverel.iswmobilesdk.modules;

import app.payment.flow.PaymentManager;
import app.payment.flow.PaymentStateManager;

import com.dalverel.iswmobilesdk.IswMobileSdk;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PaymentManagerSupplier extends Lambda<PaymentStateManager> implements Function0<PaymentStateManager> {

    public static final PaymentManagerSupplier INSTANCE = new PaymentManagerSupplier();

    public PaymentManagerSupplier() {
        // Arity 0 matches the no-argument Function0 contract.
        super(0);
    }

    @Override
    public PaymentStateManager invoke() {
        PaymentManager manager = IswMobileSdk.Companion.getInstance().getPaymentManager$isw_mobile_payment_sdk_release();
        Objects.requireNonNull(manager);
        return manager.stateManager;
    }
}
