/*
 * Adapts a mutable list of issuers for an Android drop-down. Items, count and ids come straight
 * from values, and each row's position is its id. The closed view and each drop-down row both
 * reuse ArrayAdapter's view, then replace its text and color.
 */
package app.ui.issuer

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Issuer

// Shows each issuer by its name, in black text
internal class IssuerAdapter(
    context: Context,
    resource: Int,
    textResource: Int,
    private val values: MutableList<Issuer>
) : ArrayAdapter<Issuer>(context, resource, textResource, values) {
    fun getIssuer(position: Int): Issuer = values[position]
    /**
     * Same lookup as getIssuer; a position out of range throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Issuer = values[position]

    override fun getCount(): Int = values.size
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast needs the root of the layout resource to be a TextView; the text the base class
        // sets is then replaced by the issuer's name.
        val textView: TextView = super.getDropDownView(position, convertView, parent) as TextView
        textView.setTextColor(Color.BLACK)
        textView.text = values[position].name
        return textView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Mirrors getDropDownView for the view shown while the list is closed.
        val textView: TextView = super.getView(position, convertView, parent) as TextView
        textView.setTextColor(Color.BLACK)
        textView.text = values[position].name
        return textView
    }
}
