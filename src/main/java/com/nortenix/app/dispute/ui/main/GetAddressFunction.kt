package com.nortenix.app.dispute.ui.main

import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * A no-argument callback bound to the view model.
 */
class GetAddressFunction(@JvmField val viewModel: DisputeViewModel): Lambda<Any?>(0),
    Function0<Any?> {
    /** The signed-in user's delivery address, from the profile. */
    override fun invoke(): Any? {
        val entityId = ChatHelper.getJidLocalPart(ChatHelper.getCurrentUser()!!.entityID!!)
        val result = viewModel.getAddressUseCase(entityId)
        if (result.success) return result.data
        throw result.toThrowable()
    }
}
