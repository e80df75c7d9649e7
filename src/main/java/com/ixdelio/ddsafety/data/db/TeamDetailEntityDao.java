/*
 * Maps TeamDetailEntity to a seven-column SQLite table whose nullable Long key lives in "_id".
 * Writes go through bindValues, which clears the statement and then binds the id at index 1 and
 * the six text columns at indexes 2 to 7, taken from texts(). Reads go through readEntity, where
 * each column sits at the cursor offset plus the property ordinal. The Properties ordinals, the
 * CREATE TABLE column order, the texts() order and the readEntity indexes must all stay in step,
 * or values land in the wrong fields. After an insert, updateKeyAfterInsert writes the new row id
 * back into the entity.
 */
package com.ixdelio.ddsafety.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixdelio.ddsafety.data.entity.team.TeamDetailEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEAM_DETAIL_ENTITY" (written in the form greenDAO's generator gives). The
 * transient group list is not stored here; GroupBeanDao holds the groups.
 */
public class TeamDetailEntityDao extends AbstractDao<TeamDetailEntity, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "TEAM_DETAIL_ENTITY";

    /**
     * Properties of entity TeamDetailEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position relative to the cursor offset; only Id is the
         * primary key, and it maps to the "_id" column rather than to "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Photo = new Property(1, String.class, "photo", false, "PHOTO");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Number = new Property(3, String.class, "number", false, "NUMBER");
        public final static Property Introduce = new Property(4, String.class, "introduce", false, "INTRODUCE");
        public final static Property Alias = new Property(5, String.class, "alias", false, "ALIAS");
        public final static Property Administrator = new Property(6, String.class, "administrator", false, "ADMINISTRATOR");
    }

    public TeamDetailEntityDao(DaoConfig config) {
        super(config);
    }

    public TeamDetailEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false the constraint is empty, so the CREATE fails if the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite an INTEGER PRIMARY KEY column is the rowid, so a row inserted with a NULL id
        // gets a fresh key assigned by the database.
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM_DETAIL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PHOTO\" TEXT," + // 1: photo
                "\"NAME\" TEXT," + // 2: name
                "\"NUMBER\" TEXT," + // 3: number
                "\"INTRODUCE\" TEXT," + // 4: introduce
                "\"ALIAS\" TEXT," + // 5: alias
                "\"ADMINISTRATOR\" TEXT);"); // 6: administrator
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEAM_DETAIL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TeamDetailEntity entity) {
        // Null values are skipped rather than bound, so without clearing the bindings a reused
        // statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so it is written as NULL and SQLite picks the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] texts = texts(entity);
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                // Bind indexes are 1-based and index 1 holds the id, so texts[i] goes to index i +
                // 2. For example, photo (i = 0) binds at 2 and administrator (i = 5) binds at 7.
                stmt.bindString(i + 2, texts[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TeamDetailEntity entity) {
        // This overload for Android's SQLiteStatement binds exactly like the DatabaseStatement
        // overload above; the two must be changed together.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] texts = texts(entity);
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
    }

    /** Columns 1..6 in order. */
    private static String[] texts(TeamDetailEntity entity) {
        // The array order is the column order PHOTO, NAME, NUMBER, INTRODUCE, ALIAS,
        // ADMINISTRATOR; reordering it would shift every value into another column.
        return new String[]{entity.getPhoto(), entity.getName(), entity.getNumber(),
                entity.getIntroduce(), entity.getAlias(), entity.getAdministrator()};
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset + 0; a NULL
        // key gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TeamDetailEntity readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument overload, so both read
        // paths share one column mapping.
        TeamDetailEntity entity = new TeamDetailEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TeamDetailEntity entity, int offset) {
        // The entity's columns start at offset, so offset + n is the column with ordinal n; every
        // SQL NULL becomes a Java null rather than a default value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhoto(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIntroduce(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAlias(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAdministrator(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(TeamDetailEntity entity, long rowId) {
        // rowId is the key SQLite assigned to the insert, which covers the case where the id was
        // null before.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TeamDetailEntity entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TeamDetailEntity entity) {
        // Unlike getKey, this dereferences entity, so the caller must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type are updateable.
        return true;
    }

}
