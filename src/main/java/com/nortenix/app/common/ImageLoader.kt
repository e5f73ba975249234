/*
 * Wraps Glide requests that put remote URLs, local files, drawable resources and in-memory bitmaps
 * into ImageViews and zoomable SubsamplingScaleImageViews, with circle crops, rounded corners,
 * borders, thumbnails and cache strategies chosen per call. The avatar-style loaders first clear
 * any pending request on the view and show a TextDrawable of initials. That drawable comes from
 * getTextDrawable, which pairs getInitialsFromOpponentName with a color derived from the name, and
 * it stays as placeholder and error image while the network load runs. Conversation images hand
 * one-to-one threads over to the profile loader. The transition-aware loaders call
 * startPostponedEnterTransition on the given activity once the image is about to draw or the load
 * fails. Many requests are built on the application instance rather than a screen, while
 * getImageRequestManager returns managers bound to an activity or fragment.
 */
package com.nortenix.app.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import co.weldania.core.dao.User
import co.weldania.core.interfaces.ThreadType

import com.amulyakhare.textdrawable.TextDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.nortenix.app.R
import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.ui.UIChatBot
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.utils.ColorUtils
import com.nortenix.common.utils.DownloadHelper
import com.nortenix.stickers.helpers.StickerHelper

import java.io.File
import java.util.Locale

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import timber.log.Timber
import com.nortenix.common.api.ServiceGenerator

