package app.ui.cardform;

import com.dalverel.iswmobilesdk.modules.PaymentSheetFragment;

import i.m_2;
import i.p.b.a;
import i.p.c.l_2;

/**
 * Kotlin lambda that lets the fragment handle its app state.
 */
public final class ResetCardFormAction extends l_2 implements a<m_2> {
    public final PaymentSheetFragment module;

    public ResetCardFormAction(PaymentSheetFragment module) {
        super(0);
        this.module = module;
    }

    @Override
    public m_2 a() {
        PaymentSheetFragment.handleAppState(module);
        return m_2.a;
    }
}
