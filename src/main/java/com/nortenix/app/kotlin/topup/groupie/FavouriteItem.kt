/*
 * Binds one saved top-up to a Groupie list row, showing its alias, number with package type,
 * amount, optional date, type label and provider icon. The row has three buttons, and each one
 * sets the public action field, fires a click on the whole row view, then resets action to NONE.
 * The row's own click listener therefore has to read action while performClick is still running.
 * At construction the item fills in a missing company id from the saved top-up's range.
 */
package com.nortenix.app.kotlin.topup.groupie

import android.view.View
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.databinding.ItemTopUpFavouriteBinding
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.topup.model.SavedTopUp
import com.nortenix.common.enums.TopupType
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import com.nortenix.common.api.ServiceGenerator

class FavouriteItem(val savedTopUp: SavedTopUp) : Item<ViewHolder>() {


    /**
     * This writes into the SavedTopUp passed in, so every holder of that object sees the change.
     * The top-level id wins, the range's id is only a fallback, and the value stays null when both
     * are null.
     */
    init {

        val onelinkCompanyId = savedTopUp.onelinkCompanyId ?: savedTopUp.range?.onelinkCompanyId
        savedTopUp.onelinkCompanyId = onelinkCompanyId
    }

    enum class ActionType{
        REMOVE, NEW_TOP_UP,  BUY_AGAIN,NONE
    }

    /**
     * This only holds a value other than NONE during a button's performClick call, so a plain tap
     * on the row reads NONE.
     */
    var action = ActionType.NONE

    private lateinit var binding: ItemTopUpFavouriteBinding

    override fun getLayout(): Int {
        return R.layout.item_top_up_favourite
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        binding = ItemTopUpFavouriteBinding.bind(viewHolder.itemView)

        binding.topupName.text = savedTopUp.alias
        // The package type label comes from the saved top-up's own topupPackage value.
        binding.mobileNumber.text = "${Helper.formatMobileNumber(savedTopUp.mobileNumber)} (${savedTopUp.getPackageType(savedTopUp.topupPackage)})"
        binding.tvAmount.text = "Rs. ${CommonUtils.formatCurrency(savedTopUp.amount)}"

        // The item's click listener reads the action set here, then it is reset
        binding.btnNewTopUp.setOnClickListener {
            action = ActionType.NEW_TOP_UP
            viewHolder.itemView.performClick()
            action = ActionType.NONE
        }

        // A null date hides the view, otherwise its text is set and it is shown.
        binding.tvDate.visibility        = if (savedTopUp.date == null) View.GONE
        else {
            binding.tvDate.text = savedTopUp.date
            View.VISIBLE
        }

        // SPECIFIED_LOAD shows a fixed label. Other types show bundleTitle, or the raw type string
        // when bundleTitle is null.
        binding.tvTopUpType.text = if (savedTopUp.type == TopupType.SPECIFIED_LOAD.name)
            "Regular Top-Up"
        else savedTopUp.bundleTitle ?: savedTopUp.type

        binding.btnBuyAgain.setOnClickListener {
            action = ActionType.BUY_AGAIN
            viewHolder.itemView.performClick()
            action = ActionType.NONE
        }

        binding.deleteBtn.setOnClickListener {
            action = ActionType.REMOVE
            viewHolder.itemView.performClick()
            action = ActionType.NONE
        }

        // The icon file name is the provider value plus .png.
        ImageLoader.loadUrlToImageViewSimple(viewHolder.itemView.context,
                ServiceGenerator.host("https://attachment.example:8443/fileUploader/download/UPLOAD_DIRECTORY/DASHBOARDICONS/${savedTopUp.topupProvider}.png"),
                binding.userImage)
    }
}
