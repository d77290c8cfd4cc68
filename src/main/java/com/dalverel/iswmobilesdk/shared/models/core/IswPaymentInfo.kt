/*
 * Carries the customer name, reference and amount in minor units across a Parcel. Fields are
 * written and read in that same order, so both sides must change together.
 */
package com.dalverel.iswmobilesdk.shared.models.core

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

/**
 * What the host asks to be paid: the amount in minor units (kobo) and the merchant's reference.
 */
data class IswPaymentInfo(
    val customerName: String,
    val reference: String,
    val amount: Long
) : Parcelable {
    /**
     * Divides by 100 and formats with grouping and two decimals in English, so 123456 gives
     * "1,234.56".
     */
    val amountString: String
        get() = String.format(Locale.ENGLISH, "%,.2f", amount / 100.0)

    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerName)
        parcel.writeString(reference)
        parcel.writeLong(amount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IswPaymentInfo> {
        override fun createFromParcel(parcel: Parcel): IswPaymentInfo = IswPaymentInfo(parcel)

        override fun newArray(size: Int): Array<IswPaymentInfo?> = arrayOfNulls(size)
    }
}
