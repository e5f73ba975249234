package com.nortenix.app.dispute.ui.main

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Carries the ticket code, evidence image list and description, since invoke takes no arguments
 * and reads only these fields.
 */
class UploadAndUpdateAwaitingEvidenceFunction(@JvmField val viewModel: DisputeViewModel,@JvmField val ticketCode: String,@JvmField val evidenceImages: List<String>,@JvmField val description: String): Lambda<Any?>(0),
    Function0<Any?> {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke(): Any?
}
