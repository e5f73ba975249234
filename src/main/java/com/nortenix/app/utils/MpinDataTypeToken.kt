/*
 * Gson type token for reading a nullable MPINData object from JSON.
 */
package com.nortenix.app.utils

import com.google.gson.reflect.TypeToken
import com.nortenix.common.model.MPINData

class MpinDataTypeToken : TypeToken<MPINData?>()
