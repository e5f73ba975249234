/*
 * Binds one provider entry from a map of providers to their per-package ranges into a Groupie row.
 * Only the entry's key is read: its enum name becomes the label and also names the icon file to
 * load. Any exception while binding is printed and swallowed, so a failure leaves the row partly
 * filled instead of crashing the list.
 */
package com.nortenix.app.kotlin.topup.groupie

import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.databinding.TopupChooseProviderItemBinding
import com.nortenix.app.kotlin.topup.model.Range
import com.nortenix.common.enums.TopUpPackage
import com.nortenix.common.enums.TopUpProvider
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import com.nortenix.common.api.ServiceGenerator

class ProviderItem(val provider: Map.Entry<TopUpProvider, Map<TopUpPackage, Range>>): Item<ViewHolder>() {

    private  lateinit var binding: TopupChooseProviderItemBinding

    override fun getLayout(): Int {
        return R.layout.topup_choose_provider_item
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        binding = TopupChooseProviderItemBinding.bind(viewHolder.itemView)

        try {
            // This shows the raw enum constant name, not a formatted display name.
            binding.mobileText.text = provider.key.name

            // The image path ends in the provider enum name plus .png, so the icon loaded depends
            // on that exact name.
            ImageLoader.loadUrlToImageViewSimple(viewHolder.itemView.context,
                    ServiceGenerator.host("https://attachment.example:8443/fileUploader/download/UPLOAD_DIRECTORY/DASHBOARDICONS/${provider.key.name}.png"),
                    binding.mobileLogo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
