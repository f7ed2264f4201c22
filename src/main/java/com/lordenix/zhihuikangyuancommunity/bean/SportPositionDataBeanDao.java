/*
 * Maps SportPositionDataBean to the SPORT_POSITION_DATA_BEAN table for greenDAO. It creates and
 * drops the table, binds beans to statements and builds or refills beans from cursor rows.
 * Property ordinal n is cursor offset+n and bind position n+1; for example, latitude is ordinal 2,
 * read at offset+2 and bound at 3. Only id may be NULL, so it is the only value checked before
 * binding or reading.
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
 * DAO for table "SPORT_POSITION_DATA_BEAN", in the form the greenDAO generator writes.
 */
public class SportPositionDataBeanDao extends AbstractDao<SportPositionDataBean, Long> {

    public static final String TABLENAME = "SPORT_POSITION_DATA_BEAN";

    /**
     * Properties of entity SportPositionDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as a plain integer with no declared constraint, so finding a session's points
         * means querying on this property.
         */
        public final static Property Sid = new Property(1, long.class, "sid", false, "SID");
        public final static Property Latitude = new Property(2, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, double.class, "longitude", false, "LONGITUDE");
    }


    public SportPositionDataBeanDao(DaoConfig config) {
        super(config);
    }

    public SportPositionDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, an existing table and its points are kept.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SID, LATITUDE and LONGITUDE are NOT NULL, which matches the primitive fields that always
        // hold a value.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_POSITION_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SID\" INTEGER NOT NULL ," + // 1: sid
                "\"LATITUDE\" REAL NOT NULL ," + // 2: latitude
                "\"LONGITUDE\" REAL NOT NULL );"); // 3: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops every stored track point.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_POSITION_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportPositionDataBean entity) {
        // Clears the values left from the previous use of the statement, so an unbound id becomes
        // NULL and SQLite assigns the row id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSid());
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
    }

    /**
     * Must bind the same as the DatabaseStatement version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportPositionDataBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSid());
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SportPositionDataBean readEntity(Cursor cursor, int offset) {
        SportPositionDataBean entity = new SportPositionDataBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // sid
                cursor.getDouble(offset + 2), // latitude
                cursor.getDouble(offset + 3) // longitude
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SportPositionDataBean entity, int offset) {
        // Overwrites every field of the given bean, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.getLong(offset + 1));
        entity.setLatitude(cursor.getDouble(offset + 2));
        entity.setLongitude(cursor.getDouble(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(SportPositionDataBean entity, long rowId) {
        // Stores SQLite's new row id in the bean. For example, after the first insert into an
        // empty table the id becomes 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SportPositionDataBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportPositionDataBean entity) {
        // A null id means the point has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