object ImageLoader {
    /**
     * Timber tag for the debug lines below; it resolves to the object's simple class name.
     */
    private val TAG = ImageLoader::class.java.simpleName
    //CircleCrop
    fun loadProfileImage(
        uiUser: UIUser?,
        imageView: ImageView,
        context: Context = MyNorteNixApplication.instance,
    ) {
        // Logs the name and URL before any branching, so the log shows the input even when the
        // method returns early with initials only.
        Timber.tag(TAG)
            .d(
                "loadProfileImage : Name: %s, Image url: %s",
                uiUser?.name, uiUser?.imageUrl
            )
        // Rectangular initials (rounded = false) shown straight away and reused as placeholder and
        // error image of the circle-cropped request below.
        val textDrawable = getTextDrawable(uiUser?.name, false)
        // Cancels any request still pending for this view, such as one started for a previous row
        // when the view is recycled, so a late result cannot replace what is set next.
        Glide.with(context).clear(imageView)
        imageView.setImageDrawable(textDrawable)

        // A null user keeps only the "?" initials, because getInitialsFromOpponentName maps a null
        // name to "?".
        if (uiUser == null) return
        /*if the user is me or if user is in accepted list or if user has not enabled private
        (this condition suggest user's public) and an image url is set then show it*/
        if ((uiUser.isMe == true ||
            ChatHelper.requestNotPending(uiUser.id) ||
            uiUser.isPicturePrivate == false) && !uiUser.imageUrl.isNullOrBlank()
        ) {

            // Fit-center is applied first and the circle crop then gives the round avatar;
            // DiskCacheStrategy.AUTOMATIC lets Glide choose what to cache for a remote URL, and a
            // failed load falls back to the same initials.
            Glide.with(context)
                .load(uiUser.imageUrl)
                .apply(
                    RequestOptions()
                        .fitCenter()
                        .error(textDrawable)
                        .placeholder(textDrawable)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(false)
                        .circleCrop()
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        }
    }

    /**
     * Adapter for the data-layer User, which is turned into a UIUser and handed to the UIUser
     * overload, so the privacy check and fallback logic live only there.
     */
    fun loadProfileImage(
        user: User?,
        imageView: ImageView,
        context: Context = MyNorteNixApplication.instance,
    ) {
        loadProfileImage(
            UIUser.convert(user),
            imageView,
            context
        )
    }

    /**
     * Picks between the other participant's profile picture and the conversation's own image, with
     * the title's initials as the starting state and fallback.
     */
    fun loadConversationImage(uiConversation: UIConversation?, imageView: ImageView) {
        Timber.tag(TAG)
            .d(
                "Name: %s, Image url: %s",
                uiConversation?.title, uiConversation?.imageUrl
            )
        // Initials come from the conversation title; the one-to-one path below replaces them with
        // the other user's initials.
        val textDrawable = getTextDrawable(uiConversation?.title, false)
        Glide.with(MyNorteNixApplication.instance).clear(imageView)
        imageView.setImageDrawable(textDrawable)

        // The one-to-one path is taken only when the thread is Private1to1, has a non-empty users
        // list and isBotThread is exactly false; a null isBotThread falls through to the
        // conversation image.
        if (uiConversation != null) {
            if (uiConversation.type == ThreadType.Private1to1 &&
                uiConversation.users != null &&
                uiConversation.users!!.isNotEmpty() &&
                uiConversation.isBotThread == false
            ) {
                // Needs exactly one other participant: with zero or several, the method returns
                // and the view keeps the title initials without trying the conversation URL.
                val user = ChatHelper.getOtherUsers(uiConversation.users)
                    .takeIf { it.size == 1 } ?: return
                // Delegates so the same privacy rules apply; loadProfileImage clears the view
                // again and shows the user's initials instead of the title's.
                loadProfileImage(user.firstOrNull(), imageView)
                // Stops here so the conversation URL below cannot overwrite the user's picture.
                return
            }
        }
        // Reached for group and bot threads, for one-to-one threads without users and for a null
        // conversation; a null conversation has a null URL and ends here with "?" initials.
        if (!uiConversation?.imageUrl.isNullOrBlank()) {
            // Uses centerCrop before the circle crop, where the profile loader uses fitCenter, so
            // the round image is filled from the middle of the source.
            Glide.with(MyNorteNixApplication.instance)
                .load(uiConversation?.imageUrl)
                .apply(
                    RequestOptions()
                        .centerCrop()
                        .error(textDrawable)
                        .placeholder(textDrawable)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(false)
                        .circleCrop()
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        }
    }

    /**
     * Bot avatar with the same clear-then-initials pattern as the profile loader, but with no
     * visibility checks.
     */
    fun loadBotImage(chatBot: ChatBot?, imageView: ImageView) {
        Timber.tag(TAG)
            .d("Name: %s, Image url: %s", chatBot?.title, chatBot?.profileImageUrl)
        val textDrawable = getTextDrawable(chatBot?.title, false)
        Glide.with(MyNorteNixApplication.instance).clear(imageView)
        imageView.setImageDrawable(textDrawable)

        // Checks only for null or empty, so a whitespace-only URL still reaches Glide and ends on
        // the initials error drawable.
        if (chatBot?.profileImageUrl.isNullOrEmpty()) return
        Glide.with(MyNorteNixApplication.instance)
            .load(chatBot?.profileImageUrl)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .placeholder(textDrawable)
                    .error(textDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)
                    .circleCrop()
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * Same steps as the ChatBot overload, for the UI model of a bot.
     */
    fun loadBotImage(chatBot: UIChatBot?, imageView: ImageView) {
        Timber.tag(TAG)
            .d("Name: %s, Image url: %s", chatBot?.title, chatBot?.profileImageUrl)
        val textDrawable = getTextDrawable(chatBot?.title, false)
        Glide.with(MyNorteNixApplication.instance).clear(imageView)
        imageView.setImageDrawable(textDrawable)

        if (chatBot?.profileImageUrl.isNullOrEmpty()) return
        Glide.with(MyNorteNixApplication.instance)
            .load(chatBot?.profileImageUrl)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .placeholder(textDrawable)
                    .error(textDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)
                    .circleCrop()
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }


    /**
     * Shows rectangular initials for arbitrary text without touching Glide, so a request already
     * pending on this view can still replace them.
     */
    fun loadTextDrawable(text: String, imageView: ImageView) {
        val textDrawable = getTextDrawable(text, false)
        imageView.setImageDrawable(textDrawable)
    }

    /**
     * Resources are bundled with the app, so DiskCacheStrategy.NONE skips writing them to the disk
     * cache, while the memory cache stays on.
     */
    fun loadDrawableResToImageViewSimple(context: Context, drawableId: Int, imageView: ImageView) {
        Glide.with(context)
            .load(drawableId)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
            )
            .into(imageView)
    }

    /**
     * Uses neither cache, so every call decodes the given bitmap again; thumbnail(0.1f) first
     * shows a copy at a tenth of the target size, such as 30 by 30 for a 300 by 300 view.
     */
    fun loadBitmapToImageViewSimpleNoCache(context: Context, bitmap: Bitmap, imageView: ImageView) {
        Glide.with(context)
            .load(bitmap)
            .thumbnail(0.1f)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * asGif decodes the resource as an animated GIF; DiskCacheStrategy.ALL caches both source and
     * decoded data.
     */
    fun loadGifDrawableResToImageViewSimple(context: Context, drawableId: Int, imageView: ImageView) {
        Glide.with(context)
            .asGif()
            .load(drawableId)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            )
            .into(imageView)
    }

    /**
     * Same GIF request for a URL, center-cropped to the view.
     */
    fun loadGifUrlToImageViewSimple(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context)
            .asGif()
            .load(url)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
            )
            .into(imageView)
    }

