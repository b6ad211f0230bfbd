/*
 * Supplies the schema callbacks that Room's RoomOpenHelper runs when the database file is opened,
 * created or migrated. Creation writes the `transaction` table and the room_master_table record.
 * onCreate and onOpen then hand the connection back to AppDatabase_Impl, and onValidateSchema
 * rebuilds the expected table description by hand and compares it with the one read from disk. The
 * version number goes straight to the base class.
 */
package app.transaction.dao;

import android.database.Cursor;

import com.welvevik.com.ui.transaction.TransactionRepo.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Creates and checks the `transaction` table. createAllTables() builds it, and onValidateSchema() compares the live schema
 * against the expected one.
 */
public class TransactionDatabaseCallback extends RoomOpenHelper.Delegate {
    public final AppDatabase_Impl database;

    public TransactionDatabaseCallback(AppDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Every column is TEXT NOT NULL and Tranno is the primary key. The column map in onValidateSchema() must
        // list the same columns, types, nullability and key position, or validation reports a
        // mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `transaction` (`Tranno` TEXT NOT NULL, `cid` TEXT NOT NULL, `STATUS` TEXT NOT NULL, `TransStatus` TEXT NOT NULL, `PStatus` TEXT NOT NULL, `PINNO` TEXT NOT NULL, `DATE` TEXT NOT NULL, `ReceiverName` TEXT NOT NULL, `receiveAmt` TEXT NOT NULL, `receiveCCY` TEXT NOT NULL, `SendAmount` TEXT NOT NULL, `sendCCY` TEXT NOT NULL, `paymentType` TEXT NOT NULL, `payMethod` TEXT NOT NULL, `Branch_Code` TEXT NOT NULL, `PromotionDiscount` TEXT NOT NULL, PRIMARY KEY(`Tranno`))");
        // This is Room's bookkeeping table, holding a schema identity that later opens read back;
        // INSERT OR REPLACE keeps it at a single row with the fixed id.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8eb44fdf99361f492670b92901860e76')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops only the data table; room_master_table stays.
        db.execSQL("DROP TABLE IF EXISTS `transaction`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Forwarded so that AppDatabase_Impl can run its registered creation callbacks.
        database.dispatchOnCreate(db);
    }

    // The database keeps the opened connection and starts tracking table changes on it.
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.dispatchOnOpen(db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's full-text-search sync triggers before a migration; the schema here has no
        // FTS tables, so it finds none of its own to drop.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * No work is done after a migration.
     */
    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    // Compares the expected `transaction` table with the one found in the database.
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The map holds one entry per column, sixteen in all. Each Column takes a name, SQL type,
        // not-null flag, primary-key position, default value and a final marker value. Only Tranno
        // has position 1 and every other column has 0, matching PRIMARY KEY(`Tranno`) in
        // createAllTables.
        HashMap<String, TableInfo.Column> columns = new HashMap<>(16);
        columns.put("Tranno", new TableInfo.Column("Tranno", "TEXT", true, 1, null, 1));
        columns.put("cid", new TableInfo.Column("cid", "TEXT", true, 0, null, 1));
        columns.put("STATUS", new TableInfo.Column("STATUS", "TEXT", true, 0, null, 1));
        columns.put("TransStatus", new TableInfo.Column("TransStatus", "TEXT", true, 0, null, 1));
        columns.put("PStatus", new TableInfo.Column("PStatus", "TEXT", true, 0, null, 1));
        columns.put("PINNO", new TableInfo.Column("PINNO", "TEXT", true, 0, null, 1));
        columns.put("DATE", new TableInfo.Column("DATE", "TEXT", true, 0, null, 1));
        columns.put("ReceiverName", new TableInfo.Column("ReceiverName", "TEXT", true, 0, null, 1));
        columns.put("receiveAmt", new TableInfo.Column("receiveAmt", "TEXT", true, 0, null, 1));
        columns.put("receiveCCY", new TableInfo.Column("receiveCCY", "TEXT", true, 0, null, 1));
        columns.put("SendAmount", new TableInfo.Column("SendAmount", "TEXT", true, 0, null, 1));
        columns.put("sendCCY", new TableInfo.Column("sendCCY", "TEXT", true, 0, null, 1));
        columns.put("paymentType", new TableInfo.Column("paymentType", "TEXT", true, 0, null, 1));
        columns.put("payMethod", new TableInfo.Column("payMethod", "TEXT", true, 0, null, 1));
        columns.put("Branch_Code", new TableInfo.Column("Branch_Code", "TEXT", true, 0, null, 1));
        columns.put("PromotionDiscount", new TableInfo.Column("PromotionDiscount", "TEXT", true, 0, null, 1));
        // The table has no foreign keys or indices, so both sets stay empty; adding either in
        // createAllTables needs a matching entry here.
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> indices = new HashSet<>(0);
        TableInfo expected = new TableInfo("transaction", columns, foreignKeys, indices);
        // Reads the live schema of the table: its columns, foreign keys and indices.
        TableInfo existing = TableInfo.read(db, "transaction");
        // Any difference in name, columns, foreign keys or indices makes validation report
        // failure; the message prints both descriptions so the mismatch can be spotted.
        if (!expected.equals(existing)) {
            return new RoomOpenHelper.ValidationResult(false, "transaction(com.welvevik.com.ui.transaction.TransactionRepo.Transaction).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }

        // On success no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
