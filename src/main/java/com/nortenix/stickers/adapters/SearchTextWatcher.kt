package com.nortenix.stickers.adapters

import android.text.TextWatcher

/**
 * What the sticker search field reports its typing to (the host fills in the three steps).
 */
abstract class SearchTextWatcher : TextWatcher
