/*
 * Holds only a search fragment reference and declares no behavior.
 */
package com.nortenix.stickers

class SearchFragmentCapture(val fragment: SearchFragment)
