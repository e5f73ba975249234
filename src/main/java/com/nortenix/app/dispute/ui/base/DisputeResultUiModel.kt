/*
 * Success payload that runAsyncDispute posts; its DisputeData can be null.
 */
package com.nortenix.app.dispute.ui.base

data class DisputeResultUiModel(val data: DisputeData? = null)
