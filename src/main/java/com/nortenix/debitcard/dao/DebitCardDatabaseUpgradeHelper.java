/*
 * Brings an existing greenDAO database up to date by running, in ascending version order, each
 * migration whose version is above the stored old version.
 */
package com.nortenix.debitcard.dao;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class DebitCardDatabaseUpgradeHelper extends DaoMaster.OpenHelper {

    public DebitCardDatabaseUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * Builds the list fresh on each call and sorts it by version, so a later migration never runs
     * before an earlier one, whatever order they are added in.
     */
    private List<Migration> getMigrations() {
        ArrayList<Migration> list = new ArrayList<>();
        list.add(new MigrationV2());
        Collections.sort(list, new Comparator<Migration>() {
            @Override
            public int compare(Migration o1, Migration o2) {
                return o1.getVersion().compareTo(o2.getVersion());
            }
        });
        return list;
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Only oldVersion decides which migrations run, and newVersion is not consulted. With
        // oldVersion 1, MigrationV2 runs; with oldVersion 2 or more, nothing runs.
        for(Migration i : getMigrations()) {
            if(oldVersion < i.getVersion()) {
                i.runMigration(db);
            }
        }
    }

    public interface Migration {
        Integer getVersion();
        void runMigration(Database db);
    }

    public static class MigrationV2 implements Migration {
        private MigrationV2() {
        }

        @Override
        public Integer getVersion() {
            return 2;
        }

        @Override
        public void runMigration(Database db) {
            // Passing true makes greenDAO create the card table only if it does not already exist.
            DBDebitCardDao.createTable(db, true);
        }
    }
}
