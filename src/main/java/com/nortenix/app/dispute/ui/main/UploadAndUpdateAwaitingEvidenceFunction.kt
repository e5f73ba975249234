package com.nortenix.app.dispute.ui.main

import com.nortenix.app.dispute.data.model.DisputeUpdateRequest
import com.nortenix.common.model.Result

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Carries the ticket code, evidence image list and description, since invoke takes no arguments
 * and reads only these fields.
 */
class UploadAndUpdateAwaitingEvidenceFunction(@JvmField val viewModel: DisputeViewModel,@JvmField val ticketCode: String,@JvmField val evidenceImages: List<String>,@JvmField val description: String): Lambda<Any?>(0),
    Function0<Any?> {
    /**
     * Uploads the evidence (none to upload stands for an empty id list, as a new dispute's does),
     * then adds the uploaded files' ids and the text to the ticket.
     */
    override fun invoke(): Any? {
        val upload = if (evidenceImages.isEmpty()) Result(true, emptyList<String>(), null)
            else viewModel.disputeRepository.uploadEvidence(evidenceImages)
        if (!upload.success) throw upload.toThrowable()
        val result = viewModel.disputeRepository.updateDisputeTicket(
            DisputeUpdateRequest(ticketCode = ticketCode, imageIds = upload.data, customerDescription = description)
        )
        if (result.success) return result.data
        throw result.toThrowable()
    }
}
