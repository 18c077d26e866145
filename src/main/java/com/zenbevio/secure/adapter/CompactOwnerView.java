package com.zenbevio.secure.adapter;

/**
 * Owner of HiddenSubtitleViewHolder rows; the holder keeps it and calls nothing on it.
 */
class CompactOwnerView {
}
