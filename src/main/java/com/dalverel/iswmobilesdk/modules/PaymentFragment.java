/*
 * Hosts the payment flow's child pages and switches between them as the shared payment state
 * changes. In onCreate the payment info is read from the arguments, or from the saved state when
 * there are no arguments. renderAppState always stores the incoming AppState and, once the
 * fragment is attached, maps its current PaymentStep to a page. A page of the same type that is
 * already showing just receives the new step data; otherwise a new page is created, seeded with
 * that data and swapped into the container with a back-stack entry. The home page is cached so
 * later home steps pop back to it. dispatchMerchantOptions sends the merchant response saved at
 * home-page creation to the lazily fetched state manager.
 */
package com.dalverel.iswmobilesdk.modules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.payment.flow.PaymentStateManager;
import app.payment.state.AppState;
import app.payment.state.OptionsAction;
import app.payment.state.PaymentStep;
import app.payment.state.Resource;
import app.payment.state.VisaState;

import com.dalverel.iswmobilesdk.R;
import com.dalverel.iswmobilesdk.modules.payment.BankAuthPage;
import com.dalverel.iswmobilesdk.modules.payment.TransferPage;
import com.dalverel.iswmobilesdk.modules.card.CardPaymentFragment;
import com.dalverel.iswmobilesdk.modules.checkout.CheckoutFragment;
import com.dalverel.iswmobilesdk.modules.options.PaymentOptionsFragment;
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo;
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult;
import com.dalverel.iswmobilesdk.shared.models.payment.merchant.MerchantResponse;
import com.dalverel.iswmobilesdk.screens.BaseFragment;
import com.dalverel.iswmobilesdk.screens.OtpFragment;
import com.dalverel.iswmobilesdk.screens.ProcessingPage;
import com.dalverel.iswmobilesdk.screens.ResultPage;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

public final class PaymentFragment extends Fragment {

    /**
     * Companion singleton class for [PaymentFragment]
     */
    public static final Companion Companion = new Companion();

    public IswPaymentInfo paymentInfo;

    public AppState appState;

    public MerchantResponse options;

    public PaymentOptionsFragment homePage;

    public BaseFragment currentPage;

    /**
     * The supplier runs on the first getValue() and fetches the manager from the SDK singleton;
     * later calls reuse that same instance.
     */
    public final Lazy<PaymentStateManager> paymentStateManager = LazyKt.lazy(PaymentManagerSupplier.INSTANCE);

    /**
     * The same literal is used when reading the arguments in onCreate, so the two must stay equal.
     */
    public static final String getPaymentInfoKey() {
        return "payment_info_key";
    }

