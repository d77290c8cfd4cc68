/*
 * Carries one settlement account's alias, amount, percentage, description and primary flag so
 * Android can pass it between components as a Parcelable. writeToParcel writes the five fields in
 * declaration order, and the Parcel constructor, reached through CREATOR.createFromParcel, reads
 * them back in that same order.
 */
package com.dalverel.iswmobilesdk.shared.models.core

import android.os.Parcel
import android.os.Parcelable

data class IswSettlementAccount(
    val alias: String,
    val amount: Int,
    val percentage: Double,
    val description: String,
    val isPrimary: Boolean
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly; a null string throws here through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alias)
        parcel.writeInt(amount)
        parcel.writeDouble(percentage)
        parcel.writeString(description)
        // Stored as byte 1 or 0; any nonzero byte reads back as true.
        parcel.writeByte(if (isPrimary) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IswSettlementAccount> {
        override fun createFromParcel(parcel: Parcel): IswSettlementAccount {
            return IswSettlementAccount(parcel)
        }

        override fun newArray(size: Int): Array<IswSettlementAccount?> {
            return arrayOfNulls(size)
        }
    }
}
