/*
 * Balloon.Factory named by QuickPayContactItem's delegated balloon property. create returns a
 * Balloon with the fixed text "Not your WalletApp contact" in white on a black background. The
 * balloon is sized to wrap its content, with a top arrow aligned to the anchor view.
 */
package com.nortenix.app.kotlin.paycontact.groupie

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.nortenix.app.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.TextForm

class ViewHolderBalloonFactory : Balloon.Factory() {
    override fun create(context: Context, lifecycle: LifecycleOwner?): Balloon {

        var textForm =   TextForm.Builder(context).run {
            text = "Not your WalletApp contact"
            textSize = 12f
            textColor = ContextCompat.getColor(context, R.color.white)
            build()
        }

        var builder  = Balloon.Builder(context).run {
            setWidth(BalloonSizeSpec.WRAP)
            setHeight(BalloonSizeSpec.WRAP)
            setArrowSize(10)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setArrowOrientation(ArrowOrientation.TOP)
            setPadding(10)
            setCornerRadius(8f)
            setElevation(4)
            setTextForm(textForm)
            backgroundColor = ContextCompat.getColor(context, R.color.black)
            // The balloon closes when tapped, when shown again, or after an autoDismissDuration of
            // 1000 ms; it is not focusable and uses no animation.
            dismissWhenClicked = true
            dismissWhenShowAgain = true
            autoDismissDuration = 1000L
            isFocusable = false
            balloonAnimation = BalloonAnimation.NONE
            if (balloonAnimation == BalloonAnimation.CIRCULAR) {
                isFocusable = false
            }
            // lifecycle may be null and is passed on unchanged.
            setLifecycleOwner(lifecycle)
        }

        builder.build()
        return builder.build()
    }
}
