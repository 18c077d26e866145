package com.zenbevio.secure.adapter;

/**
 * Owner of ItemViewHolder rows; the holder keeps it and calls nothing on it.
 */
class SelectableItemView {
}
