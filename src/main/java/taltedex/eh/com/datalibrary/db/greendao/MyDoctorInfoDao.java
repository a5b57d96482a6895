/*
 * Maps MyDoctorInfo objects to rows of MY_DOCTOR_INFO for greenDAO's AbstractDao, which calls
 * bindValues when writing and readKey or readEntity when loading. One column order ties everything
 * together: each Property's ordinal, the column order in createTable, the cursor read at offset
 * plus ordinal, and the bind index at ordinal plus one. The price list passes through
 * priceVosConverter and is stored as a BLOB. Every other field is a String, the Long key, or the
 * primitive isShow. After an insert, updateKeyAfterInsert copies the database row id back onto the
 * entity.
 */
package taltedex.eh.com.datalibrary.db.greendao;

import android.database.Cursor;import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import taltedex.eh.com.datalibrary.db.converter.DoctorServiceInfoConverter;
import taltedex.eh.com.datalibrary.db.converter.entity.DoctorServiceInfo;
import java.util.ArrayList;

import taltedex.eh.com.datalibrary.db.entity.MyDoctorInfo;

/** 
 * DAO for table "MY_DOCTOR_INFO".
*/
public class MyDoctorInfoDao extends AbstractDao<MyDoctorInfo, Long> {

    /**
     * Must match the quoted name hard-coded in createTable and dropTable. MigrationHelper obtains
     * the table name through DaoConfig rather than from those methods.
     */
    public static final String TABLENAME = "MY_DOCTOR_INFO";

