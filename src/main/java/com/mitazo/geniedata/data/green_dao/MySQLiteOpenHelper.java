/*
 * SQLite helper for the greenDAO cache database, whose upgrade path discards old data instead of
 * migrating it.
 */
package com.mitazo.geniedata.data.green_dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

/**
 * 本地缓存数据库（列表的离线缓存）。表里只有可以重新从网络获取的数据，升级时删表重建。
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Any version change drops every generated table, with ifExists true so tables that are
        // absent cause no failure. onCreate then rebuilds the current schema empty.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
