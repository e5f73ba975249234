package com.nortenix.app.payment.updatecnic

import com.nortenix.common.model.ErrorModel
import kotlin.jvm.internal.Lambda

/**
 * One-argument lambda keeping the activity and a title: the update's error under that title.
 */
internal class CnicTitleFunction(private val activity: UpdateCNICActivity, private val title: String) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        activity.showErrorDialog(title, (p1 as ErrorModel).message, CnicTitleDialogCloseListener(activity))
        return Unit
    }
}