    public final IswPaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public final void setPaymentInfo(IswPaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // restore the payment info from the arguments, or else from the saved state
        Bundle args = getArguments();
        // Saved state is consulted only when there are no arguments at all; arguments that lack
        // the key are not backed up by it.
        if (args == null) {
            args = savedInstanceState;
        }
        if (args != null) {
            IswPaymentInfo info = args.getParcelable("payment_info_key");
            // Without a parcelable under the key, paymentInfo keeps its previous value, which may
            // be null.
            if (info == null) {
                return;
            }
            setPaymentInfo(info);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // always ensure that super is invoked first
        super.onViewCreated(view, savedInstanceState);

        // Replays the state stored by renderAppState calls made before the view existed.
        renderAppState(appState);
    }

    /**
     * Shape the UI from the new application state
     */
    public final void renderAppState(AppState appState) {

        // The state is stored before the isAdded check so that a call arriving while detached is
        // still shown later by onViewCreated.
        this.appState = appState;

        if (!isAdded()) return;

        // Any Resource other than Value leaves the current page untouched.
        Resource<PaymentStep> maybeView = appState.currentView;
        if (maybeView instanceof Resource.Value) {
            PaymentStep currentView = (PaymentStep) ((Resource.Value) maybeView).value;

            BaseFragment nextPage;

            if (currentView instanceof PaymentStep.AuthStep) {
                // Reusing the visible page keeps its view and simply pushes the new QR code; the
                // same pattern repeats for each step type below.
                if (currentPage instanceof BankAuthPage) {
                    ((BankAuthPage) currentPage).updateState(((PaymentStep.AuthStep) currentView).qrCode);
                    return;
                }
                BankAuthPage page = new BankAuthPage();
                nextPage = page;
                page.updateState(((PaymentStep.AuthStep) currentView).qrCode);

            } else if (currentView instanceof PaymentStep.TransferStep) {
                if (currentPage instanceof TransferPage) {
                    ((TransferPage) currentPage).updateState(((PaymentStep.TransferStep) currentView).transfer);
                    return;
                }
                TransferPage page = new TransferPage();
                nextPage = page;
                page.updateState(((PaymentStep.TransferStep) currentView).transfer);

            } else if (currentView instanceof PaymentStep.WalletStep) {
                if (currentPage instanceof CheckoutFragment) {
                    ((CheckoutFragment) currentPage).render(((PaymentStep.WalletStep) currentView).wallet);
                    return;
                }
                IswPaymentInfo info = getPaymentInfo();
                CheckoutFragment page = new CheckoutFragment();
                nextPage = page;
                Bundle args = new Bundle();
                // Checkout and card pages receive the payment info under their own key, not the
                // one this fragment reads.
                args.putParcelable("payment_amount_key", info);
                page.setArguments(args);
                page.render(((PaymentStep.WalletStep) currentView).wallet);

            } else if (currentView instanceof PaymentStep.CardStep) {
                if (currentPage instanceof CardPaymentFragment) {
                    ((CardPaymentFragment) currentPage).renderState(((PaymentStep.CardStep) currentView).state);
                    return;
                }
                IswPaymentInfo info = getPaymentInfo();
                CardPaymentFragment page = new CardPaymentFragment();
                nextPage = page;
                Bundle args = new Bundle();
                args.putParcelable("payment_amount_key", info);
                page.setArguments(args);
                page.renderState(((PaymentStep.CardStep) currentView).state);

            } else if (currentView instanceof PaymentStep.AuthorizationStep) {
                if (currentPage instanceof OtpFragment) {
                    ((OtpFragment) currentPage).render(((PaymentStep.AuthorizationStep) currentView).authorization);
                    return;
                }
                OtpFragment page = new OtpFragment();
                nextPage = page;
                page.render(((PaymentStep.AuthorizationStep) currentView).authorization);

            } else if (currentView instanceof PaymentStep.ProcessingStep) {
                if (currentPage instanceof ProcessingPage) {
                    ((ProcessingPage) currentPage).render(((PaymentStep.ProcessingStep) currentView).state);
                    return;
                }
                // A processing page is created with an empty argument bundle and gets its
                // VisaState only through render.
                PaymentStep.ProcessingStep processingStep = (PaymentStep.ProcessingStep) currentView;
                VisaState state = processingStep.state;
                Bundle args = new Bundle();
                ProcessingPage page = new ProcessingPage();
                page.setArguments(args);
                page.render(state);
                page.render(processingStep.state);
                nextPage = page;

            } else if (currentView instanceof PaymentStep.ResultStep) {
                // Result pages are always created anew; there is no reuse check, so each result
                // step swaps in a fresh page.
                IswPaymentResult result = ((PaymentStep.ResultStep) currentView).result;
                Bundle args = new Bundle();
                args.putParcelable(ResultPage.getResultKey(), result);
                ResultPage page = new ResultPage();
                page.setArguments(args);
                nextPage = page;

            } else {
                if (!(currentView instanceof PaymentStep.HomeStep)) {
                    // Reached only by a step type that none of the branches know about.
                    throw new NoWhenBranchMatchedException();
                }

                // if the home page has already been created, just display it
                if (homePage != null) {
                    currentPage = homePage;
                    // Flags 0 pop every entry above the home page's named entry without popping
                    // the home entry itself, so home ends up on top.
                    getChildFragmentManager().popBackStackImmediate(homePage.getBackStackName(), 0);
                    return;
                }

                // Kept in the field so that dispatchMerchantOptions can resend it; before the
                // first home page is built it is null.
                options = ((PaymentStep.HomeStep) currentView).merchantResponse;
                PaymentOptionsFragment page = new PaymentOptionsFragment();
                nextPage = page;
                page.setPaymentOptions(options.getPaymentOptions());
                homePage = page;
            }

            // The page's back-stack name is used both as the fragment tag and as the back-stack
            // entry name, which is what the home branch pops back to.
            if (!nextPage.equals(currentPage)) {
                currentPage = nextPage;
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.slide_in, R.anim.fade_out)
                        .replace(R.id.pay_container, nextPage, nextPage.getBackStackName())
                        .addToBackStack(nextPage.getBackStackName())
                        .commit();

                // Runs the commit at once so the new page is attached before the next state
                // arrives and tries to reuse it.
                getChildFragmentManager().executePendingTransactions();
            }

        }
    }

    /**
     * Dispatch available payment options request
     */
    public final void dispatchMerchantOptions() {
        // generate an update options action
        OptionsAction.ChooseAnOption updateOptions = new OptionsAction.ChooseAnOption(options);

        // dispatch to the payment state manager
        paymentStateManager.getValue().dispatch(updateOptions);
    }

    public static final class Companion {
    }
}
