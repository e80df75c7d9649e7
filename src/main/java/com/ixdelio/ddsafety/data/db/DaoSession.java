/*
 * Holds one greenDAO session over a database for the GroupBean and TeamDetailEntity tables. It
 * copies each DAO's configuration from the map, creates the DAOs against this session and
 * registers them, so the session's generic entity methods such as insertOrReplace, load and
 * deleteAll can find the right DAO.
 */
package com.ixdelio.ddsafety.data.db;

import com.ixdelio.ddsafety.data.entity.team.GroupBean;
import com.ixdelio.ddsafety.data.entity.team.TeamDetailEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

@SuppressWarnings("all")
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig groupBeanDaoConfig;
    private final DaoConfig teamDetailEntityDaoConfig;

    private final GroupBeanDao groupBeanDao;
    private final TeamDetailEntityDao teamDetailEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session gets its own identity scope of the requested type
        // instead of sharing one with other sessions.
        groupBeanDaoConfig = daoConfigMap.get(GroupBeanDao.class).clone();
        groupBeanDaoConfig.initIdentityScope(type);

        teamDetailEntityDaoConfig = daoConfigMap.get(TeamDetailEntityDao.class).clone();
        teamDetailEntityDaoConfig.initIdentityScope(type);

        groupBeanDao = new GroupBeanDao(groupBeanDaoConfig, this);
        teamDetailEntityDao = new TeamDetailEntityDao(teamDetailEntityDaoConfig, this);

        registerDao(GroupBean.class, groupBeanDao);
        registerDao(TeamDetailEntity.class, teamDetailEntityDao);
    }
    
    /**
     * Drops only the cached entity instances; database rows are untouched, and later loads read
     * them again.
     */
    public void clear() {
        groupBeanDaoConfig.getIdentityScope().clear();
        teamDetailEntityDaoConfig.getIdentityScope().clear();
    }

    public GroupBeanDao getGroupBeanDao() {
        return groupBeanDao;
    }

    public TeamDetailEntityDao getTeamDetailEntityDao() {
        return teamDetailEntityDao;
    }

}
