package model

import com.isseiaoki.simplecropview.CropImageView.CropMode

/** One button of the crop screen's mode list: its label, the crop mode it picks and its icon. */
class CropModeItem(val title: String, val cropMode: CropMode, val iconRes: Int)
