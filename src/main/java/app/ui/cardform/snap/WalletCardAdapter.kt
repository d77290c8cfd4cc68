/*
 * Binds wallet payment methods to card views in a RecyclerView and lets one card at a time be
 * selected by a tap. With nothing selected, a tap starts a CardExpandAnimator, which grows the
 * card toward screenWidth and scrolls it toward the list's start. A tap on the selected card
 * starts a CardCollapseAnimator, which reverses both. selectedCard is the shared state that picks
 * the branch, and each change is reported through toggleSelectedCard. Card sizes are lazily
 * computed pixel values that both animators read from this adapter.
 */
package app.ui.cardform.snap

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.callback.CardBrandResolver
import com.dalverel.iswmobilesdk.R
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.WalletPaymentMethod
import java.util.Locale

internal class WalletCardAdapter(
    val cardList: MutableList<WalletPaymentMethod>,
    private val recyclerView: RecyclerView,
    snapHelper: CenterSnapHelper,
    private val toggleSelectedCard: (WalletPaymentMethod?) -> Unit

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Lazily converts 291 dp to pixels with the system display metrics, once per adapter; at
     * density 3.0 this is 873 px.
     */
    val expandedWidth by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 291f, Resources.getSystem().displayMetrics).toInt()
    }

    val expandedHeight by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 169f, Resources.getSystem().displayMetrics).toInt()
    }

    /**
     * The card's height at the end of expanding and at the start of collapsing; 198 dp is 594 px
     * at density 3.0.
     */
    val collapsedHeight by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 198f, Resources.getSystem().displayMetrics).toInt()
    }

    /**
     * Null means no card is expanded; otherwise it holds the expanded card, and taps on other
     * cards are ignored.
     */
    var selectedCard: WalletPaymentMethod? = null

    /**
     * Computed once, on first access, from the display size reported by the window manager of
     * recyclerView's context.
     */
    val screenWidth by lazy {
        val size = Point().apply {
            recyclerView.context
                .getSystemService(Context.WINDOW_SERVICE)
                .let { it as WindowManager }
                .defaultDisplay.getSize(this)
        }

        // Subtracts a 32 dp margin, so a 1080 px display at density 3.0 gives 1080 - 96 = 984.
        return@lazy size.x - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, Resources.getSystem().displayMetrics).toInt()
    }

    override fun getItemCount(): Int {
        return cardList.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates CardViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardViewHolder = holder as CardViewHolder
        cardViewHolder.bind(cardList[position])

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CardViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.wallet_card_item, viewGroup, false)
        )

    }

    /**
     * The class is inner so that taps can read and change the adapter's selectedCard, sizes and
     * recyclerView.
     */
    inner class CardViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        private val context = root.context
        private val cardContainer: ConstraintLayout = root.findViewById(R.id.cardFrontContainer)
        private val iconView: ImageView = root.findViewById(R.id.cardIcon)
        private val panView: TextView = root.findViewById(R.id.tvCardPan)

        private val issuerView: TextView = root.findViewById(R.id.tvCardIssuer)
        private val expiryLabel: TextView = root.findViewById(R.id.expiryDateLabel)
        private val expiryView: TextView = root.findViewById(R.id.tvCardExpiry)

        /**
         * The card's left edge, recorded when expanding starts; the collapse branch measures how
         * far to scroll back from it.
         */
        private var leftPosition = 0

        private fun onCardClick(method: WalletPaymentMethod, view: View) {
            // while a card is expanded, only a tap on that card collapses it
            if (selectedCard != null && method != selectedCard) return
            // Expand branch, which runs only when no card is selected.
            if (selectedCard == null) {
                // indexOf uses equals, so when two entries are equal the first one's position is
                // the one scrolled to.
                val index = cardList.indexOf(method)
                val linearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition())!!

                /**
                 * RecyclerView.left is the left edge of the recycler
                 * itemView.left is the left edge of the card view
                 *
                 * The goal here is to get the x distance the card
                 * needs to travel to get to the left end of the
                 * recycler view, less a 16dp margin.
                 *
                 * Once we know this, we can make use of linearLayoutManager's
                 * scrollToPositionWithOffset function to scroll the recycler by the value.
                 */
                val travelDistance =
                    (itemView.left - recyclerView.left) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
                // Read before the animation moves the card, so it is the left edge before
                // expanding.
                leftPosition = itemView.left


                val decelerator = AccelerateDecelerateInterpolator()
                // In the density 3.0 example, width grows by 984 - 873 = 111 px and height by 594
                // - 507 = 87 px.
                val deltaWidth = screenWidth - expandedWidth
                val deltaHeight = collapsedHeight - expandedHeight

                // Animates from 0 to 1 over 350 ms with ease-in-out; the listener maps each
                // fraction onto size and scroll offset.
                ValueAnimator.ofFloat(0f, 1f).apply {
                    addUpdateListener(
                        CardExpandAnimator(
                            this@WalletCardAdapter,
                            deltaWidth, deltaHeight,
                            this@CardViewHolder,
                            travelDistance,
                            linearLayoutManager,
                            index
                        )
                    )
                    duration = 350
                    interpolator = decelerator
                    start()
                }

                // Set in the same click handler that starts the animation, so a tap during the
                // animation already sees this card as selected and collapses it.
                selectedCard = method
            } else {
                val deltaWidth = screenWidth - expandedWidth
                val deltaHeight = collapsedHeight - expandedHeight
                // The gap between the recorded left edge and the current one, for example 500 - 48
                // = 452; the collapse animator grows the offset from 0 to this value.
                val travelDistance = leftPosition - itemView.left
                val decelerator = AccelerateDecelerateInterpolator()
                val index = cardList.indexOf(method)
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

                ValueAnimator.ofFloat(0f, 1f).apply {
                    addUpdateListener(
                        CardCollapseAnimator(
                            this@WalletCardAdapter,
                            deltaWidth, deltaHeight,
                            this@CardViewHolder,
                            travelDistance,
                            linearLayoutManager,
                            index
                        )
                    )
                    duration = 350
                    interpolator = decelerator
                    start()
                }
                selectedCard = null
            }
            // Reports the new selection: the tapped method after expanding, or null after
            // collapsing.
            toggleSelectedCard(selectedCard)
        }

        fun bind(card: WalletPaymentMethod) {
            // A case-insensitive match on the card type name selects the Verve eCash styling.
            val isVerve = card.cardTypeName.equals("VERVE ECASH", true)
            // expiry data
            if (isVerve || !card.hasExpiryDate) {
                expiryLabel.visibility = View.GONE
                expiryView.visibility = View.GONE
            } else {
                expiryLabel.visibility = View.VISIBLE
                expiryView.visibility = View.VISIBLE
            }
            // pan and brand data
            val maskedGroup = "• • • •"
            // Spaces out the last four characters of the masked PAN, so "1234" becomes "1 2 3 4";
            // an empty maskedPan makes reduce throw.
            val spacedPan = card.maskedPan
                .takeLast(4)
                .map { "$it" }
                .reduce { acc, c -> "$acc $c" }
            // Three fixed dot groups come first, then the spaced digits, each separated by tabs.
            val fullPan = "$maskedGroup \t $maskedGroup \t $maskedGroup \t $spacedPan"
            panView.text = fullPan

            if (isVerve) {
                cardContainer.setBackgroundResource(R.drawable.verve_ecash_background)
                iconView.setImageResource(R.drawable.verve_ecash_icon)
                issuerView.text = "QUICKTELLER"
            } else {
                issuerView.text = card.issuer.name.uppercase(Locale.getDefault())

                // The generic brand icon is replaced by the wallet's own default icon.
                var icon = CardBrandResolver.INSTANCE.detectCardType(card.maskedPan, true)
                if (icon == R.drawable.ic_card_generic) {
                    icon = R.drawable.wallet_card_default_icon
                }
                iconView.setImageResource(icon)
                iconView.visibility = View.VISIBLE
                cardContainer.setBackgroundResource(R.drawable.wallet_card_background)
                // Expiry text is set only when the expiry views are shown; Verve cards skip it
                // because their expiry views are hidden.
                if (card.hasExpiryDate) {
                    expiryView.text = context.getString(R.string.expiryDateFormat, card.expiryMonth, card.expiryYear)
                }
            }
            // Rebinding replaces the previous listener, so a tap always refers to the card bound
            // last.
            itemView.setOnClickListener {
                onCardClick(card, itemView)
            }
        }
    }
}
