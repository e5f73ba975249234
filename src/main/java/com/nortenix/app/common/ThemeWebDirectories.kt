package com.nortenix.app.common

/**
 * The app config's "themeDirectories" object; nothing reads its contents.
 */
class ThemeWebDirectories
