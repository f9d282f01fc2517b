package com.seltaza.igas.greendao;

import android.content.Context;

import com.seltaza.igas.greendao.gen.DaoMaster;
import com.seltaza.igas.greendao.gen.DaoSession;

/**
 * Holds the one database session of the app; every DaoUtils shares it.
 */
public class DaoManager {

    private static final String DB_NAME = "igas.db";//数据库名称

    /**
     * volatile keeps another thread from seeing the reference before the constructor has finished,
     * which double-checked locking relies on.
     */
    private static volatile DaoManager manager;

    private Context context;
    private DaoSession daoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        if (manager == null) {
            synchronized (DaoManager.class) {
                if (manager == null) {
                    manager = new DaoManager();
                }
            }
        }
        return manager;
    }

    /**
     * 初始化上下文，只保存第一次传入的Application上下文
     * Called by every DaoUtils constructor, often with an Activity; only the application context
     * is kept, so no Activity is held by the singleton.
     */
    public void init(Context context) {
        // The first caller wins; later calls with another context change nothing.
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * 获取数据库会话，第一次调用时打开数据库
     * Opened lazily through MrOpenHelper, which creates every table on a new database file.
     * Synchronized because the upload timer and the UI thread can both arrive first.
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // This needs init to have run first, otherwise the helper is given a null context.
            MrOpenHelper helper = new MrOpenHelper(context, DB_NAME, null);
            DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
            // The session uses IdentityScopeType.Session, so loading the same row again returns
            // the same cached object for as long as this session lives.
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

}
