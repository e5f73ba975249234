/*
 * Shows one saved beneficiary row: nickname, account number and, when its bank is found in the
 * cached bank map, a circular bank logo. Taps on the row and the menu's edit and delete entries
 * all go through one item-view click, and action tells the listener which it was.
 */
package com.nortenix.app.payment.ibft.groupie

import android.os.Build
import android.view.Gravity
import android.widget.PopupMenu

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.bank.model.BankData
import com.nortenix.app.payment.ibft.model.BeneficiaryModel
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.item_beneficiary.view.*

class ItemBeneficiary(val beneficiaryModel: BeneficiaryModel) : IBFTBaseItem("beneficiary") {

        enum class ActionType {
            CLICK,
            EDIT,
            DELETE,
            NONE
        }

        // Set just before each synthetic item-view click and reset to NONE right after, so it
        // differs from NONE only while that click's listener runs.
        var action: ActionType = ActionType.NONE

        override fun getLayout() = R.layout.item_beneficiary

        override fun bind(viewHolder: ViewHolder, position: Int) {

            // Banks are cached in shared preferences as a map keyed by bank code
            val mappedBankData: Map<String, BankData>? =
                Gson().fromJson(
                    CommonSharedPrefUtils.getInstance("mapped_banks_file")
                        .getString("mapped_banks_key", null),
                    object : TypeToken<Map<String, BankData>>() {}.type
                )

            // Null when no map was saved, since Gson returns null for a null string, or when the
            // bank code is absent; then no logo load is attempted.
            val bankData = mappedBankData?.get(beneficiaryModel.bankCode)

            bankData?.let {
                ImageLoader.loadCircularImage(
                    bankData.bankName,
                    bankData.absoluteLogoUrl,
                    viewHolder.itemView.userImage
                )
            }

            viewHolder.itemView.username.text = beneficiaryModel.nickName
            viewHolder.itemView.accountNumber.text = beneficiaryModel.accountNumber

            viewHolder.itemView.lytMain.setOnClickListener {
                action = ActionType.CLICK
                // performClick runs the item view's listener synchronously, so action is still
                // CLICK during it.
                viewHolder.itemView.performClick()
                action = ActionType.NONE
            }

            viewHolder.itemView.btnAction.setOnClickListener {

                val popup = PopupMenu(viewHolder.itemView.btnAction.context, it)
                // Edit and delete reuse the set-click-reset pattern; any other id sets nothing,
                // yet true still marks the menu tap handled.
                popup.setOnMenuItemClickListener { item ->

                    when (item.itemId) {

                        R.id.edit -> {

                            action = ActionType.EDIT
                            viewHolder.itemView.performClick()
                            action = ActionType.NONE

                        }

                        R.id.delete -> {

                            action = ActionType.DELETE
                            viewHolder.itemView.performClick()
                            action = ActionType.NONE
                        }
                    }

                    true
                }

                popup.inflate(R.menu.action_fund_transfer)
                // Gravity is set only on API 23 and up; older devices keep the default alignment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    popup.setGravity(Gravity.END)
                }
                popup.show()

            }

        }
    }
