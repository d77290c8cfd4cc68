/*
 * Collects card details, checks them, and starts a card payment through the shared state manager.
 * Views are bound and error-label text watchers are installed in onViewCreated. Then, in
 * onActivityCreated, the pay button is set up; this order matters because setup uses the bound
 * views. A click runs validation and disables the button. It then builds an IswCard plus the
 * device's ANDROID_ID and dispatches a ProcessSelectedOption wrapping a card-config request.
 * renderState stores each CardState and, when the input method is PIN, slides a CardPinFragment
 * into the sub-view container.
 */
package com.dalverel.iswmobilesdk.modules.card;

import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.payment.state.CardAction;
import app.payment.state.CardState;
import app.payment.state.InputMethod;
import app.payment.state.OptionsAction;
import app.payment.state.PaymentAction;
import app.ui.text.CardTextErrorWatcher;

import com.dalverel.iswmobilesdk.R;
import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard;
import com.dalverel.iswmobilesdk.shared.views.edittext.CardExpiryEditText;
import com.dalverel.iswmobilesdk.shared.views.edittext.CardPanEditText;
import com.dalverel.iswmobilesdk.screens.BaseFragment;
import com.dalverel.iswmobilesdk.screens.CardPinFragment;

import java.util.Objects;

import kotlin.Pair;

public final class CardPaymentFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    public CardView btnPay;

    public TextView btnPayText;

    public TextView errorLabel;

    public CardPanEditText panEditText;

    public CardExpiryEditText expiryEditText;

    public EditText cvvEditText;

    public LinearLayout subViewContainer;

    /**
     * Initial state, rendered by setupPayButton until the flow pushes a newer one through
     * renderState.
     */
    public CardState state = new CardState(null, null, null, null, 15);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnPay = (CardView) view.findViewById(R.id.btnPay);
        btnPayText = (TextView) view.findViewById(R.id.btnPayText);
        panEditText = (CardPanEditText) view.findViewById(R.id.etPan);
        errorLabel = (TextView) view.findViewById(R.id.errorLabel);
        expiryEditText = (CardExpiryEditText) view.findViewById(R.id.etExpiry);
        cvvEditText = (EditText) view.findViewById(R.id.etCvv);
        subViewContainer = (LinearLayout) view.findViewById(R.id.subViewContainer);

        panEditText.addTextChangedListener(new CardTextErrorWatcher(errorLabel));
        expiryEditText.addTextChangedListener(new CardTextErrorWatcher(errorLabel));
        cvvEditText.addTextChangedListener(new CardTextErrorWatcher(errorLabel));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupPayButton();
    }

    /** Initialize and set up the pay button */
    public final void setupPayButton() {
        // The button label embeds the formatted amount from the payment info.
        String amountStr = getString(R.string.isw_title_pay_action_string, getPaymentInfo().getAmountString());
        btnPayText.setText(amountStr);
        btnPay.setOnClickListener(clickedView -> {

            // validateCardInput returns true when it found an error, so a failed check ends the
            // click without dispatching.
            if (validateCardInput()) return;
            // The button is turned off before dispatch so a second tap cannot send a duplicate
            // request.
            btnPay.setEnabled(false);
            btnPay.setClickable(false);

            // get expiry date in yearly and monthly format
            String expiryYear = expiryEditText.getCardExpiryYear();
            String expiryMonth = expiryEditText.getCardExpiryMonth();
            String cardPan = panEditText.getStringValue();
            String cvv = cvvEditText.getText().toString();

            // The PAN must be non-null; expiry parts and CVV are passed as read.
            IswCard card = new IswCard(Objects.requireNonNull(cardPan), expiryYear, expiryMonth, cvv);
            String deviceId = Settings.Secure.getString(requireContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // construct the card request and dispatch it as the selected option
            CardAction.RetrieveCardConfig cardRequest = new CardAction.RetrieveCardConfig(
                    card,
                    deviceId);

            getPaymentStateManager().dispatch(
                    new OptionsAction.ProcessSelectedOption(new PaymentAction.Card(cardRequest)));
        });

        // initialize state
        renderState(state);

    }

    /** Validate input fields for card input */
    public final boolean validateCardInput() {

        String cvv = cvvEditText.getText().toString();
        String pan = panEditText.getStringValue();

        // run luhn check if the card pan is at least 14 digits long
        boolean isValidPan;
        // PANs shorter than 14 characters are rejected without running the checksum.
        if (pan.length() >= 14) {
            int length = pan.length();
            int[] digits = new int[length];
            for (int i = 0; i < pan.length(); i++) {
                digits[i] = Integer.parseInt(pan.substring(i, i + 1));
            }
            // double every second digit, starting from the second to last one
            for (int i = length - 2; i >= 0; i -= 2) {
                int doubled = digits[i] * 2;
                if (doubled > 9) {
                    // For a doubled value of 10–18 this adds its two digits, e.g. 7×2 = 14 becomes
                    // 4 + 1 = 5.
                    doubled = doubled % 10 + 1;
                }
                digits[i] = doubled;
            }
            int sum = 0;
            for (int i = 0; i < length; i++) {
                sum += digits[i];
            }
            isValidPan = sum % 10 == 0;
        } else {
            isValidPan = false;
        }

        Pair<String, Boolean> result;
        // Checks run in order PAN, expiry, CVV, and only the first failure is reported.
        if (!isValidPan) {
            result = new Pair<>("Invalid pan", Boolean.TRUE);
        } else if (!expiryEditText.isValid()) {
            result = new Pair<>("Invalid expiry", Boolean.TRUE);
        } else if (cvv.length() != 3) {
            result = new Pair<>("Invalid cvv", Boolean.TRUE);
        } else {
            result = new Pair<>("", Boolean.FALSE);
        }

        String errorText = result.component1();
        boolean shouldDisplay = result.component2();

        // On success the error label is neither cleared nor hidden here.
        if (shouldDisplay) {
            errorLabel.setText(errorText);
            errorLabel.setVisibility(View.VISIBLE);
        }
        return shouldDisplay;
    }

    /** Handle pin transition */
    public final void renderState(CardState state) {
        // The state is stored before the activity check so that setupPayButton can re-render it
        // once the fragment is active.
        this.state = state;
        if (!isFragmentActive()) return;

        // Only the PIN input method triggers a transition; every other state is just stored.
        if (state.inputState == InputMethod.PIN) {
            Bundle args = new Bundle();
            CardPinFragment pinFragment = new CardPinFragment();
            pinFragment.setArguments(args);
            pinFragment.handleCardState(this.state);

            // Raises the container above the card form so the PIN page draws on top of it.
            subViewContainer.bringToFront();

            // replace without addToBackStack swaps any earlier PIN page, and back navigation does
            // not return to it.
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in, R.anim.fade_out)
                    .replace(subViewContainer.getId(), pinFragment, pinFragment.getTag())
                    .commit();
        }
    }

    public static final class Companion {
    }
}
