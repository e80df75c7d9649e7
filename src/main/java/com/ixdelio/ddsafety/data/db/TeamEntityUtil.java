/*
 * Wraps TeamDetailEntity database access the same way as the group utility: the constructor
 * obtains and initialises the shared DaoManager, and every method goes through its DaoSession.
 * Write methods other than insert turn any exception into a false result after printing it,
 * whereas insert and all queries let exceptions escape to the caller.
 */
package com.ixdelio.ddsafety.data.db;

import android.content.Context;
import android.util.Log;

import com.ixdelio.ddsafety.data.entity.team.TeamDetailEntity;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Function:数据操作者工具类
 */

public class TeamEntityUtil{

    private static final String TAG = TeamEntityUtil.class.getSimpleName();

    private DaoManager mManager;

    /**
     * Each construction calls init again on the single shared manager, so several instances all
     * work on the same session.
     */
    public TeamEntityUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /* *******************************************************************插入开始*************************************************************** */

    /**
     * 插入一条记录
     *
     * @param entity 实体
     * @return
     */
    public boolean insert(TeamDetailEntity entity) {
        boolean flag;
        // Success is judged only by the returned row id differing from -1; a thrown error, for
        // example from a key that already exists, is not caught and reaches the caller.
        flag = mManager.getDaoSession().getTeamDetailEntityDao().insert(entity) != -1;
        Log.i(TAG, "insert entity :" + flag + "-->" + entity.toString());
        return flag;
    }

    /**
     * 插入多条数据，在事务中操作
     *
     * @param entities
     * @return
     */
    public boolean insertMult(final List<TeamDetailEntity> entities)  {
        boolean flag = false;
        try {
            // The loop runs inside one transaction, so either every entity is stored or, on the
            // first exception, the batch is rolled back and false is returned. Existing rows with
            // the same key are replaced, and an empty list simply returns true.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (TeamDetailEntity entity : entities) {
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
    /* *******************************************************************插入结束*************************************************************** */

    /* *******************************************************************更新开始*************************************************************** */

    /**
     * 修改一条数据
     *
     * @param entity
     * @return
     */
    public boolean update(TeamDetailEntity entity)  {
        boolean flag = false;
        try {
            // Uses the entity's key to find the row; a null key or database error is caught and
            // reported as false.
            mManager.getDaoSession().update(entity);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
    /* *******************************************************************更新结束*************************************************************** */

    /* *******************************************************************删除开始*************************************************************** */

    /**
     * 删除一条记录
     *
     * @param entity
     * @return
     */
    public boolean delete(TeamDetailEntity entity)  {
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
     *
     * @return
     */
    public boolean deleteAll()  {
        boolean flag = false;
        try {
            // Removes every TeamDetailEntity row; returns false only when the call throws.
            mManager.getDaoSession().deleteAll(TeamDetailEntity.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
    /* *******************************************************************删除结束*************************************************************** */

    /* *******************************************************************查询开始*************************************************************** */
    /**
     * 查询所有记录
     *
     * @return
     */
    public List<TeamDetailEntity> queryAll()  {
        return mManager.getDaoSession().loadAll(TeamDetailEntity.class);
    }



    /**
     * 根据主键id查询记录
     *
     * @param key
     * @return
     */
    public TeamDetailEntity queryById(long key)  {
        // Looks the row up by primary key and returns null when nothing matches.
        return mManager.getDaoSession().load(TeamDetailEntity.class, key);
    }

    /**
     * 使用native sql查询
     *
     * @return
     */
    public List<TeamDetailEntity> queryByNativeSql(String sql, String[] conditions) {
        // sql is the clause greenDAO places after its generated SELECT of all columns, typically
        // starting with WHERE; conditions fill its ? placeholders in order, e.g. one ? with {"3"}.
        return mManager.getDaoSession().queryRaw(TeamDetailEntity.class, sql, conditions);
    }

    /**
     * 使用queryBuilder查询
     *
     * @return
     */
    public List<TeamDetailEntity> queryByQueryBuilder(long id) {
        QueryBuilder<TeamDetailEntity> queryBuilder = mManager.getDaoSession().queryBuilder(TeamDetailEntity.class);
        // Filters on the Id property, returning a list of matching rows that is empty when none
        // match.
        return queryBuilder.where(TeamDetailEntityDao.Properties.Id.eq(id)).list();
    }
    /* *******************************************************************查询结束*************************************************************** */


}
