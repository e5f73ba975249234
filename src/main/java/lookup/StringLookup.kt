package lookup

/**
 * The first commit reads some of its own strings and numbers from an obfuscator's table under this
 * name; the table isn't in the tree and is not rebuilt. This class only lets the callers compile and
 * run: every string key gives "" and every number key 0 (the README names what then shows oddly).
 */
object StringLookup {
    @JvmStatic
    fun get(key: String): String = ""

    @JvmStatic
    fun get(key: Int): Int = 0
}
