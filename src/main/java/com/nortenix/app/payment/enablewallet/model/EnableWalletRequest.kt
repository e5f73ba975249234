/*
 * Bundles the four form sections of a wallet-enable request and keeps their total outstanding
 * error count. updateErrorData splits one rejection map across the sections by each section's
 * fieldMap keys and sums the per-section counts into errorCount. Parceling delegates to each
 * section in a fixed order, and CREATOR rebuilds the sections in that same order, followed by
 * errorCount.
 */
package com.nortenix.app.payment.enablewallet.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.payment.profile.models.SecurityParams

class EnableWalletRequest(
        var personalInfoData: PersonalInfoData = PersonalInfoData(),
        var photographData: PhotographData = PhotographData(),
        var residentialAddressData: ResidentialAddressData = ResidentialAddressData(),
        var cnicDetailsData: CNICDetailsData = CNICDetailsData(),
        var errorCount: Int = 0
) : SecurityParams(), Parcelable {

    /**
     * Null input leaves the sections untouched and errorCount at 0. setErrorData ignores new data
     * once a section already holds errors, so calling this again only recounts that section's
     * existing entries. Example: entries CNIC with matched "false" and DOB with matched "true"
     * give cnicDetailsData both keys, but that section adds only 1 to errorCount.
     */
    fun updateErrorData(kycRejectionData: HashMap<String, HashMap<String, String>>?) {
        errorCount = 0
        kycRejectionData?.apply {
            personalInfoData.apply {
                // Inside this apply, entries has no match on the section object, so it resolves to
                // the rejection map from the outer apply. Only keys named in the section's
                // fieldMap are passed on, and a key listed in several sections reaches each of
                // them.
                setErrorData(entries.filter {
                    personalInfoData.fieldMap.keys.contains(
                        it.key
                    )
                }
                    .associate { it.key to it.value })
            }.also {
                // Plain assignment starts the sum with the first section, and the later sections
                // add to it.
                errorCount = personalInfoData.getErrorCount()
            }
            photographData.apply {
                setErrorData(entries.filter {
                    photographData.fieldMap.keys.contains(
                        it.key
                    )
                }
                    .associate { it.key to it.value })
            }.also {
                errorCount += photographData.getErrorCount()
            }
            residentialAddressData.apply {
                setErrorData(entries.filter {
                    residentialAddressData.fieldMap.keys.contains(
                        it.key
                    )
                }
                    .associate { it.key to it.value })
            }.also {
                errorCount += residentialAddressData.getErrorCount()
            }
            cnicDetailsData.apply {
                setErrorData(entries.filter {
                    cnicDetailsData.fieldMap.keys.contains(
                        it.key
                    )
                }
                    .associate { it.key to it.value })
            }.also {
                errorCount += cnicDetailsData.getErrorCount()
            }
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each section writes its fields inline, so this order must match the createFromParcel
        // calls in CREATOR.
        personalInfoData.writeToParcel(parcel, flags)
        photographData.writeToParcel(parcel, flags)
        residentialAddressData.writeToParcel(parcel, flags)
        cnicDetailsData.writeToParcel(parcel, flags)
        parcel.writeInt(errorCount)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnableWalletRequest) return false

        if (personalInfoData != other.personalInfoData) return false
        if (photographData != other.photographData) return false
        if (residentialAddressData != other.residentialAddressData) return false
        if (cnicDetailsData != other.cnicDetailsData) return false
        if (errorCount != other.errorCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = personalInfoData.hashCode()
        result = 31 * result + photographData.hashCode()
        result = 31 * result + residentialAddressData.hashCode()
        result = 31 * result + cnicDetailsData.hashCode()
        result = 31 * result + errorCount
        return result
    }

    override fun toString(): String {
        return "EnableWalletRequest(personalInfoData=$personalInfoData, photographData=$photographData, residentialAddressData=$residentialAddressData, cnicDetailsData=$cnicDetailsData, errorCount=$errorCount)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EnableWalletRequest> {
            override fun createFromParcel(parcel: Parcel): EnableWalletRequest {
                return EnableWalletRequest(
                        PersonalInfoData.CREATOR.createFromParcel(parcel),
                        PhotographData.CREATOR.createFromParcel(parcel),
                        ResidentialAddressData.CREATOR.createFromParcel(parcel),
                        CNICDetailsData.CREATOR.createFromParcel(parcel),
                        parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<EnableWalletRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

}
