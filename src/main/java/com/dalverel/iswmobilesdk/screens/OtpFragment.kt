/*
 * Shows the OTP entry screen, sends the code or a resend request as payment actions, and runs a
 * 30-second wait before a resend is offered. render is the entry point for each new OtpState: it
 * stores the state even before the view exists, and onViewCreated replays it, so render must be
 * called at least once before the view is created. The resendEnabled flag lets only one countdown
 * start until a resending state arrives and re-arms it. The countdown runs on a java.util.Timer
 * that drives OtpCountdownTask once a second, and onDestroyView cancels it.
 */
package com.dalverel.iswmobilesdk.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.payment.state.OptionsAction
import app.payment.state.OtpAction
import app.payment.state.OtpState
import app.payment.state.PaymentAction
import app.payment.state.Resource
import app.ui.otp.timer.OtpCountdownTask
import app.ui.text.CardTextErrorWatcher
import com.dalverel.iswmobilesdk.R
import java.util.Timer

class OtpFragment : BaseFragment(), View.OnClickListener {
    private lateinit var otpEditText: EditText
    private lateinit var otpTitle: TextView
    private lateinit var errorLabel: TextView
    private lateinit var submitOtp: CardView
    private lateinit var cancelBtn: CardView
    lateinit var resendOtpBtn: Button
    private lateinit var disableOtp: CheckBox
    /**
     * Last state passed to render; onClick reads paymentId from it, and canDisableOtp so that a
     * checked box counts only when the option is offered.
     */
    private lateinit var state: OtpState
    /**
     * Exposed through the companion accessors; render sets the countdown to 30 whenever it starts
     * a timer.
     */
    var resendTimer: Timer? = null
    var resendCountdown = 0

    /**
     * True while a new countdown may start; cleared when one starts and set again by a resending
     * state.
     */
    private var resendEnabled = true

    /**
     * Clears the entry, shows the message and re-enables submit, undoing the disabling done in
     * onClick.
     */
    override fun showError(errorMsg: String) {
        otpEditText.setText("")
        errorLabel.text = errorMsg
        errorLabel.visibility = View.VISIBLE

        submitOtp.isEnabled = true
        submitOtp.isClickable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        otpEditText = view.findViewById(R.id.pinInputEditText)
        submitOtp = view.findViewById(R.id.submitOtp)
        otpTitle = view.findViewById(R.id.otpSubTitle)
        errorLabel = view.findViewById(R.id.errorLabel)
        cancelBtn = view.findViewById(R.id.cancelBtn)
        resendOtpBtn = view.findViewById(R.id.retryBtn)
        disableOtp = view.findViewById(R.id.disableOtp)

        otpEditText.addTextChangedListener(CardTextErrorWatcher(errorLabel))

        cancelBtn.setOnClickListener(this)
        submitOtp.setOnClickListener(this)
        resendOtpBtn.setOnClickListener(this)
        render(state)
    }

    fun render(state: OtpState) {
        this.state = state
        // The state is stored before this check so onViewCreated can render it once the views
        // exist.
        if (!isAdded) return

        otpTitle.text = state.otpMessage
        disableOtp.visibility = if (state.canDisableOtp) View.VISIBLE else View.GONE

        // if OTP has error
        val otpError = state.otpError
        if (otpError is Resource.Value) {
            showError(otpError.value)
        }

        // Starts a countdown once per resend cycle; later renders in the same cycle skip this
        // block and leave the button as it is.
        if (resendEnabled && !state.resending) {
            // if otp is not resending, disable the resend button for 30 secs
            val hasResendError = state.resendError is Resource.Empty

            // hasResendError is true when resendError is Resource.Empty, which picks the normal
            // colour and prompt; any other resendError picks the error colour and the error
            // prompt.
            resendOtpBtn.isEnabled = false
            resendOtpBtn.isClickable = false
            val colorResource = if (hasResendError) R.color.resend_text else R.color.resend_error
            val color = ContextCompat.getColor(requireContext(), colorResource)
            resendOtpBtn.setTextColor(color)

            // update view
            val msg = if (hasResendError)
                "Didn't get it? Resend new code in"
            else
                "An error occurred. Try again in"

            resendOtpBtn.text = "$msg 00:30"

            val resendSuccessMessage = if (hasResendError)
                "Didn't get it? Resend new code"
            else
                "Resend new code"

            // handle countdown
            val handleTask = OtpCountdownTask(this, msg, resendSuccessMessage)
            // The task runs at once and then every 1000 ms; each countdown start assigns a new
            // Timer to resendTimer.
            resendCountdown = 30
            resendTimer = Timer("Waiting to resend")
            resendTimer?.schedule(handleTask, 0, 1000)

            resendEnabled = false
        } else if (state.resending) {
            // allow the countdown to start again on the next render
            resendEnabled = true

            // While resending, the button shows a fixed message and stays disabled; resendEnabled
            // was set just before so the next non-resending render restarts the 30-second wait.
            val color = ContextCompat.getColor(requireContext(), R.color.resend_text)
            resendOtpBtn.setTextColor(color)
            resendOtpBtn.isEnabled = false
            resendOtpBtn.isClickable = false
            resendOtpBtn.text = "Resending OTP code..."
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_otp, container, false)
    }

    /**
     * Cancelling the timer stops further scheduled runs of the countdown task once the views are
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resendTimer?.cancel()
        resendTimer = null
    }

    /**
     * The clicked button is disabled first; for an invalid OTP, showError re-enables submit, while
     * the resend and cancel buttons stay disabled until render or other code changes them.
     */
    override fun onClick(view: View) {
        view.isEnabled = false
        view.isClickable = false

        // handle submit button
        if (view.id == R.id.submitOtp) {
            val otp = otpEditText.text.toString().trim()
            // Any trimmed code of 4 or more characters passes with no upper limit, so "12345678"
            // is accepted and "123" is not.
            val isValidOTP = otp.isNotEmpty() && otp.length >= 4

            if (!isValidOTP) {
                showError("Please enter a valid OTP")
                return
            }

            // check whether the user chose to disable OTP
            val disable = state.canDisableOtp && disableOtp.isChecked

            // process the OTP
            paymentStateManager.dispatch(OptionsAction.ProcessSelectedOption(PaymentAction.Otp(OtpAction.ProcessOtp(otp, disable))))
        }

        // start resend
        else if (view.id == R.id.retryBtn) {
            // The paymentId of the last rendered state, in string form, is sent as the transaction
            // reference.
            val transactionRef = state.paymentId.toString()
            paymentStateManager.dispatch(OptionsAction.ProcessSelectedOption(PaymentAction.Otp(OtpAction.ResendOtp(transactionRef))))
        } else if (view.id == R.id.cancelBtn) {
            // handle cancel button
            onCancel()
        }
    }

    /**
     * Static accessors that let Java code read and replace the fragment's resend button, timer and
     * countdown.
     */
    companion object {
        @JvmStatic fun getResendOtpBtn(fragment: OtpFragment): Button = fragment.resendOtpBtn
        @JvmStatic fun getResendTimer(fragment: OtpFragment): Timer? = fragment.resendTimer
        @JvmStatic fun setResendTimer(fragment: OtpFragment, timer: Timer?) { fragment.resendTimer = timer }
        @JvmStatic fun getResendCountdown(fragment: OtpFragment): Int = fragment.resendCountdown
        @JvmStatic fun setResendCountdown(fragment: OtpFragment, countdown: Int) { fragment.resendCountdown = countdown }
    }
}
