package lookup

/**
 * The first commit reads some of its own strings and numbers from an obfuscator's table under this
 * name; the table isn't in the tree and is not rebuilt. This class only lets the callers compile and
 * run: every string key gives an opaque token of its own (the key itself: no text is decoded or put in
 * its place), so that keys and `when` branches built from it stay apart, and every number key gives 0
 * (the README names what then shows oddly).
 */
object StringLookup {
    @JvmStatic
    fun get(key: String): String = key

    @JvmStatic
    fun get(key: Int): Int = 0
}
