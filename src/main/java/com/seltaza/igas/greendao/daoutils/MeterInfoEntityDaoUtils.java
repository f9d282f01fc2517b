/*
 * Provides lookup, paging, counting and write helpers for the meter table (MeterInfoEntity) on top
 * of greenDAO. Like the other DAO helpers, it obtains the DaoManager singleton, calls init in the
 * constructor and goes through the session's MeterInfoEntityDao on each call. The filtered
 * queryMeters and querySelectCount apply the same optional filters, so a caller can page through
 * results with one and size the total with the other. Lookup and delete by AppMeterId are chained:
 * deleteByUserAppMeterId first finds the row and then deletes it by primary key.
 */
package com.seltaza.igas.greendao.daoutils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.seltaza.igas.enums.MeterTypeEnum;
import com.seltaza.igas.greendao.DaoManager;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.greendao.gen.MeterInfoEntityDao;
import com.seltaza.igas.utils.StringUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class MeterInfoEntityDaoUtils {
    private DaoManager mManager;
    private static final String TAG = "MeterInfoEntityDaoUtils";

    public MeterInfoEntityDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean insertMeterInfo(MeterInfoEntity entity) {
        boolean flag = false;
        // A database error here is not caught, so it reaches the caller rather than returning
        // false.
        flag = mManager.getDaoSession().getMeterInfoEntityDao().insert(entity) != -1;
        Log.i(TAG, "insert MeterInfoEntity :" + flag + "-->" + entity.toString());
        return flag;
    }

    /**
     * 在事务中插入或替换多条数据
     */
    public boolean insertMeterInfoList(final List<MeterInfoEntity> list) {
        boolean flag = false;
        try {
            // runInTx commits all rows together. If insertOrReplace throws for any entity, the
            // whole batch is rolled back and the method returns false. An empty list commits
            // nothing and returns true. A row whose key already exists is overwritten rather than
            // duplicated.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (MeterInfoEntity entity : list) {
                        mManager.getDaoSession().insertOrReplace(entity);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 更新一条数据
     */
    public boolean updateMeterInfoEntity(MeterInfoEntity entity) {
        boolean flag = false;
        try {
            mManager.getDaoSession().getMeterInfoEntityDao().update(entity);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除单条记录
     */
    public boolean deleteMeterInfoEntity(MeterInfoEntity entity) {
        boolean flag = false;
        try {
            // Only the AppMeterId key of the passed entity is used; its other fields do not affect
            // which row is removed.
            mManager.getDaoSession().getMeterInfoEntityDao().deleteByKey(entity.getAppMeterId());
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
            mManager.getDaoSession().getMeterInfoEntityDao().deleteAll();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 查询所有表具
     */
    public List<MeterInfoEntity> queryAll() {
        return mManager.getDaoSession().getMeterInfoEntityDao().loadAll();
    }

    public MeterInfoEntity queryOneByAppMeterId(String AppMeterId) {
        // A null or empty id returns null without touching the database.
        if (StringUtils.isEmpty(AppMeterId))
            return null;
        List<MeterInfoEntity> list = mManager.getDaoSession().getMeterInfoEntityDao().queryBuilder().where(MeterInfoEntityDao.Properties.AppMeterId.eq(AppMeterId)).list();
        if (list == null || list.isEmpty()) {
            return null;
        }
        // If several rows match, only the first one in query order is returned.
        return list.get(0);
    }

    /**
     * 根据AppMeterId删除表具
     */
    public boolean deleteByUserAppMeterId(String userId) {
        // The parameter is looked up as an AppMeterId. A missing row counts as success, so true is
        // returned both after a deletion and when nothing matched.
        MeterInfoEntity entity = queryOneByAppMeterId(userId);
        if (entity == null) {
            return true;
        }
        return deleteMeterInfoEntity(entity);
    }

    /**
     * 查询表具列表
     */
    public List<MeterInfoEntity> queryMeters(MeterTypeEnum meterTypeEnum, String archivesCode, String userName, String address, int pageIndex, int pageSize) {
        QueryBuilder<MeterInfoEntity> meterTypeBuilder = mManager.getDaoSession().getMeterInfoEntityDao().queryBuilder();
        // Each where call adds a condition joined with AND, and a null or empty argument leaves
        // its filter out.
        if (meterTypeEnum != null) {
            meterTypeBuilder.where(MeterInfoEntityDao.Properties.GasmeterType.eq(meterTypeEnum.code()));
        }
        if (!TextUtils.isEmpty(archivesCode)) {
            // Wrapping the text in % makes LIKE match it anywhere in the column, and any % or _
            // inside the user text also acts as a wildcard.
            meterTypeBuilder.where(MeterInfoEntityDao.Properties.ArchivesCode.like("%" + archivesCode + "%"));
        }
        if (!TextUtils.isEmpty(userName)) {
            meterTypeBuilder.where(MeterInfoEntityDao.Properties.Name.like("%" + userName + "%"));
        }
        if (!TextUtils.isEmpty(address)) {
            meterTypeBuilder.where(MeterInfoEntityDao.Properties.Address.like("%" + address + "%"));
        }
        // offset takes pageIndex as a row count, not a page number. For example, pageIndex 20 with
        // pageSize 10 skips 20 rows and returns rows 21 to 30.
        meterTypeBuilder.offset(pageIndex).limit(pageSize);
        return meterTypeBuilder.build().list();
    }

    /**
     * 根据多个表具类型获取表具列表
     * @param list 表具类型列表
     */
    public List<MeterInfoEntity> queryMeters(List<String> list){
        QueryBuilder<MeterInfoEntity> meterInfoEntityQueryBuilder = mManager.getDaoSession().getMeterInfoEntityDao().queryBuilder();
        meterInfoEntityQueryBuilder.where(MeterInfoEntityDao.Properties.GasmeterType.in(list));
        return meterInfoEntityQueryBuilder.build().list();
    }

    public List<MeterInfoEntity> queryMeters(int pageIndex, int pageSize) {
        QueryBuilder<MeterInfoEntity> meterTypeBuilder = mManager.getDaoSession().getMeterInfoEntityDao().queryBuilder();
        meterTypeBuilder.offset(pageIndex).limit(pageSize);
        return meterTypeBuilder.build().list();
    }

    /**
     * 查询表具总数
     */
    public long queryCount() {
        // Counts every meter row and ignores all filters.
        return mManager.getDaoSession().getMeterInfoEntityDao().queryBuilder().count();
    }

    /**
     * 查询符合条件的表具总数
     */
    public long querySelectCount(MeterTypeEnum meterTypeEnum, String archivesCode, String userName, String address) {
        QueryBuilder<MeterInfoEntity> meterTypeBuilder = mManager.getDaoSession().getMeterInfoEntityDao().queryBuilder();
        if (meterTypeEnum != null) {
            meterTypeBuilder.where(MeterInfoEntityDao.Properties.GasmeterType.eq(meterTypeEnum.code()));
        }
        if (!TextUtils.isEmpty(archivesCode)) {
            meterTypeBuilder.where(MeterInfoEntityDao.Properties.ArchivesCode.like("%" + archivesCode + "%"));
        }
        if (!TextUtils.isEmpty(userName)) {
            meterTypeBuilder.where(MeterInfoEntityDao.Properties.Name.like("%" + userName + "%"));
        }
        if (!TextUtils.isEmpty(address)) {
            meterTypeBuilder.where(MeterInfoEntityDao.Properties.Address.like("%" + address + "%"));
        }
        // Uses the same filters as the paged queryMeters but no offset or limit, so it gives the
        // total number of matching rows.
        return meterTypeBuilder.count();
    }

}
