/*
 * Minimal host screen with an empty FrameLayout as its content. pay hands the payment to the SDK
 * singleton together with this activity, which also implements the SDK callback, and the two
 * callbacks only record the outcome in public fields that a test can poll.
 */
package example.host;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.dalverel.iswmobilesdk.IswMobileSdk;
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo;
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult;

/**
 * The host app's part and no more: it starts a payment and hears how it ended.
 */
public class HostActivity extends FragmentActivity implements IswMobileSdk.IswPaymentCallback {
    /**
     * Stays null until onPaymentCompleted runs, so a non-null value means the SDK reported a final
     * result.
     */
    public IswPaymentResult result;
    public boolean cancelled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }

    /**
     * The amount is in kobo, so 250000 is what the sheet shows as 2,500.00.
     */
    public void pay(String customerName, String reference, long amountInKobo) {
        IswMobileSdk.getInstance().pay(this, new IswPaymentInfo(customerName, reference, amountInKobo));
    }

    @Override
    public void onPaymentCompleted(IswPaymentResult result) {
        this.result = result;
    }

    @Override
    public void onUserCancel() {
        cancelled = true;
    }
}