    /**
     * The model comes from Helper.giftIcon for the theme id; dontAnimate switches off the
     * crossfade so the icon appears at once.
     */
    fun loadGiftItemImage(themeId: String, imageView: ImageView) {
        Glide.with(MyNorteNixApplication.instance)
            .load(Helper.giftIcon(themeId))
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .fitCenter()
            )
            .into(imageView)
    }

    /**
     * With no radius, plain centerCrop is used; with a radius, CenterCrop runs before
     * RoundedCorners so the corners are cut on the cropped image, in pixels, for example 16 for 16
     * px corners.
     */
    fun loadCenterCroppedImage(
        context: Context,
        url: String?,
        imageView: ImageView,
        radius: Int? = null
    ) {
        val requestOptions = RequestOptions()
            .error(R.drawable.error_message_icon)
            .centerCrop()
        if (radius != null) {
            requestOptions.transforms(CenterCrop(), RoundedCorners(radius))
        }
        Glide.with(context)
            .load(url)
            .apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * Bank icon loader: a blank URL loads the local ic_nearbybranch drawable, otherwise the URL;
     * both are circle-cropped and both show the initials while loading.
     */
    fun loadUrlToImageDefaultBankIcon(
        context: Context = NorteNixApplication.getInstance(),
        url: String?,
        imageView: ImageView,
        initials: String?
    ) {
        // Built from the initials parameter, so a null or blank value gives "?".
        val textDrawable = getTextDrawable(initials, false)

        if (url.isNullOrBlank()) {
            Glide.with(context)
                .load(R.drawable.ic_nearbybranch)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(textDrawable)
                        .circleCrop()
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
            // Returns so the URL request below is not started for a blank URL.
            return
        }

        Glide.with(context)
            .load(url)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(textDrawable)
                    .circleCrop()
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * Bank logo loader whose fallback is the ic_transactions_bank drawable rather than initials.
     */
    fun loadIBFTBankLogo(
        context: Context = NorteNixApplication.getInstance(),
        url: String?,
        imageView: ImageView,
        initials: String?
    ) {

        // A null or blank URL sets the resource directly, without Glide, so no request is started.
        if (url.isNullOrBlank()) {
            imageView.setImageResource(R.drawable.ic_transactions_bank)
            return
        }

        // The same bank drawable covers loading and failure, and the logo is circle-cropped.
        Glide.with(context)
            .load(url)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.ic_transactions_bank)
                    .error(R.drawable.ic_transactions_bank)
                    .circleCrop()
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }
    /**
     * Loads a full image and sets the shared-element transitionName and the view tag only once the
     * drawable is ready.
     */
    fun showImageByURLPreview(url: String?, imageView: ImageView, transitionName: String?) {
        // encodeQuality and encodeFormat apply when Glide writes transformed bitmaps to the disk
        // cache under DiskCacheStrategy.ALL, here as WEBP at quality 30 for a smaller cached
        // preview.
        Glide.with(MyNorteNixApplication.instance)
            .load(url)
            .apply(
                RequestOptions()
                    .encodeQuality(30)
                    .encodeFormat(Bitmap.CompressFormat.WEBP)
                    .error(R.drawable.ic_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            )
            .into(object : CustomViewTarget<ImageView?, Drawable?>(imageView) {
                // Shows the ic_error drawable from the options above.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    imageView.setImageDrawable(errorDrawable)
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    // The tag takes the same value as the transitionName, so code holding the view
                    // can read the name through the tag.
                    imageView.transitionName = transitionName
                    imageView.tag = transitionName
                    imageView.setImageDrawable(resource)
                }

                // Glide calls this when the request is cleared or the target reused; swapping in
                // the placeholder drops the view's reference to a drawable Glide may recycle.
                override fun onResourceCleared(placeholder: Drawable?) {
                    imageView.setImageDrawable(placeholder)
                }
            })
    }

    /**
     * Like the preview loader but with WEBP quality 75 in the disk cache, no tag and an early
     * return for a null URL.
     */
    fun showImageByURLWithTransition(url: String?, imageView: ImageView, transitionName: String?) {
        // A null URL starts no request, so the view keeps its current image and gets no
        // transitionName.
        if (url == null) return
        Glide.with(MyNorteNixApplication.instance)
            .load(url)
            .apply(
                RequestOptions()
                    .encodeQuality(75)
                    .encodeFormat(Bitmap.CompressFormat.WEBP)
                    .error(R.drawable.ic_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            )
            .into(object : CustomViewTarget<ImageView?, Drawable?>(imageView) {
                // Shows the ic_error drawable on failure.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    imageView.setImageDrawable(errorDrawable)
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    imageView.transitionName = transitionName
                    imageView.setImageDrawable(resource)
                }

                // Drops the recycled drawable when Glide clears this target.
                override fun onResourceCleared(placeholder: Drawable?) {
                    imageView.setImageDrawable(placeholder)
                }
            })
    }


    /**
     * Both nullable parameters are checked, and the call does nothing when either is null.
     */
    fun loadUrlToImageViewSimple(context: Context?, url: String?, imageView: ImageView?) {
        if (context != null && imageView != null) {
            Glide.with(context)
                .load(url)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .into(imageView)
        }
    }

    /**
     * Glide.with on an activity ties requests to its lifecycle: they pause in onStop and are
     * cleared in onDestroy.
     */
    fun getImageRequestManager(activity: AppCompatActivity): RequestManager {
        return Glide.with(activity)
    }

    /**
     * Same binding for a fragment's lifecycle.
     */
    fun getImageRequestManager(fragment: Fragment): RequestManager {
        return Glide.with(fragment)
    }

    /**
     * thumbnail(0.05f) shows a 5% version first, such as 20 by 20 for a 400 by 400 view; ALL
     * caches source and result, and dontAnimate removes the crossfade.
     */
    fun loadUrlToImageViewSimpleThumbnailCache(
        context: Context,
        url: String?,
        imageView: ImageView
    ) {
        Glide.with(context)
            .load(url)
            .thumbnail(0.05f)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .fitCenter()
            )
            .into(imageView)
    }

    /**
     * Circle-cropped URL image with an optional colored border, decoded as a Bitmap so the border
     * can be drawn on it.
     */
    fun loadCircularImageWithStroke(
        context: Context,
        text: String?,
        url: String?,
        borderSize: Float,
        borderColor: Int = Color.WHITE,
        imageView: ImageView
    ) {
        Timber.tag(TAG).d("Name: %s, Image url: %s", text, url)
        val textDrawable = getTextDrawable(text, false)
        // Without a URL, any pending request is cleared and only the initials are shown, with no
        // border.
        if (url.isNullOrBlank()) {
            Glide.with(context).clear(imageView)
            imageView.setImageDrawable(textDrawable)
            return
        }

        // Decodes to a Bitmap so setResource below receives a Bitmap to wrap.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .apply(
                RequestOptions()
                    .placeholder(textDrawable)
                    .error(textDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .circleCrop()
            )
            .into(object : BitmapImageViewTarget(imageView) {
                // Placeholder and error drawables reach the view through setDrawable, so only the
                // loaded bitmap gets the border and the circular drawable.
                override fun setResource(resource: Bitmap?) {
                    // A null resource clears the view's drawable.
                    val circularBitmapDrawable: RoundedBitmapDrawable? =
                        if (resource == null) null
                        else {
                            // Helper.run brings Helper's member extension createBitmapWithBorder
                            // into scope; a borderSize of 0 or less uses the bitmap as it is.
                            val bitmapWithBorder =
                                if (borderSize > 0f) Helper.run { resource.createBitmapWithBorder(borderSize, borderColor) }
                                else resource
                            RoundedBitmapDrawableFactory.create(
                                context.resources,
                                bitmapWithBorder
                            ).apply {
                                // Clips the drawable to a circle, so the bordered bitmap stays
                                // round.
                                isCircular = true
                            }
                        }
                    imageView.setImageDrawable(circularBitmapDrawable)
                }
            })
    }

    /**
     * Shows a sticker from its local copy when the file exists, otherwise loads a remote preview.
     */
    fun loadSticker(url: String?, imageView: ImageView) {
        // The local file path is derived from the sticker URL; url!! throws NullPointerException
        // if the URL is null.
        val imagePath = StickerHelper.getImagePath(MyNorteNixApplication.instance, url!!)
        val storedImagePath = imagePath.toString()

        if (!imagePath.exists()) {
            // The preview URL joins the host value with the last path segment of the sticker URL,
            // for example "packs/cat/wave.png" adds "wave.png".
            val previewUrl = ServiceGenerator.host("https://stickers.wallet.example/images/preview/") + url?.split("/")?.last()
            Glide.with(MyNorteNixApplication.instance)
                .load(previewUrl)
                .apply(
                    RequestOptions()
                        .fitCenter()
                        .transforms(CenterCrop(), RoundedCorners(25))
                )
                .into(object : CustomViewTarget<ImageView?, Drawable?>(imageView) {
                    // A failed preview leaves the view as it was.
                    override fun onLoadFailed(errorDrawable: Drawable?) {

                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        // Store the sticker locally so later loads skip the network
                        StickerHelper.downloadFile(
                            MyNorteNixApplication.instance,
                            "https://stickers.wallet.example/images/preview/",
                            url!!
                        )
                        // Empty transitionName and tag replace values that showImageByURLPreview
                        // may have set on a reused view.
                        imageView.transitionName = ""
                        imageView.tag = ""
                        imageView.setImageDrawable(resource)
                    }

                    // Drops the recycled drawable when Glide clears this target.
                    override fun onResourceCleared(placeholder: Drawable?) {
                        imageView.setImageDrawable(placeholder)
                    }
                })
        } else {
            // Loads the stored file path with the same crop and corners as the preview branch.
            Glide.with(MyNorteNixApplication.instance)
                .load(storedImagePath)
                .apply(
                    RequestOptions()
                        .fitCenter()
                        .transforms(CenterCrop(), RoundedCorners(25))
                )
                .into(object : CustomViewTarget<ImageView?, Drawable?>(imageView) {
                    // A failed local load leaves the view as it was.
                    override fun onLoadFailed(errorDrawable: Drawable?) {

                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        // Resets transitionName and tag as in the network branch.
                        imageView.transitionName = ""
                        imageView.tag = ""
                        imageView.setImageDrawable(resource)
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                        imageView.setImageDrawable(placeholder)
                    }
                })
        }
    }
    /**
     * Loads a drawable resource fit-centered; failures and clears leave the view unchanged.
     */
    fun loadImageFromResources2(
        resId: Int,
        imageView: ImageView
    ) {
        val requestOptions = RequestOptions()
            .fitCenter()
        Glide.with(MyNorteNixApplication.instance).load(resId).apply(requestOptions)
            .into(object : CustomViewTarget<ImageView?, Drawable?>(imageView) {
                override fun onLoadFailed(errorDrawable: Drawable?) {}
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    imageView.setImageDrawable(resource)
                }

                override fun onResourceCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Rectangular variant for groups: rectangular initials at once, then the center-cropped URL
     * image with no circle crop.
     */
    fun loadGroupProfileImageRect(
        name: String?,
        profileImageUrl: String?,
        imageView: ImageView
    ) {

        val textDrawable = getTextDrawableRect(name)
        Glide.with(MyNorteNixApplication.instance).clear(imageView)
        imageView.setImageDrawable(textDrawable)

        // TextUtils.isEmpty treats null and "" as empty, so only those keep the initials alone.
        if (TextUtils.isEmpty(profileImageUrl)) return
        Glide.with(MyNorteNixApplication.instance)
            .load(profileImageUrl)
            .apply(
                RequestOptions()
                    .placeholder(textDrawable)
                    .error(textDrawable)
                    .centerCrop()

            )
            .into(imageView)
    }

    /**
     * Loads a local File circle-cropped; DiskCacheStrategy.ALL stores source and transformed data.
     */
    fun loadUrlToImageViewSimpleCircle(
        context: Context = NorteNixApplication.getInstance(),
        url: File?,
        imageView: ImageView
    ) {
        Glide.with(context)
            .load(url)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .circleCrop()
            )
            .into(imageView)
    }

    /**
     * String-URL overload: circle-cropped with a crossfade and no placeholder or error drawable.
     */
    fun loadUrlToImageViewSimpleCircle(
        context: Context = NorteNixApplication.getInstance(),
        url: String?,
        imageView: ImageView
    ) {
        Glide.with(context)
            .load(url)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * Fit-centers the URL image with Glide's default cache strategy.
     */
    fun loadUrlToImageViewFitCentre(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .apply(
                RequestOptions()
                    .fitCenter()
            )
            .into(imageView)
    }

    /**
     * Initials overload: a blank URL clears the pending request and shows initials; otherwise the
     * initials act only as placeholder while the circle-cropped URL loads.
     */
    fun loadUrlToImageViewSimpleCircle(
        context: Context = NorteNixApplication.getInstance(),
        url: String?,
        imageView: ImageView,
        initials: String?
    ) {
        val textDrawable = getTextDrawable(initials, false)
        if (url.isNullOrBlank()) {
            Glide.with(context).clear(imageView)
            imageView.setImageDrawable(textDrawable)
        } else {

            Glide.with(context)
                .load(url)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(textDrawable)
                        .circleCrop()
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        }
    }

    /**
     * Generic clear-then-initials round avatar for any text and URL, with the initials also as
     * error image.
     */
    fun loadCircularImage(
        text: String?,
        url: String?,
        imageView: ImageView,
        context: Context = MyNorteNixApplication.instance
    ) {
        Timber.tag(TAG).d("Name: %s, Image url: %s", text, url)
        val textDrawable = getTextDrawable(text, false)
        Glide.with(context).clear(imageView)
        imageView.setImageDrawable(textDrawable)
        // Null or blank URLs stop after the initials are set.
        if (url.isNullOrBlank()) return

        Glide.with(context)
            .load(url)
            .apply(
                RequestOptions()
                    .placeholder(textDrawable)
                    .error(textDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .circleCrop()
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * thumbnail(0.1f) shows a tenth-size version before the full image, with source and result
     * kept in the disk cache.
     */
    fun loadImageThumbnail(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .thumbnail(0.1f)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            )
            .into(imageView)
    }

    /**
     * Center-crops, then rounds only the top-left corner by 25 px with a margin of 0, using
     * RoundedCornersTransformation.
     */
    fun loadLinkPreview(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transforms(
                        CenterCrop(),
                        RoundedCornersTransformation(
                            25,
                            0,
                            RoundedCornersTransformation.CornerType.TOP_LEFT
                        )
                    )
            )
            .into(imageView)
    }

    /**
     * Circle-crops a drawable resource, fitting it to the view first.
     */
    fun loadCircleIcon(resourceId: Int, imageView: ImageView) {
        Glide.with(NorteNixApplication.getInstance())
            .load(resourceId)
            .apply(
                RequestOptions()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)
                    .circleCrop()
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * Resource-id variant of the bordered circle loader; it uses circleCropTransform and no
     * placeholder.
     */
    fun loadCircularImageWithStroke(
        context: Context, text: String?,
        resourceId: Int,
        borderSize: Float,
        borderColor: Int = Color.WHITE, imageView: ImageView
    ) {
        Glide.with(context)
            .asBitmap()
            .load(resourceId)
            .apply(RequestOptions.circleCropTransform())
            .into(
                object : BitmapImageViewTarget(imageView) {
                    // Border and circular wrapping as in the URL variant; a null resource clears
                    // the drawable.
                    override fun setResource(resource: Bitmap?) {
                        val circularBitmapDrawable: RoundedBitmapDrawable? =
                            if (resource == null) null
                            else {
                                // A borderSize of 0 or less keeps the bitmap without a border.
                                val bitmapWithBorder =
                                    if (borderSize > 0f) Helper.run { resource.createBitmapWithBorder(borderSize, borderColor) }
                                    else resource
                                RoundedBitmapDrawableFactory.create(
                                    context.resources,
                                    bitmapWithBorder
                                ).apply {
                                    // Clips the bordered bitmap to a circle.
                                    isCircular = true
                                }
                            }
                        imageView.setImageDrawable(circularBitmapDrawable)
                    }
                }
            )
    }

    /**
     * Loads into a SubsamplingScaleImageView, which takes an ImageSource, so the drawable is
     * turned into a bitmap.
     */
    fun loadImageForZooming(
        imageURL: String?,
        imageView: SubsamplingScaleImageView,
        hasRequestOptions: Boolean? = true
    ) {
        // Only an explicit true, which is also the default, adds centerInside; false and null use
        // empty options.
        val requestOptions = if (hasRequestOptions == true) {
            RequestOptions()
                .centerInside()
        } else {
            RequestOptions()
        }
        Glide.with(MyNorteNixApplication.instance)
            .load(imageURL)
            .apply(requestOptions)
            .into(object : CustomViewTarget<SubsamplingScaleImageView?, Drawable?>(imageView) {
                // On failure the zoom view stays empty.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    // toBitmap turns the loaded drawable into a bitmap wrapped as an ImageSource
                    // for the zoom view.
                    imageView.setImage(ImageSource.bitmap(resource.toBitmap()))
                }

                override fun onResourceCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * centerInside shrinks images that are too large to fit and never enlarges them, so message
     * pictures are not cropped.
     */
    fun loadPictureMessageWithoutCroping(
        imageURL: String?,
        imageView: ImageView
    ) {
        val requestOptions: RequestOptions? = RequestOptions()
            .centerInside()
        Glide.with(MyNorteNixApplication.instance)
            .load(imageURL)
            .apply(requestOptions!!)
            .into(object : CustomViewTarget<ImageView?, Drawable?>(imageView) {
                // Failures leave the view unchanged.
                override fun onLoadFailed(errorDrawable: Drawable?) {}
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    imageView.setImageDrawable(resource)
                }

                override fun onResourceCleared(placeholder: Drawable?) { imageView.setImageDrawable(placeholder) }
            })
    }

    /**
     * Loads the cover URL with default options; the clear callback drops the recycled drawable.
     */
    fun loadBotCoverImage(
        imageURL: String?,
        imageView: ImageView
    ) {

        Glide.with(MyNorteNixApplication.instance)
            .load(imageURL)
            .into(object : CustomViewTarget<ImageView?, Drawable?>(imageView) {
                override fun onLoadFailed(errorDrawable: Drawable?) {}
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    imageView.setImageDrawable(resource)
                }

                override fun onResourceCleared(placeholder: Drawable?) { imageView.setImageDrawable(placeholder) }
            })
    }

    /**
     * For a screen whose enter transition was postponed: shows the zoomable image and resumes the
     * transition only when it is about to draw.
     */
    fun loadImageForZoomingWithTransition(
        activity: FragmentActivity,
        imageURL: String?,
        imageView: SubsamplingScaleImageView,
        transitionName: String
    ) {
        val requestOptions: RequestOptions? = RequestOptions()
            .centerInside()
        Glide.with(MyNorteNixApplication.instance)
            .load(imageURL)
            .apply(requestOptions!!)
            .into(object : CustomViewTarget<SubsamplingScaleImageView?, Drawable?>(imageView) {

                // Resumes the transition on failure too, so the postponed screen still opens.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    activity.startPostponedEnterTransition()
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    // The pre-draw listener runs just before the next frame with the new image; it
                    // removes itself so the transition starts once, and returning true lets that
                    // frame draw.
                    imageView.viewTreeObserver.addOnPreDrawListener(object :
                        ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            imageView.viewTreeObserver.removeOnPreDrawListener(this)
                            activity.startPostponedEnterTransition()
                            return true
                        }
                    })
                    // The transitionName is set before the frame the listener waits for, so the
                    // shared element can be matched when the transition starts.
                    imageView.transitionName = transitionName
                    imageView.setImage(ImageSource.bitmap(resource.toBitmap()))
                }

                override fun onResourceCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Resumes the postponed transition right after setImage instead of waiting for a pre-draw.
     */
    fun loadImageForZooming2(
        activity: AppCompatActivity,
        imageURL: String?,
        imageView: SubsamplingScaleImageView
    ) {
        Glide.with(MyNorteNixApplication.instance)
            .load(imageURL)
            .into(object : CustomViewTarget<SubsamplingScaleImageView?, Drawable?>(imageView) {

                // Resumes the postponed transition on failure as well.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    activity.startPostponedEnterTransition()
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {

                    imageView.setImage(ImageSource.bitmap(resource.toBitmap()))
                    activity.startPostponedEnterTransition()
                }
                override fun onResourceCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * ImageView variant of the postponed-transition loader: centerInside without cropping, with
     * the transition resumed at the next pre-draw.
     */
    fun loadPictureWithTransitionWithoutCroping(
        activity: FragmentActivity,
        imageURL: String?,
        imageView: ImageView,
        transitionName: String
    ) {
        val requestOptions: RequestOptions? = RequestOptions()
            .centerInside()
        Glide.with(MyNorteNixApplication.instance)
            .load(imageURL)
            .apply(requestOptions!!)
            .into(object : CustomViewTarget<ImageView?, Drawable?>(imageView) {

                // Resumes the transition on failure.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    activity.startPostponedEnterTransition()
                }
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    // The listener removes itself on its first call, so
                    // startPostponedEnterTransition runs once per load.
                    imageView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            imageView.viewTreeObserver.removeOnPreDrawListener(this)
                            activity.startPostponedEnterTransition()
                            return true
                        }
                    })

                    imageView.transitionName = transitionName
                    imageView.setImageDrawable(resource)

                }

                // Drops the recycled drawable when Glide clears this target.
                override fun onResourceCleared(placeholder: Drawable?) { imageView.setImageDrawable(placeholder) }
            })
    }

    /**
     * Loads a URL with Glide defaults and a crossfade.
     */
    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * asBitmap decodes the given bitmap as a Bitmap resource for the view.
     */
    fun loadImage(context: Context, bitmap: Bitmap, imageView: ImageView) {
        Glide.with(context).asBitmap().load(bitmap).into(imageView)
    }

    /**
     * Color comes from ColorUtils for the name, and Color.parseColor throws
     * IllegalArgumentException if the string is not a valid #RRGGBB or #AARRGGBB color. Every
     * caller in this object passes rounded = false and gets a rectangle.
     */
    fun getTextDrawable(name: String?, rounded: Boolean = true): TextDrawable {
        val color = Color.parseColor(ColorUtils.getColorHexForUser(name))
        val initialName = getInitialsFromOpponentName(name)
        val drawableBuilder = TextDrawable.builder()
        return if (rounded) {
            drawableBuilder.buildRound(initialName, color)
        } else {
            drawableBuilder.buildRect(initialName, color)
        }
    }

    /**
     * Returns "?" for null or blank names, else the first letter of the first word plus, when
     * there are several words, the first letter of the last word, in upper case. For example "
     * ana maria  lopez " is trimmed and split into "ana", "maria", "" and "lopez", giving "AL";
     * "bob" gives "B".
     */
    private fun getInitialsFromOpponentName(name: String?): String {
        if (name.isNullOrBlank()) return "?"
        val parts: List<String> = name.trim().split(" ")

        val initialName = StringBuilder().apply {
            // After trim, the first and last parts start and end with non-whitespace, so first()
            // finds a character even when double spaces leave empty parts in the middle.
            append(parts.first().first())
            if (parts.size > 1)
                append(parts.last().first())
        }.toString().uppercase(Locale.US)

        return initialName
    }

    /**
     * Rectangular initials with the same color and initials rules as getTextDrawable.
     */
    private fun getTextDrawableRect(name: String?): TextDrawable {
        val color = Color.parseColor(ColorUtils.getColorHexForUser(name))
        val initialName = getInitialsFromOpponentName(name)

        return TextDrawable.builder()
            .buildRect(initialName, color)
    }

    /**
     * Shows an image from a local copy in destinationPath if one exists; otherwise it passes the
     * URL to DownloadHelper and loads the URL itself in this call.
     */
    fun loadAndSaveImage(
        context: Context,
        fileUrl: String,
        destinationPath: String,
        imageView: ImageView,
    ) {
        // The local file name is the last segment of the URL, for example ".../banners/promo.png"
        // checks destinationPath/promo.png.
        val fileName = fileUrl.split("/").last()
        val imageUrl = if (File(destinationPath, fileName).exists()) File(destinationPath, fileName).toString()
        else {
            // The download is requested here, but this call loads the remote URL, so only a later
            // call can find the file.
            DownloadHelper.downloadCustom(
                null,
                fileUrl,
                destinationPath,
                null
            )
            fileUrl
        }

        Timber.tag("loadImageWithDownload").d(imageUrl)

        // Fit-centers the chosen path or URL, with ic_placeholder as both loading and error image.
        Glide.with(context)
            .load(imageUrl)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .fitCenter()
            )
            .into(imageView)
    }

}
