/*
 * Wraps greenDAO calls for IC card records (IcReccordModel) behind methods that return a boolean
 * or a list. Each instance fetches the shared DaoManager singleton and calls init with its context
 * before any query. Every method then reaches the table through
 * getDaoSession().getIcReccordModelDao().
 */
package com.seltaza.igas.greendao.daoutils;

import android.content.Context;
import android.util.Log;

import com.seltaza.igas.greendao.DaoManager;
import com.seltaza.igas.greendao.entity.IcReccordModel;
import com.seltaza.igas.greendao.gen.IcReccordModelDao;

import java.util.List;

public class IcReccordDaoUtils {

    private DaoManager mManager;
    private static final String TAG = "IcReccordDaoUtils";

    public IcReccordDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 插入一条IC卡记录
     */
    public boolean insertRecord(IcReccordModel record){
        boolean flag = false;
        // Unlike the other writers here, insert is not wrapped in try/catch, so a database error
        // reaches the caller instead of yielding false. Success means the returned row id is not
        // -1.
        flag = mManager.getDaoSession().getIcReccordModelDao().insert(record) != -1;
        Log.i(TAG, "insert insertRecord :" + flag + "-->" + record.toString());
        return flag;
    }

    /**
     * 更新一条数据
     */
    public boolean updateIcReecord(IcReccordModel record) {
        boolean flag = false;
        // Any exception from update is printed and turned into a false result, so true only means
        // that no exception was thrown.
        try {
            mManager.getDaoSession().getIcReccordModelDao().update(record);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除单条记录
     */
    public boolean deleteIcReccord(IcReccordModel record) {
        boolean flag = false;
        try {
            mManager.getDaoSession().getIcReccordModelDao().delete(record);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除所有记录
     */
    public boolean deleteAll() {
        boolean flag = false;
        try {
            mManager.getDaoSession().getIcReccordModelDao().deleteAll();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 按用户ID查询IC卡记录
     */
    public List<IcReccordModel> queryAll(String id) {
        return mManager.getDaoSession().getIcReccordModelDao().queryBuilder().where(IcReccordModelDao.Properties.UserId.eq(id)).list();
    }

    /**
     * Returns every record regardless of user, unlike the filtered overload above.
     */
    public List<IcReccordModel>queryAll() {
        return mManager.getDaoSession().getIcReccordModelDao().loadAll();
    }

}
