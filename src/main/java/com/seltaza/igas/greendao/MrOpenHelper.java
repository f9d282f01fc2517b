/*
 * Opens the greenDAO database through the generated DaoMaster open helper, with an upgrade step
 * that does nothing, so a schema version change leaves existing tables as they are.
 */
package com.seltaza.igas.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.seltaza.igas.greendao.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MrOpenHelper extends DaoMaster.OpenHelper {

    public MrOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * 数据库升级（不做任何处理）
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

    }
}
