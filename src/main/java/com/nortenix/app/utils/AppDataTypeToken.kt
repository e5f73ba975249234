/*
 * Captures the nullable AppData type so Gson can turn stored JSON back into it.
 */
package com.nortenix.app.utils

import com.google.gson.reflect.TypeToken
import com.nortenix.app.common.AppData

class AppDataTypeToken : TypeToken<AppData?>()
