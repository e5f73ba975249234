/*
 * Holds one transaction with its payment metadata and type string, and moves it between three
 * forms: an Android Parcel, JSON text in DBTransactionDetails rows keyed by transaction id, and
 * JSON text in DBTransaction listing rows tagged with a filter type. The companion converters come
 * in two pairs, each JSON writer matched by the reader for the same entity, so a model survives a
 * store-and-load round trip. The transactionType property recomputes the display model on every
 * access rather than caching it.
 */
package com.nortenix.app.payment.transaction.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.nortenix.app.dao.DBTransaction
import com.nortenix.app.dao.DBTransactionDetails

/**
 * Gson reads the transaction from either the transaction or transactionDetail key but always
 * writes it under transaction, so JSON produced by the converters below uses only that key.
 */
data class TransactionMainModel(@SerializedName(value = "transaction", alternate = ["transactionDetail"]) val transaction: Transaction? = null,
                                @SerializedName("paymentmetaData") val paymentMetaData: PaymentMetaData? = null,
                                @SerializedName("type") val nortenixType: String? = null) : Parcelable {
    companion object {

        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionMainModel> = object : Parcelable.Creator<TransactionMainModel> {
            override fun createFromParcel(parcel: Parcel): TransactionMainModel {
                // Fields must be read in the same order writeToParcel writes them: transaction,
                // paymentMetaData, then nortenixType.
                return TransactionMainModel(
                    transaction = parcel.readParcelable(Transaction::class.java.classLoader),
                    paymentMetaData = parcel.readParcelable(PaymentMetaData::class.java.classLoader),
                    nortenixType = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TransactionMainModel?> {
                return arrayOfNulls(size)
            }
        }

        fun convert(dbTransactionDetails: DBTransactionDetails): TransactionMainModel {
            return GsonBuilder().create().fromJson<TransactionMainModel>(dbTransactionDetails.transactionDetails,
                    object : TypeToken<TransactionMainModel>() {}.type
            )
        }

        fun convert(transactionMainModel: TransactionMainModel): DBTransactionDetails {
            // The row is keyed by the transaction id, so transaction and its id must both be
            // non-null, or the !! throws.
            return DBTransactionDetails(transactionMainModel.transaction?.transactionId!!, Gson().toJson(transactionMainModel, TransactionMainModel::class.java))
        }

        /**
         * Stores the whole model as JSON under the given filter type; unlike the details converter
         * it reads no id, so a null transaction is accepted here.
         */
        fun convertListingEntry(transactionMainModel: TransactionMainModel, filterType: String): DBTransaction {
            return DBTransaction(filterType, Gson().toJson(transactionMainModel, TransactionMainModel::class.java))
        }

        fun convertListingEntry(dbTransactionDetails: DBTransaction): TransactionMainModel {
            return GsonBuilder().create().fromJson<TransactionMainModel>(dbTransactionDetails.transactionDetails,
                    object : TypeToken<TransactionMainModel>() {}.type
            )
        }
    }

    /**
     * The list row and details screen model that TransactionTypeHelper builds from this model.
     */
    val transactionType: TransactionType
        get() = TransactionTypeHelper.computeTransactionType(this)!!

    override fun describeContents(): Int = 0

    /**
     * Writes in the order the CREATOR reads back; changing one without the other hands values to
     * the wrong fields on unparcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(transaction, flags)
        parcel.writeParcelable(paymentMetaData, flags)
        parcel.writeString(nortenixType)
    }
}
