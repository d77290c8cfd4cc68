/*
 * Carries the payment outcome across a Parcel. The constructor reads fields in exactly the order
 * writeToParcel writes them, so both must change together.
 */
package com.dalverel.iswmobilesdk.shared.models.core

import android.os.Parcel
import android.os.Parcelable

/**
 * The outcome the host gets in onPaymentCompleted.
 */
data class IswPaymentResult(
    val responseCode: String,
    val responseDescription: String,
    val isSuccessful: Boolean,
    val transactionReference: String,
    val amount: Long,
    val channel: PaymentChannel
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readLong(),
        PaymentChannel.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(responseCode)
        parcel.writeString(responseDescription)
        // The boolean travels as a byte, 1 or 0; reading treats any nonzero byte as true.
        parcel.writeByte(if (isSuccessful) 1 else 0)
        parcel.writeString(transactionReference)
        parcel.writeLong(amount)
        // The channel travels by name and is read back with valueOf, which throws if the name
        // matches no PaymentChannel.
        parcel.writeString(channel.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IswPaymentResult> {
        override fun createFromParcel(parcel: Parcel): IswPaymentResult = IswPaymentResult(parcel)

        override fun newArray(size: Int): Array<IswPaymentResult?> = arrayOfNulls(size)
    }
}
