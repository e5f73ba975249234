/*
 * Gson type token for a nullable HashMap of names to EnvelopeThemes.
 */
package com.nortenix.app.utils

import com.google.gson.reflect.TypeToken
import com.nortenix.app.common.EnvelopeThemes
import java.util.HashMap

class ThemesDataTypeToken: TypeToken<HashMap<String,EnvelopeThemes>?>()
