/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package com.nortenix.stickers.dao.interfaces;

public interface RecentStickerRepo {
}
