package com.nortenix.stickers.viewmodel

import com.nortenix.common.viewmodel.BaseViewModel

/**
 * The sticker panel's view model (StickerMainFragment holds one; it keeps no state of its own).
 */
class StickerMainViewModel : BaseViewModel()
