/*
 * Lets the user pick a bank from a spinner, requests a USSD code for that bank through the payment
 * state manager, shows the returned code, dials it when tapped and polls for the payment result.
 * Incoming UssdCodeState goes through updateState, which stores it and renders it only once the
 * base fragment reports it is initialized; onActivityCreated replays the stored state. The bank
 * list fills the spinner once. A returned code reveals the code box and the confirm button, and
 * the first code also starts polling a single time per page.
 */
package com.dalverel.iswmobilesdk.modules.payment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.payment.state.OptionsAction
import app.payment.state.PaymentAction
import app.payment.state.Resource
import app.payment.state.UssdAction
import app.payment.state.UssdCodeState
import app.ui.issuer.IssuerAdapter
import com.dalverel.iswmobilesdk.IswMobileSdk
import com.dalverel.iswmobilesdk.R
import com.dalverel.iswmobilesdk.screens.PaymentBaseFragment
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.CodeRequest
import java.lang.reflect.Field

internal class TransferPage : PaymentBaseFragment(), AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Starts as an empty UssdCodeState so onActivityCreated has something to render before any
     * update arrives.
     */
    private var state: UssdCodeState = UssdCodeState()
    private lateinit var ussdContainer: CardView
    private lateinit var ussdText: TextView
    private lateinit var banksSpinner: Spinner
    private lateinit var banksSpinnerText: EditText
    private lateinit var confirmButton: CardView
    private lateinit var loader: ProgressBar

    /**
     * The views that are shown together with a USSD code and hidden (GONE) while there is none.
     */
    private lateinit var hiddenViews: List<View>
    /**
     * Starts at 0, the placeholder row, so onItemSelected ignores the spinner's initial selection
     * of row 0.
     */
    private var selectedPosition: Int = 0

    /** Set once this page has started the automatic polling, which then goes on by itself. */
    private var pollStarted = false

    /**
     * Created from the first bank list received, set as the spinner's adapter, and used to map
     * spinner positions to issuers.
     */
    private lateinit var banksAdapter: IssuerAdapter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_ussd_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ussdContainer = view.findViewById(R.id.ussdContainer)
        ussdText = view.findViewById(R.id.tvUssd)
        banksSpinner = view.findViewById(R.id.banks)
        banksSpinnerText = view.findViewById(R.id.etBanksSpinner)
        confirmButton = view.findViewById(R.id.btnConfirmPayment)
        loader = view.findViewById(R.id.loader)

        hiddenViews = listOf(ussdContainer, confirmButton)

        banksSpinner.onItemSelectedListener = this
        banksSpinner.isClickable = true

        // The EditText shows the chosen bank, and tapping it opens the spinner's dropdown.
        banksSpinnerText.setOnClickListener { _ ->
            banksSpinner.performClick()
        }

        confirmButton.setOnClickListener(this)
    }

    /**
     * A null code hides the code box and the confirm button and removes the tap handler; a
     * non-null code shows both and makes the box tappable to dial.
     */
    private fun showUssdCode(ussd: String?) {
        ussdText.text = ussd
        val visibility = if (ussd != null) View.VISIBLE else View.GONE
        for (v in hiddenViews) v.visibility = visibility
        ussdContainer.setOnClickListener(if (ussd != null) this else null)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view) {
            ussdContainer -> {
                // Drops leading and trailing spaces and control characters. Uri.encode then
                // escapes characters such as # so the whole code stays in the tel: number instead
                // of being read as a URI fragment.
                var phoneNumber = ussdText.text.toString().trim { it <= ' ' }
                val uri = "tel:" + Uri.encode(phoneNumber)
                // ACTION_DIAL only opens the dialer with the code filled in; the user still has to
                // place the call.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse(uri)
                startActivity(intent)
            }
            confirmButton -> forceExecutePollAction(true)
        }
    }

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        // A repeated selection of the same row is ignored, so reselecting a bank does not request
        // a new code.
        if (this.selectedPosition == position) {
            return
        }
        this.selectedPosition = position

        // Row 0 is the "Select bank" placeholder. Any other row shows the issuer's name, and the
        // method returns early if the adapter has no issuer at that position.
        val value =
                if (position == 0) "Select bank"
                else this.banksAdapter.getIssuer(position)?.name ?: return

        banksSpinnerText.setText(value)

        // Going back to the placeholder hides the previous code and the confirm button.
        if (position == 0) {
            showUssdCode(null)
            ussdContainer.setOnClickListener(null)
        } else {
            // Each new bank choice dispatches a new request, and the returned code arrives later
            // through updateState.
            val bank = this.banksAdapter.getIssuer(this.selectedPosition) ?: return
            // surcharge is always sent as "0". Amount and reference come from pollInfo, and the
            // currency comes from the SDK config.
            paymentStateManager.dispatch(
                    OptionsAction.ProcessSelectedOption(
                            PaymentAction.UssdCode(
                                    UssdAction.GetUssd(
                                            bank,
                                            CodeRequest(
                                                    amount = pollInfo.amount,
                                                    currencyCode = IswMobileSdk.instance.config.currencyCode,
                                                    bankCode = bank.code,
                                                    merchantTransactionReference = pollInfo.reference,
                                                    surcharge = "0"
                                            )
                                    )
                            )
                    )
            )
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {
        // Only prints a message; the code box and visibility stay as they were.
        print("Nothing selected")
    }

    fun updateState(state: UssdCodeState) {
        this.state = state
        // Before the views are ready only the state is kept; onActivityCreated renders it.
        if (!isInitialized) {
            return
        }

        // handle load bank state
        val banks = state.banks
        when {
            banks is Resource.Value -> {
                // The adapter is built from the first bank list only, and later lists do not
                // replace it.
                if (!::banksAdapter.isInitialized) {
                    this.banksAdapter =
                            IssuerAdapter(
                                    requireContext(),
                                    R.layout.item_issuer,
                                    R.id.issuerName,
                                    banks.value
                            )
                    this.banksAdapter.setDropDownViewResource(R.layout.item_issuer)
                    this.banksSpinner.adapter = banksAdapter

                    //      adjust height for spinner
                    try {
                        // Reads the Spinner's private mPopup field by reflection to set the
                        // dropdown height to 250 pixels. If the field is missing, or the popup is
                        // not a ListPopupWindow as in dialog mode, the exception is swallowed and
                        // the default height stays.
                        val popup: Field = Spinner::class.java.getDeclaredField("mPopup")
                        popup.isAccessible = true

                        // Get private mPopup member variable and try cast to ListPopupWindow
                        val popupWindow = popup.get(banksSpinner) as ListPopupWindow
                        popupWindow.height = 250
                    } catch (e: Exception) {
                        // silently fail...
                    }

                    // hide ussd and button
                    showUssdCode(null)
                }
            }
        }
        // handle ussd state
        val ussd = state.ussd
        when {
            ussd is Resource.Value -> {
                val ussdCode = ussd.value

                // The bank's own short code is shown when present, otherwise the default one.
                val currentUssd = ussdCode.bankShortCode ?: ussdCode.defaultShortCode!!
                showUssdCode(currentUssd)

                // pollStarted makes automatic polling start at most once per page, and not at all
                // if a poll is already running.
                if (!pollStarted && !this.state.polling) {
                    pollStarted = true
                    forceExecutePollAction(false)
                }
            }
        }

        // handle poll state
        val pollMessage = state.pollMessage
        if (pollMessage is Resource.Value) {
            title("Hello, ${pollInfo.customerName}", pollMessage.value)
        }

        // INVISIBLE keeps the loader's place in the layout when it is hidden.
        loader.visibility = if (state.polling) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Renders the initial or stored state once the activity exists; earlier updateState calls only
     * stored it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        updateState(this.state)
    }
}
