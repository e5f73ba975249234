package com.nortenix.common.utils

import com.google.gson.reflect.TypeToken

/**
 * Subclassing fixes ValidationData as the type Gson reads from getType.
 */
class ValidationDataTypeToken : TypeToken<ValidationData>(){

}
