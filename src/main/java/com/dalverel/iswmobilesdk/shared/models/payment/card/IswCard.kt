/*
 * Holds a card's PAN and expiry, with CVV, PIN and instrument identifier set afterward or through
 * secondary constructors that chain five arguments to four to the primary.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.card

data class IswCard (val cardPan:String, val cardExpiryYear:String, val cardExpiryMonth:String){
    /**
     * Body properties are left out of equals, hashCode and toString.
     */
    var cardCvv:String = ""
    /**
     * No constructor takes a PIN, so it keeps this default until assigned.
     */
    var cardPin:String = "ffff"
    var instrumentIdentifier:String? = null

    constructor(cardPan:String, cardExpiryYear:String, cardExpiryMonth:String,cardCvv: String ):this(cardPan,cardExpiryYear,cardExpiryMonth){
        this.cardCvv = cardCvv
    }

    constructor( cardPan:String,  cardExpiryYear:String,  cardExpiryMonth:String,  cardCvv: String, instrumentIdentifier: String ):

            this(cardPan,cardExpiryYear,cardExpiryMonth,cardCvv){
        this.instrumentIdentifier = instrumentIdentifier
        this.cardPin = cardPin
    }
}
