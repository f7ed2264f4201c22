/*
 * Maps SportDataBean to the SPORT_DATA_BEAN table for greenDAO's AbstractDao. It creates and drops
 * the table, binds a bean's fields to statement parameters, and builds or refills beans from
 * cursor rows. Three numberings must agree: Property ordinals, cursor offsets (offset plus
 * ordinal) and bind positions (ordinal plus 1). For example, runningType is ordinal 3, so it is
 * read at offset+3 and bound at 4. Adding a column means changing all of them together with
 * createTable.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SPORT_DATA_BEAN", in the form the greenDAO generator writes.
 */
public class SportDataBeanDao extends AbstractDao<SportDataBean, Long> {

    public static final String TABLENAME = "SPORT_DATA_BEAN";

    /**
     * Properties of entity SportDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id maps to _id, the primary key. The last Property argument is the SQL column name,
         * which must match createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property DataTime = new Property(2, String.class, "dataTime", false, "DATA_TIME");
        public final static Property RunningType = new Property(3, int.class, "runningType", false, "RUNNING_TYPE");
        public final static Property Distance = new Property(4, double.class, "distance", false, "DISTANCE");
        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
    }


    /**
     * Takes no DaoSession.
     */
    public SportDataBeanDao(DaoConfig config) {
        super(config);
    }

    public SportDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this on every start leaves an existing table and its rows
        // alone.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the boxed or object fields (id, USER_ID, DATA_TIME) may be NULL. The primitive
        // fields are NOT NULL because a bean always has a value for them, 0 by default.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"DATA_TIME\" TEXT," + // 2: dataTime
                "\"RUNNING_TYPE\" INTEGER NOT NULL ," + // 3: runningType
                "\"DISTANCE\" REAL NOT NULL ," + // 4: distance
                "\"TIME\" INTEGER NOT NULL );"); // 5: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Deletes every stored session. With ifExists false it fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportDataBean entity) {
        // Statements can be reused, so this clears the previous row's values. Without it, a null
        // userId or dataTime would be stored with the last bound value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite's AUTOINCREMENT chooses the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String dataTime = entity.getDataTime();
        if (dataTime != null) {
            stmt.bindString(3, dataTime);
        }
        stmt.bindLong(4, entity.getRunningType());
        stmt.bindDouble(5, entity.getDistance());
        stmt.bindLong(6, entity.getTime());
    }

    /**
     * The same binding over a plain android SQLiteStatement. It must stay identical to the
     * DatabaseStatement version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportDataBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String dataTime = entity.getDataTime();
        if (dataTime != null) {
            stmt.bindString(3, dataTime);
        }
        stmt.bindLong(4, entity.getRunningType());
        stmt.bindDouble(5, entity.getDistance());
        stmt.bindLong(6, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which is the first of the entity's columns at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SportDataBean readEntity(Cursor cursor, int offset) {
        // Passes the values in constructor order. NULL text columns become null, while numeric NOT
        // NULL columns are read directly.
        SportDataBean entity = new SportDataBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dataTime
                cursor.getInt(offset + 3), // runningType
                cursor.getDouble(offset + 4), // distance
                cursor.getLong(offset + 5) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SportDataBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDataTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRunningType(cursor.getInt(offset + 3));
        entity.setDistance(cursor.getDouble(offset + 4));
        entity.setTime(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(SportDataBean entity, long rowId) {
        // The row id SQLite assigned becomes the bean's id, so later update and delete calls find
        // the row. For example, inserting an unsaved bean that gets row 12 sets its id to 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SportDataBean entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportDataBean entity) {
        // A bean counts as stored once its id is non-null. This method does not check entity
        // itself for null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO refill existing beans through the in-place readEntity.
        return true;
    }

}
