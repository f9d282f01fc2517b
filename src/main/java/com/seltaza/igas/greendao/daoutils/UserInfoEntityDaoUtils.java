/*
 * Stores and queries user records (UserInfoEntity) through greenDAO, initialising the DaoManager
 * singleton in the constructor as the sibling helpers do. Most methods call the generic DaoSession
 * methods with the entity or its class, and the session picks the UserInfoEntityDao. Write methods
 * turn exceptions into a false result. deleteByUserId builds on queryUserEntityById and
 * deleteUserInfoEntity to remove every row that shares a user ID.
 */
package com.seltaza.igas.greendao.daoutils;

import android.content.Context;
import android.util.Log;

import com.seltaza.igas.greendao.DaoManager;
import com.seltaza.igas.greendao.entity.UserInfoEntity;
import com.seltaza.igas.greendao.gen.UserInfoEntityDao;

import java.util.List;

public class UserInfoEntityDaoUtils {
    private DaoManager mManager;
    private static final String TAG = "UserInfoEntityDaoUtils";

    public UserInfoEntityDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 插入一条UserInfoEntity记录
     */
    public boolean insertUserInfoEntity(UserInfoEntity entity) {
        boolean flag;
        // As with the other helpers' single inserts, an exception from insert is not caught here.
        flag = mManager.getDaoSession().getUserInfoEntityDao().insert(entity) != -1;
        Log.i(TAG, "insert UserInfoEntity :" + flag + "-->" + entity.toString());
        return flag;
    }

    /**
     * 在事务中插入或替换多条数据
     */
    public boolean insertMultUserInfoEntity(final List<UserInfoEntity> list) {
        boolean flag = false;
        try {
            // All entities are inserted or replaced inside one transaction, so an exception for
            // any of them rolls back the whole list and yields false.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (UserInfoEntity entity : list) {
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
    public boolean updateUserInfoEntity(UserInfoEntity entity) {
        boolean flag = false;
        try {
            mManager.getDaoSession().update(entity);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除单条记录
     */
    public boolean deleteUserInfoEntity(UserInfoEntity entity) {
        boolean flag = false;
        try {
            mManager.getDaoSession().delete(entity);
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
            mManager.getDaoSession().deleteAll(UserInfoEntity.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 查询用户表中所有用户
     */
    public List<UserInfoEntity> queryAllUserInfoEntity() {
        return mManager.getDaoSession().loadAll(UserInfoEntity.class);
    }

    /**
     * 根据用户Id查找数据信息
     */
    public List<UserInfoEntity> queryUserEntityById(String userId){
        // Returns a list because the UserId column may match several rows; an unknown id gives an
        // empty list.
        return mManager.getDaoSession().queryBuilder(UserInfoEntity.class).where(UserInfoEntityDao.Properties.UserId.eq(userId)).list();
    }

    /**
     * 根据用户ID删除用户
     */
    public boolean deleteByUserId(String userId){
        boolean flag = false;
        List<UserInfoEntity> list = queryUserEntityById(userId);
        // Having no matching rows counts as success.
        if(list == null || list.size()<=0){
            return true;
        }
        flag = true;
        // Each match is deleted on its own, outside any transaction. A failure marks the result
        // false but the loop goes on, so rows deleted earlier stay deleted.
        for(int i =0 ;i<list.size();i++){
            if(!deleteUserInfoEntity(list.get(i))){
                flag = false;
            }
        }
        return flag;
    }

}
