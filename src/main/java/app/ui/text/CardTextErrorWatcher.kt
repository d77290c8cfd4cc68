package app.ui.text

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

/** Hides the form's error label as soon as the user types again. */
class CardTextErrorWatcher(private val errorLabel: TextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        errorLabel.visibility = View.GONE
    }

    override fun afterTextChanged(s: Editable?) {}
}