    /**
     * Properties of entity MyDoctorInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is the primary key, flagged by true. Each Property's ordinal is its column position,
         * so _id is read at offset + 0 and bound at index 1. A new field has to take the same
         * position here, in createTable, in both bindValues methods and in both readEntity
         * methods.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property AboutMe = new Property(1, String.class, "aboutMe", false, "ABOUT_ME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property CategoryId = new Property(4, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property Company = new Property(5, String.class, "company", false, "COMPANY");
        public final static Property ConsultationStatus = new Property(6, String.class, "consultationStatus", false, "CONSULTATION_STATUS");
        public final static Property ConsultationType = new Property(7, String.class, "consultationType", false, "CONSULTATION_TYPE");
        public final static Property DataStatus = new Property(8, String.class, "dataStatus", false, "DATA_STATUS");
        public final static Property DoctorId = new Property(9, String.class, "doctorId", false, "DOCTOR_ID");
        public final static Property Email = new Property(10, String.class, "email", false, "EMAIL");
        public final static Property Name = new Property(11, String.class, "name", false, "NAME");
        public final static Property QuickBloxId = new Property(12, String.class, "quickBloxId", false, "QUICK_BLOX_ID");
        public final static Property Specialty = new Property(13, String.class, "specialty", false, "SPECIALTY");
        public final static Property Tel = new Property(14, String.class, "tel", false, "TEL");
        public final static Property UserId = new Property(15, String.class, "userId", false, "USER_ID");
        public final static Property VerifyStatus = new Property(16, String.class, "verifyStatus", false, "VERIFY_STATUS");
        /**
         * Declared as byte[] because that is the stored BLOB form. The entity holds an ArrayList
         * of DoctorServiceInfo, and priceVosConverter translates between the two.
         */
        public final static Property PriceVos = new Property(17, byte[].class, "priceVos", false, "PRICE_VOS");
        /**
         * Primitive int, so the column is NOT NULL and the mapping code never checks it for null.
         */
        public final static Property IsShow = new Property(18, int.class, "isShow", false, "IS_SHOW");
    }

    /**
     * One converter instance, created with the DAO, serves both bind methods and both read
     * methods.
     */
    private final DoctorServiceInfoConverter priceVosConverter = new DoctorServiceInfoConverter();

    /**
     * Both constructors only pass their arguments on to AbstractDao.
     */
    public MyDoctorInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MyDoctorInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // for an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Property ordinal order. IS_SHOW is INTEGER NOT NULL with no
        // default, so when MigrationHelper copies rows from an older layout without it, fillers
        // supplies 0 for every copied row.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_DOCTOR_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"ABOUT_ME\" TEXT," + // 1: aboutMe
                "\"ADDRESS\" TEXT," + // 2: address
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"CATEGORY_ID\" TEXT," + // 4: categoryId
                "\"COMPANY\" TEXT," + // 5: company
                "\"CONSULTATION_STATUS\" TEXT," + // 6: consultationStatus
                "\"CONSULTATION_TYPE\" TEXT," + // 7: consultationType
                "\"DATA_STATUS\" TEXT," + // 8: dataStatus
                "\"DOCTOR_ID\" TEXT," + // 9: doctorId
                "\"EMAIL\" TEXT," + // 10: email
                "\"NAME\" TEXT," + // 11: name
                "\"QUICK_BLOX_ID\" TEXT," + // 12: quickBloxId
                "\"SPECIALTY\" TEXT," + // 13: specialty
                "\"TEL\" TEXT," + // 14: tel
                "\"USER_ID\" TEXT," + // 15: userId
                "\"VERIFY_STATUS\" TEXT," + // 16: verifyStatus
                "\"PRICE_VOS\" BLOB," + // 17: priceVos
                "\"IS_SHOW\" INTEGER NOT NULL);"); // 18: isShow
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_DOCTOR_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyDoctorInfo entity) {
        // Clears values left from the previous entity when the statement is reused. Any index that
        // a null field skips below is therefore bound as SQL NULL.
        stmt.clearBindings();
 
        // A null key leaves index 1 as NULL, and SQLite then assigns the next row id to the
        // INTEGER PRIMARY KEY column. updateKeyAfterInsert later stores that id on the entity.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        // Each nullable String follows the same pattern: it is bound at its ordinal plus one and
        // left NULL when absent. For example, aboutMe (ordinal 1) goes to index 2 and verifyStatus
        // (ordinal 16) to index 17.
        String aboutMe = entity.getAboutMe();
        if (aboutMe != null) {
            stmt.bindString(2, aboutMe);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(5, categoryId);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(6, company);
        }
 
        String consultationStatus = entity.getConsultationStatus();
        if (consultationStatus != null) {
            stmt.bindString(7, consultationStatus);
        }
 
        String consultationType = entity.getConsultationType();
        if (consultationType != null) {
            stmt.bindString(8, consultationType);
        }
 
        String dataStatus = entity.getDataStatus();
        if (dataStatus != null) {
            stmt.bindString(9, dataStatus);
        }
 
        String doctorId = entity.getDoctorId();
        if (doctorId != null) {
            stmt.bindString(10, doctorId);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(11, email);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(12, name);
        }
 
        String quickBloxId = entity.getQuickBloxId();
        if (quickBloxId != null) {
            stmt.bindString(13, quickBloxId);
        }
 
        String specialty = entity.getSpecialty();
        if (specialty != null) {
            stmt.bindString(14, specialty);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(15, tel);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(16, userId);
        }
 
        String verifyStatus = entity.getVerifyStatus();
        if (verifyStatus != null) {
            stmt.bindString(17, verifyStatus);
        }
 
        ArrayList<DoctorServiceInfo> priceVos = entity.getPriceVos();
        if (priceVos != null) {
            // A null list leaves PRICE_VOS NULL; otherwise the converter's byte[] form is stored
            // at index 18.
            stmt.bindBlob(18, priceVosConverter.convertToDatabaseValue(priceVos));
        }
        // isShow is primitive, so it is always bound; index 19 is the last of the 19 columns.
        stmt.bindLong(19, entity.getIsShow());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyDoctorInfo entity) {
        // Same layout as the DatabaseStatement overload above, but for a raw SQLiteStatement. Any
        // change to the column order must be made in both.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String aboutMe = entity.getAboutMe();
        if (aboutMe != null) {
            stmt.bindString(2, aboutMe);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(5, categoryId);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(6, company);
        }
 
        String consultationStatus = entity.getConsultationStatus();
        if (consultationStatus != null) {
            stmt.bindString(7, consultationStatus);
        }
 
        String consultationType = entity.getConsultationType();
        if (consultationType != null) {
            stmt.bindString(8, consultationType);
        }
 
        String dataStatus = entity.getDataStatus();
        if (dataStatus != null) {
            stmt.bindString(9, dataStatus);
        }
 
        String doctorId = entity.getDoctorId();
        if (doctorId != null) {
            stmt.bindString(10, doctorId);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(11, email);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(12, name);
        }
 
        String quickBloxId = entity.getQuickBloxId();
        if (quickBloxId != null) {
            stmt.bindString(13, quickBloxId);
        }
 
        String specialty = entity.getSpecialty();
        if (specialty != null) {
            stmt.bindString(14, specialty);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(15, tel);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(16, userId);
        }
 
        String verifyStatus = entity.getVerifyStatus();
        if (verifyStatus != null) {
            stmt.bindString(17, verifyStatus);
        }
 
        ArrayList<DoctorServiceInfo> priceVos = entity.getPriceVos();
        if (priceVos != null) {
            stmt.bindBlob(18, priceVosConverter.convertToDatabaseValue(priceVos));
        }
        stmt.bindLong(19, entity.getIsShow());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in column offset + 0; a NULL _id reads as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MyDoctorInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. With offset 0 the fields come
        // from columns 0 to 18; with offset 5, from 5 to 23. isNull is checked first because
        // getLong on a NULL column does not give a null Long, and the converter should only see
        // stored blobs.
        MyDoctorInfo entity = new MyDoctorInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // aboutMe
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // categoryId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // company
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // consultationStatus
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // consultationType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dataStatus
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // doctorId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // email
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // quickBloxId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // specialty
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // tel
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // userId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // verifyStatus
            cursor.isNull(offset + 17) ? null : priceVosConverter.convertToEntityProperty(cursor.getBlob(offset + 17)), // priceVos
            cursor.getInt(offset + 18) // isShow
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyDoctorInfo entity, int offset) {
        // Overwrites every field of an existing instance from the current row. It uses the same
        // offsets as the constructor form above, so both read paths must change together.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAboutMe(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompany(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setConsultationStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setConsultationType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDataStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDoctorId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEmail(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setQuickBloxId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSpecialty(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTel(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUserId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setVerifyStatus(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // A NULL PRICE_VOS gives a null list; otherwise priceVosConverter decodes the stored
        // bytes.
        entity.setPriceVos(cursor.isNull(offset + 17) ? null : priceVosConverter.convertToEntityProperty(cursor.getBlob(offset + 17)));
        // IS_SHOW is declared NOT NULL, so it is read without an isNull check.
        entity.setIsShow(cursor.getInt(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MyDoctorInfo entity, long rowId) {
        // Stores the row id SQLite assigned, so later calls that find the row through getKey reach
        // this row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyDoctorInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyDoctorInfo entity) {
        // Unlike getKey, this reads entity without a null check, so callers must pass an entity. A
        // null _id means the entity has no row yet.
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that instances of this entity may be updated and
        // refreshed in place.
        return true;
    }
    
}
