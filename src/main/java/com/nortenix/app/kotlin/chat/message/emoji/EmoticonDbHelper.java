/*
 * Reads emoticon data from a SQLite database named emoticon.db, opened through SQLiteAssetHelper
 * at version 1 with forced upgrade. getEmoticons lists the unicode strings of one category in _id
 * order, and searchEmoticons finds the unicode strings whose tags start with the search text. Both
 * methods wrap each string in an Emoticon and, when a provider is given, keep only those it has an
 * icon for. Each call opens a readable database, drains the cursor and closes both before it
 * returns, so no open handle is shared between calls.
 */
package com.nortenix.app.kotlin.chat.message.emoji;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kevalpatel2106.emoticongifkeyboard.emoticons.Emoticon;
import com.kevalpatel2106.emoticongifkeyboard.emoticons.EmoticonProvider;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public final class EmoticonDbHelper extends SQLiteAssetHelper {
    private static final String DB_NAME = "emoticon.db";
    private static final int DB_VERSION = 1;

    /**
     * Table and column names; the queries below also repeat some of these names as literals, so a
     * rename must change both places.
     */
    public static class EmoticonColumns {
        private static final String CATEGORY = "category";
        private static final String ID = "_id";
        @Deprecated
        private static final String NAME = "name";
        private static final String TABLE = "emoticon";
        private static final String UNICODE = "unicode";

        private EmoticonColumns() {
        }
    }

    /**
     * Names for the variant table; no query in this class uses them.
     */
    public static class EmoticonVariantColumns {
        private static final String CATEGORY = "variant_category";
        private static final String ID = "variant_id";
        @Deprecated
        private static final String NAME = "variant_name";
        private static final String ROOT_UNICODE = "variant_root_unicode";
        private static final String TABLE = "emoticon_variant";
        private static final String UNICODE = "variant_unicode";

        private EmoticonVariantColumns() {
        }
    }

    public static class EmoticonTagsColumns {
        private static final String ID = "tags_id";
        private static final String TABLE = "emoticon_tags";
        private static final String TAG = "tags_tags";
        private static final String UNICODE = "tags_unicode";

        private EmoticonTagsColumns() {
        }
    }

    public EmoticonDbHelper(Context context) {
        // The literal 1 is passed here rather than DB_VERSION, so the two values must be kept
        // equal.
        super(context, DB_NAME, null, 1);
        // Lets SQLiteAssetHelper handle a version increase by replacing the local database with
        // the bundled asset copy instead of running upgrade scripts.
        setForcedUpgrade();
    }

    public ArrayList<Emoticon> getEmoticons(int categoryId, EmoticonProvider provider) {
        SQLiteDatabase db = getReadableDatabase();
        // categoryId is bound as a string argument, and rows come back in ascending _id order,
        // which becomes the order of the list.
        Cursor cursor = db.query(EmoticonColumns.TABLE, new String[]{"unicode", "category"}, "category=?", new String[]{categoryId + ""}, null, null, "_id ASC");
        ArrayList<Emoticon> emptyEmoticons = new ArrayList<>();
        while (cursor.moveToNext()) {
            String unicode = cursor.getString(cursor.getColumnIndex("unicode"));
            // A null provider turns filtering off, so every row of the category is returned; a
            // category with no rows gives an empty list.
            if (provider == null || provider.hasEmoticonIcon(unicode)) {
                emptyEmoticons.add(new Emoticon(unicode));
            }
        }
        cursor.close();
        // Closing here means the next call reopens the database through getReadableDatabase.
        db.close();
        return emptyEmoticons;
    }

    public ArrayList<Emoticon> searchEmoticons(String searchText, EmoticonProvider provider) {
        SQLiteDatabase db = getReadableDatabase();
        // Prefix match only: " smi " is trimmed and bound as "smi%", so tags that begin with smi
        // match and tags that contain it later do not; case handling follows SQLite LIKE.
        Cursor cursor = db.query(EmoticonTagsColumns.TABLE, new String[]{EmoticonTagsColumns.UNICODE}, "tags_tags LIKE ?", new String[]{searchText.trim() + "%"}, null, null, null);
        ArrayList<Emoticon> emptyEmoticons = new ArrayList<>();
        while (cursor.moveToNext()) {
            String unicode = cursor.getString(cursor.getColumnIndex(EmoticonTagsColumns.UNICODE));
            if (provider == null || provider.hasEmoticonIcon(unicode)) {
                // One emoticon can have several matching tags, so a unicode string is added only
                // once, judged by Emoticon equality with a linear scan for each row.
                if (!emptyEmoticons.contains(new Emoticon(unicode))) {
                    emptyEmoticons.add(new Emoticon(unicode));
                }
            }
        }
        cursor.close();
        db.close();
        return emptyEmoticons;
    }
}
