/*
 * Gson type token for reading a nullable ListOfDisputesResponse from JSON text.
 */
package com.nortenix.app.utils

import com.google.gson.reflect.TypeToken
import com.nortenix.app.dispute.data.model.ListOfDisputesResponse

class DisputeMetaTypeToken: TypeToken<ListOfDisputesResponse?>()
