/*
 * Maps MeterInfoEntity objects to rows of the METER_INFO_ENTITY SQLite table for greenDAO's
 * AbstractDao, which calls the methods here to create or drop the table, bind an entity's fields
 * into insert and update statements, and rebuild entities from query cursors. Column position is
 * the contract every part shares: a field with Property ordinal n sits at place n in the CREATE
 * TABLE list, is bound at parameter index n + 1 in both bindValues overloads, and is read from
 * cursor column offset + n in readKey and both readEntity methods. The list of ladder price
 * entries is the one non-scalar field; the shared ladderPirceConverter turns it into a single TEXT
 * value on write and parses it back on read. Rows are keyed by the string appMeterId, not by
 * SQLite's numeric row id, so after an insert the key is taken from the entity itself.
 */
package com.seltaza.igas.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.seltaza.igas.entity.ICLadderPriceInfo;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "METER_INFO_ENTITY".
*/
public class MeterInfoEntityDao extends AbstractDao<MeterInfoEntity, String> {

    /**
     * Unquoted table name; createTable and dropTable spell the same name out in quoted form, so a
     * rename has to change all three places together.
     */
    public static final String TABLENAME = "METER_INFO_ENTITY";

    /**
     * Properties of entity MeterInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal that fixes the column's position, and the boolean
         * marks the primary key, which is true only for AppMeterId. For example, BindId with
         * ordinal 0 is bound at statement index 1 and read from cursor column offset + 0.
         */
        public final static Property BindId = new Property(0, String.class, "bindId", false, "BIND_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ArchivesCode = new Property(2, String.class, "archivesCode", false, "ARCHIVES_CODE");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        public final static Property GasmeterType = new Property(4, String.class, "gasmeterType", false, "GASMETER_TYPE");
        public final static Property RechargeType = new Property(5, String.class, "rechargeType", false, "RECHARGE_TYPE");
        public final static Property PriceId = new Property(6, String.class, "priceId", false, "PRICE_ID");
        /**
         * Stored as text, like every field except Index and the converted ladder list; this DAO
         * does no numeric parsing of it.
         */
        public final static Property Price = new Property(7, String.class, "price", false, "PRICE");
        public final static Property Purchase = new Property(8, String.class, "purchase", false, "PURCHASE");
        public final static Property CompanyCode = new Property(9, String.class, "companyCode", false, "COMPANY_CODE");
        public final static Property CompanyId = new Property(10, String.class, "companyId", false, "COMPANY_ID");
        public final static Property CompanyName = new Property(11, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property PayAgencyCode = new Property(12, String.class, "payAgencyCode", false, "PAY_AGENCY_CODE");
        public final static Property MeterId = new Property(13, String.class, "meterId", false, "METER_ID");
        public final static Property MeterNo = new Property(14, String.class, "meterNo", false, "METER_NO");
        public final static Property CardNo = new Property(15, String.class, "cardNo", false, "CARD_NO");
        public final static Property CardNumber = new Property(16, String.class, "cardNumber", false, "CARD_NUMBER");
        public final static Property TotalUsageAmount = new Property(17, String.class, "totalUsageAmount", false, "TOTAL_USAGE_AMOUNT");
        public final static Property CycleTotalVolume = new Property(18, String.class, "cycleTotalVolume", false, "CYCLE_TOTAL_VOLUME");
        /**
         * Kept as a String column; any flag meaning is not interpreted anywhere in this DAO.
         */
        public final static Property IsUseLadder = new Property(19, String.class, "isUseLadder", false, "IS_USE_LADDER");
        /**
         * Because values are bound with bindString into a TEXT column, SQL ordering on this column
         * compares strings, so "10" sorts before "9" unless a query casts it.
         */
        public final static Property Balance = new Property(20, String.class, "balance", false, "BALANCE");
        public final static Property NickName = new Property(21, String.class, "nickName", false, "NICK_NAME");
        public final static Property AccountOpenTime = new Property(22, String.class, "accountOpenTime", false, "ACCOUNT_OPEN_TIME");
        public final static Property CompanyLogo = new Property(23, String.class, "companyLogo", false, "COMPANY_LOGO");
        public final static Property HouseholderPhone = new Property(24, String.class, "householderPhone", false, "HOUSEHOLDER_PHONE");
        public final static Property Voltage = new Property(25, String.class, "voltage", false, "VOLTAGE");
        public final static Property ValveStatus = new Property(26, String.class, "valveStatus", false, "VALVE_STATUS");
        public final static Property BlockedBalance = new Property(27, String.class, "blockedBalance", false, "BLOCKED_BALANCE");
        /**
         * Declared as String.class because the column holds the converter's text form, while the
         * entity field itself is a List of ICLadderPriceInfo; see ladderPirceConverter.
         */
        public final static Property LadderPirce = new Property(28, String.class, "ladderPirce", false, "LADDER_PIRCE");
        public final static Property ServiceType = new Property(29, String.class, "serviceType", false, "SERVICE_TYPE");
        /**
         * The only Integer property, stored in an INTEGER column, written with bindLong and read
         * with getInt.
         */
        public final static Property Index = new Property(30, Integer.class, "index", false, "INDEX");
        /**
         * Primary key with ordinal 31, so it is bound at index 32 and readKey looks for it at
         * offset + 31 rather than at the start of the row.
         */
        public final static Property AppMeterId = new Property(31, String.class, "appMeterId", true, "APP_METER_ID");
        public final static Property FactoryCode = new Property(32, String.class, "factoryCode", false, "FACTORY_CODE");
        public final static Property IcType = new Property(33, String.class, "icType", false, "IC_TYPE");
        public final static Property UserName = new Property(34, String.class, "userName", false, "USER_NAME");
        /**
         * Highest ordinal, 35, so one entity spans 36 cursor columns, from offset through offset +
         * 35.
         */
        public final static Property MeterTypeDes = new Property(35, String.class, "meterTypeDes", false, "METER_TYPE_DES");
    }

    /**
     * One converter instance serves both bindValues overloads and both readEntity methods; the
     * text that convertToDatabaseValue produces must be text that convertToEntityProperty accepts,
     * or saved ladder prices cannot be read back.
     */
    private final MeterInfoEntity.ICLadderPriceInfoConverter ladderPirceConverter = new MeterInfoEntity.ICLadderPriceInfoConverter();

    /**
     * Builds the DAO from the table configuration alone, without an owning session.
     */
    public MeterInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession; the session is passed through to AbstractDao
     * together with the config.
     */
    public MeterInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is double-quoted, which matters at least for INDEX, an SQL keyword that
        // would not parse as a bare column name. The column order must match the Property ordinals
        // because reads and binds go by position, not by name. APP_METER_ID carries NOT NULL
        // explicitly, so SQLite rejects a row whose key is missing instead of storing NULL in a
        // text primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"METER_INFO_ENTITY\" (" + //
                "\"BIND_ID\" TEXT," + // 0: bindId
                "\"NAME\" TEXT," + // 1: name
                "\"ARCHIVES_CODE\" TEXT," + // 2: archivesCode
                "\"ADDRESS\" TEXT," + // 3: address
                "\"GASMETER_TYPE\" TEXT," + // 4: gasmeterType
                "\"RECHARGE_TYPE\" TEXT," + // 5: rechargeType
                "\"PRICE_ID\" TEXT," + // 6: priceId
                "\"PRICE\" TEXT," + // 7: price
                "\"PURCHASE\" TEXT," + // 8: purchase
                "\"COMPANY_CODE\" TEXT," + // 9: companyCode
                "\"COMPANY_ID\" TEXT," + // 10: companyId
                "\"COMPANY_NAME\" TEXT," + // 11: companyName
                "\"PAY_AGENCY_CODE\" TEXT," + // 12: payAgencyCode
                "\"METER_ID\" TEXT," + // 13: meterId
                "\"METER_NO\" TEXT," + // 14: meterNo
                "\"CARD_NO\" TEXT," + // 15: cardNo
                "\"CARD_NUMBER\" TEXT," + // 16: cardNumber
                "\"TOTAL_USAGE_AMOUNT\" TEXT," + // 17: totalUsageAmount
                "\"CYCLE_TOTAL_VOLUME\" TEXT," + // 18: cycleTotalVolume
                "\"IS_USE_LADDER\" TEXT," + // 19: isUseLadder
                "\"BALANCE\" TEXT," + // 20: balance
                "\"NICK_NAME\" TEXT," + // 21: nickName
                "\"ACCOUNT_OPEN_TIME\" TEXT," + // 22: accountOpenTime
                "\"COMPANY_LOGO\" TEXT," + // 23: companyLogo
                "\"HOUSEHOLDER_PHONE\" TEXT," + // 24: householderPhone
                "\"VOLTAGE\" TEXT," + // 25: voltage
                "\"VALVE_STATUS\" TEXT," + // 26: valveStatus
                "\"BLOCKED_BALANCE\" TEXT," + // 27: blockedBalance
                "\"LADDER_PIRCE\" TEXT," + // 28: ladderPirce
                "\"SERVICE_TYPE\" TEXT," + // 29: serviceType
                "\"INDEX\" INTEGER," + // 30: index
                "\"APP_METER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 31: appMeterId
                "\"FACTORY_CODE\" TEXT," + // 32: factoryCode
                "\"IC_TYPE\" TEXT," + // 33: icType
                "\"USER_NAME\" TEXT," + // 34: userName
                "\"METER_TYPE_DES\" TEXT);"); // 35: meterTypeDes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error; with true it
        // is a no-op. Either way every stored meter row is removed along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"METER_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from entity through greenDAO's Database wrapper.
     * Each field goes to parameter index ordinal + 1, because statement parameters count from 1
     * while ordinals count from 0. A null field is skipped and therefore stays NULL after
     * clearBindings; an empty string is bound as '' and reads back as '' rather than null.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MeterInfoEntity entity) {
        // A prepared statement keeps its bindings between executions, so if the statement is
        // reused, without this step a null field would write the previous entity's value instead
        // of NULL.
        stmt.clearBindings();
 
        // Index 1 is BindId's ordinal 0 plus one; the same getter, null check and bind at ordinal
        // + 1 repeats for every field below.
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(1, bindId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String archivesCode = entity.getArchivesCode();
        if (archivesCode != null) {
            stmt.bindString(3, archivesCode);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        String gasmeterType = entity.getGasmeterType();
        if (gasmeterType != null) {
            stmt.bindString(5, gasmeterType);
        }
 
        String rechargeType = entity.getRechargeType();
        if (rechargeType != null) {
            stmt.bindString(6, rechargeType);
        }
 
        String priceId = entity.getPriceId();
        if (priceId != null) {
            stmt.bindString(7, priceId);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(8, price);
        }
 
        String purchase = entity.getPurchase();
        if (purchase != null) {
            stmt.bindString(9, purchase);
        }
 
        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(10, companyCode);
        }
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(11, companyId);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(12, companyName);
        }
 
        String payAgencyCode = entity.getPayAgencyCode();
        if (payAgencyCode != null) {
            stmt.bindString(13, payAgencyCode);
        }
 
        String meterId = entity.getMeterId();
        if (meterId != null) {
            stmt.bindString(14, meterId);
        }
 
        String meterNo = entity.getMeterNo();
        if (meterNo != null) {
            stmt.bindString(15, meterNo);
        }
 
        String cardNo = entity.getCardNo();
        if (cardNo != null) {
            stmt.bindString(16, cardNo);
        }
 
        String cardNumber = entity.getCardNumber();
        if (cardNumber != null) {
            stmt.bindString(17, cardNumber);
        }
 
        String totalUsageAmount = entity.getTotalUsageAmount();
        if (totalUsageAmount != null) {
            stmt.bindString(18, totalUsageAmount);
        }
 
        String cycleTotalVolume = entity.getCycleTotalVolume();
        if (cycleTotalVolume != null) {
            stmt.bindString(19, cycleTotalVolume);
        }
 
        String isUseLadder = entity.getIsUseLadder();
        if (isUseLadder != null) {
            stmt.bindString(20, isUseLadder);
        }
 
        String balance = entity.getBalance();
        if (balance != null) {
            stmt.bindString(21, balance);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(22, nickName);
        }
 
        String accountOpenTime = entity.getAccountOpenTime();
        if (accountOpenTime != null) {
            stmt.bindString(23, accountOpenTime);
        }
 
        String companyLogo = entity.getCompanyLogo();
        if (companyLogo != null) {
            stmt.bindString(24, companyLogo);
        }
 
        String householderPhone = entity.getHouseholderPhone();
        if (householderPhone != null) {
            stmt.bindString(25, householderPhone);
        }
 
        String voltage = entity.getVoltage();
        if (voltage != null) {
            stmt.bindString(26, voltage);
        }
 
        String valveStatus = entity.getValveStatus();
        if (valveStatus != null) {
            stmt.bindString(27, valveStatus);
        }
 
        String blockedBalance = entity.getBlockedBalance();
        if (blockedBalance != null) {
            stmt.bindString(28, blockedBalance);
        }
 
        // The list is not bound directly: ladderPirceConverter turns it into one string for the
        // TEXT column at index 29. A null list leaves the column NULL and later reads back as null
        // without calling the converter, while an empty list goes through the converter in both
        // directions.
        java.util.List<ICLadderPriceInfo> ladderPirce = entity.getLadderPirce();
        if (ladderPirce != null) {
            stmt.bindString(29, ladderPirceConverter.convertToDatabaseValue(ladderPirce));
        }
 
        String serviceType = entity.getServiceType();
        if (serviceType != null) {
            stmt.bindString(30, serviceType);
        }
 
        // Index is the only value bound with bindLong; the Integer is unboxed and widened to long.
        // A null Integer is skipped, so the column stays NULL rather than becoming 0.
        Integer index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(31, index);
        }
 
        // The primary key is bound like any other column; if it is null the parameter stays NULL
        // and the NOT NULL constraint makes the insert fail.
        String appMeterId = entity.getAppMeterId();
        if (appMeterId != null) {
            stmt.bindString(32, appMeterId);
        }
 
        String factoryCode = entity.getFactoryCode();
        if (factoryCode != null) {
            stmt.bindString(33, factoryCode);
        }
 
        String icType = entity.getIcType();
        if (icType != null) {
            stmt.bindString(34, icType);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(35, userName);
        }
 
        // Index 36 is the last parameter, matching the 36 columns created by createTable.
        String meterTypeDes = entity.getMeterTypeDes();
        if (meterTypeDes != null) {
            stmt.bindString(36, meterTypeDes);
        }
    }

    /**
     * Same binding as the Database overload, but on a raw Android SQLiteStatement; the two bodies
     * must change together, or rows written through one path would differ from rows written
     * through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MeterInfoEntity entity) {
        // Needed for the same reason as in the other overload, since leftover bindings would
        // otherwise fill in fields that are null on this entity.
        stmt.clearBindings();
 
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(1, bindId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String archivesCode = entity.getArchivesCode();
        if (archivesCode != null) {
            stmt.bindString(3, archivesCode);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        String gasmeterType = entity.getGasmeterType();
        if (gasmeterType != null) {
            stmt.bindString(5, gasmeterType);
        }
 
        String rechargeType = entity.getRechargeType();
        if (rechargeType != null) {
            stmt.bindString(6, rechargeType);
        }
 
        String priceId = entity.getPriceId();
        if (priceId != null) {
            stmt.bindString(7, priceId);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(8, price);
        }
 
        String purchase = entity.getPurchase();
        if (purchase != null) {
            stmt.bindString(9, purchase);
        }
 
        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(10, companyCode);
        }
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(11, companyId);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(12, companyName);
        }
 
        String payAgencyCode = entity.getPayAgencyCode();
        if (payAgencyCode != null) {
            stmt.bindString(13, payAgencyCode);
        }
 
        String meterId = entity.getMeterId();
        if (meterId != null) {
            stmt.bindString(14, meterId);
        }
 
        String meterNo = entity.getMeterNo();
        if (meterNo != null) {
            stmt.bindString(15, meterNo);
        }
 
        String cardNo = entity.getCardNo();
        if (cardNo != null) {
            stmt.bindString(16, cardNo);
        }
 
        String cardNumber = entity.getCardNumber();
        if (cardNumber != null) {
            stmt.bindString(17, cardNumber);
        }
 
        String totalUsageAmount = entity.getTotalUsageAmount();
        if (totalUsageAmount != null) {
            stmt.bindString(18, totalUsageAmount);
        }
 
        String cycleTotalVolume = entity.getCycleTotalVolume();
        if (cycleTotalVolume != null) {
            stmt.bindString(19, cycleTotalVolume);
        }
 
        String isUseLadder = entity.getIsUseLadder();
        if (isUseLadder != null) {
            stmt.bindString(20, isUseLadder);
        }
 
        String balance = entity.getBalance();
        if (balance != null) {
            stmt.bindString(21, balance);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(22, nickName);
        }
 
        String accountOpenTime = entity.getAccountOpenTime();
        if (accountOpenTime != null) {
            stmt.bindString(23, accountOpenTime);
        }
 
        String companyLogo = entity.getCompanyLogo();
        if (companyLogo != null) {
            stmt.bindString(24, companyLogo);
        }
 
        String householderPhone = entity.getHouseholderPhone();
        if (householderPhone != null) {
            stmt.bindString(25, householderPhone);
        }
 
        String voltage = entity.getVoltage();
        if (voltage != null) {
            stmt.bindString(26, voltage);
        }
 
        String valveStatus = entity.getValveStatus();
        if (valveStatus != null) {
            stmt.bindString(27, valveStatus);
        }
 
        String blockedBalance = entity.getBlockedBalance();
        if (blockedBalance != null) {
            stmt.bindString(28, blockedBalance);
        }
 
        // Same conversion as the other overload, using the same shared converter instance.
        java.util.List<ICLadderPriceInfo> ladderPirce = entity.getLadderPirce();
        if (ladderPirce != null) {
            stmt.bindString(29, ladderPirceConverter.convertToDatabaseValue(ladderPirce));
        }
 
        String serviceType = entity.getServiceType();
        if (serviceType != null) {
            stmt.bindString(30, serviceType);
        }
 
        // As above, a null Integer leaves the INTEGER column NULL; a present one is widened to
        // long for bindLong.
        Integer index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(31, index);
        }
 
        // Bound at 32, the key's ordinal 31 plus one, exactly as in the Database overload.
        String appMeterId = entity.getAppMeterId();
        if (appMeterId != null) {
            stmt.bindString(32, appMeterId);
        }
 
        String factoryCode = entity.getFactoryCode();
        if (factoryCode != null) {
            stmt.bindString(33, factoryCode);
        }
 
        String icType = entity.getIcType();
        if (icType != null) {
            stmt.bindString(34, icType);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(35, userName);
        }
 
        String meterTypeDes = entity.getMeterTypeDes();
        if (meterTypeDes != null) {
            stmt.bindString(36, meterTypeDes);
        }
    }

    /**
     * Returns the primary key straight from the cursor without building an entity. offset is where
     * this entity's columns begin in the row, so with offset 0 the key is column 31 and with
     * offset 10 it is column 41. A NULL column yields null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31);
    }    

    /**
     * Builds a new entity from one cursor row through the all-fields constructor, whose arguments
     * must follow ordinal order 0 to 35. Each column is tested with isNull first, so SQL NULL
     * becomes Java null rather than a default such as 0 from getInt.
     */
    @Override
    public MeterInfoEntity readEntity(Cursor cursor, int offset) {
        // 34 of the 36 arguments are Strings, so swapping two of them would still compile and
        // would silently mix up fields; keep the order in step with the Property ordinals.
        MeterInfoEntity entity = new MeterInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bindId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // archivesCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gasmeterType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // rechargeType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // priceId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // price
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // purchase
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // companyCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // companyId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // companyName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // payAgencyCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // meterId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // meterNo
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // cardNo
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // cardNumber
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // totalUsageAmount
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // cycleTotalVolume
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // isUseLadder
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // balance
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // nickName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // accountOpenTime
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // companyLogo
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // householderPhone
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // voltage
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // valveStatus
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // blockedBalance
            cursor.isNull(offset + 28) ? null : ladderPirceConverter.convertToEntityProperty(cursor.getString(offset + 28)), // ladderPirce
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // serviceType
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // index
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // appMeterId
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // factoryCode
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // icType
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // userName
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35) // meterTypeDes
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from a cursor row, overwriting every field including
     * the key; a NULL column sets the field to null instead of leaving its old value.
     */
    @Override
    public void readEntity(Cursor cursor, MeterInfoEntity entity, int offset) {
        entity.setBindId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArchivesCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGasmeterType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRechargeType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPriceId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPurchase(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCompanyCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCompanyId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCompanyName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPayAgencyCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMeterId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMeterNo(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCardNo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCardNumber(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTotalUsageAmount(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCycleTotalVolume(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsUseLadder(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBalance(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setNickName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAccountOpenTime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCompanyLogo(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setHouseholderPhone(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setVoltage(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setValveStatus(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setBlockedBalance(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // Follows the same null rule as the scalar fields: a NULL column sets the list to null
        // without calling the converter, otherwise the stored text is parsed back into
        // ICLadderPriceInfo entries.
        entity.setLadderPirce(cursor.isNull(offset + 28) ? null : ladderPirceConverter.convertToEntityProperty(cursor.getString(offset + 28)));
        entity.setServiceType(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // getInt returns an int that is boxed to Integer here, and the null branch of the
        // conditional keeps a NULL column as null instead of 0.
        entity.setIndex(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        // The key is overwritten as well, so refreshing this object from another meter's row
        // changes which appMeterId it carries.
        entity.setAppMeterId(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setFactoryCode(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setIcType(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setUserName(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setMeterTypeDes(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
     }
    
    /**
     * Keys are strings held by the entity, so the numeric rowId from the insert is ignored; for
     * example, an insert that gets rowId 7 still reports the appMeterId the caller set.
     */
    @Override
    protected final String updateKeyAfterInsert(MeterInfoEntity entity, long rowId) {
        return entity.getAppMeterId();
    }
    
    /**
     * Tolerates a null entity by returning a null key instead of throwing.
     */
    @Override
    public String getKey(MeterInfoEntity entity) {
        if(entity != null) {
            return entity.getAppMeterId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether appMeterId is set; unlike getKey it calls the getter on entity directly, so
     * it expects a non-null entity.
     */
    @Override
    public boolean hasKey(MeterInfoEntity entity) {
        return entity.getAppMeterId() != null;
    }

    /**
     * Returning true allows AbstractDao to run update operations on these entities, locating the
     * row by its appMeterId key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
