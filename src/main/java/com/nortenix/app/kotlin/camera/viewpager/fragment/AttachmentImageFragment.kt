/*
 * Shows one image from a local file path in a zoomable SubsamplingScaleImageView inside a pager
 * page. getInstance stores the path under the mediaUrl argument, onCreateView reads it and
 * inflates the binding, and onViewCreated hands it to loadImage. Glide decodes the file to a
 * Drawable, and a custom target picks a minimum scale type from the image's shape before passing a
 * bitmap to the view.
 */
package com.nortenix.app.kotlin.camera.viewpager.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.nortenix.app.R
import com.nortenix.app.databinding.AttachmentImageFragmentBinding
import com.nortenix.common.fragment.BaseFragment
import java.io.File

class AttachmentImageFragment : BaseFragment() {
    private var imageUrl: String? = null
    /**
     * Set in onCreateView; reading binding before that throws because the lateinit field is still
     * unset.
     */
    private lateinit var _binding: AttachmentImageFragmentBinding
    val binding: AttachmentImageFragmentBinding
        get() = this._binding

    companion object {
        fun getInstance(url: String): AttachmentImageFragment {
            val fragment = AttachmentImageFragment()
            val args = Bundle()
            args.putString("mediaUrl", url)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    fun loadImage(imageFile: File) {
        if (!imageFile.exists()) {
            // A missing file leaves the view empty without starting a Glide request.
            return
        }
        Glide.with(this)
            .load(imageFile)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(object :
                CustomViewTarget<SubsamplingScaleImageView, Drawable>(binding.imageView) {
                override fun onLoadFailed(errorDrawable: Drawable?) {}
                override fun onResourceCleared(placeholder: Drawable?) {}
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // Taller-than-wide images, for example 1080 by 1920, get SCALE_TYPE_START;
                    // square and wider ones, such as 1920 by 1080, get SCALE_TYPE_CENTER_INSIDE.
                    if (resource.intrinsicHeight > resource.intrinsicWidth) {
                        binding.imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START)
                    } else {
                        binding.imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE)
                    }
                    // The view takes a bitmap source, so the Glide drawable is converted with
                    // toBitmap before display.
                    binding.imageView.setImage(ImageSource.bitmap(resource.toBitmap()))
                }
            })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.apply {
            imageUrl = getString("mediaUrl")
        }
        val rootView = layoutInflater.inflate(R.layout.attachment_image_fragment, container, false)
        _binding = AttachmentImageFragmentBinding.bind(rootView)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was created without a mediaUrl argument, since imageUrl then
        // stays null.
        loadImage(File(imageUrl!!))
    }
}
