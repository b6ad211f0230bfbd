package app.transaction.dao;

import android.database.Cursor;

import com.welvevik.com.ui.transaction.TransactionRepo.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import l.u.j_2;
import l.u.q.c_2;

/**
 * Creates and checks the `transaction` table. a() builds it, and b() compares the live schema
 * against the expected one.
 */
public class TransactionDatabaseCallback extends j_2.a {
    public final AppDatabase_Impl database;

    public TransactionDatabaseCallback(AppDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void a(l.w.a.b_2 db) {
        l.w.a.f.a frameworkDb = (l.w.a.f.a) db;
        // Every column is TEXT NOT NULL and Tranno is the primary key. The column map in b() must
        // list the same columns, types, nullability and key position, or validation reports a
        // mismatch.
        frameworkDb.n.execSQL("CREATE TABLE IF NOT EXISTS `transaction` (`Tranno` TEXT NOT NULL, `cid` TEXT NOT NULL, `STATUS` TEXT NOT NULL, `TransStatus` TEXT NOT NULL, `PStatus` TEXT NOT NULL, `PINNO` TEXT NOT NULL, `DATE` TEXT NOT NULL, `ReceiverName` TEXT NOT NULL, `receiveAmt` TEXT NOT NULL, `receiveCCY` TEXT NOT NULL, `SendAmount` TEXT NOT NULL, `sendCCY` TEXT NOT NULL, `paymentType` TEXT NOT NULL, `payMethod` TEXT NOT NULL, `Branch_Code` TEXT NOT NULL, `PromotionDiscount` TEXT NOT NULL, PRIMARY KEY(`Tranno`))");
        frameworkDb.n.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so running this again overwrites the
        // stored identity hash instead of adding a row.
        frameworkDb.n.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8eb44fdf99361f492670b92901860e76')");
    }

    // Compares the expected `transaction` table with the one found in the database.
    @Override
    public j_2.b_2 b(l.w.a.b_2 db) {
        HashMap<String, c_2.a> columns = new HashMap<>(16);
        // Only Tranno has primary-key position 1. Every other column has 0, matching PRIMARY
        // KEY(`Tranno`) above.
        columns.put("Tranno", new c_2.a("Tranno", "TEXT", true, 1, null, 1));
        columns.put("cid", new c_2.a("cid", "TEXT", true, 0, null, 1));
        columns.put("STATUS", new c_2.a("STATUS", "TEXT", true, 0, null, 1));
        columns.put("TransStatus", new c_2.a("TransStatus", "TEXT", true, 0, null, 1));
        columns.put("PStatus", new c_2.a("PStatus", "TEXT", true, 0, null, 1));
        columns.put("PINNO", new c_2.a("PINNO", "TEXT", true, 0, null, 1));
        columns.put("DATE", new c_2.a("DATE", "TEXT", true, 0, null, 1));
        columns.put("ReceiverName", new c_2.a("ReceiverName", "TEXT", true, 0, null, 1));
        columns.put("receiveAmt", new c_2.a("receiveAmt", "TEXT", true, 0, null, 1));
        columns.put("receiveCCY", new c_2.a("receiveCCY", "TEXT", true, 0, null, 1));
        columns.put("SendAmount", new c_2.a("SendAmount", "TEXT", true, 0, null, 1));
        columns.put("sendCCY", new c_2.a("sendCCY", "TEXT", true, 0, null, 1));
        columns.put("paymentType", new c_2.a("paymentType", "TEXT", true, 0, null, 1));
        columns.put("payMethod", new c_2.a("payMethod", "TEXT", true, 0, null, 1));
        columns.put("Branch_Code", new c_2.a("Branch_Code", "TEXT", true, 0, null, 1));
        columns.put("PromotionDiscount", new c_2.a("PromotionDiscount", "TEXT", true, 0, null, 1));
        HashSet<c_2.b_2> foreignKeys = new HashSet<>(0);
        HashSet<c_2.d> indices = new HashSet<>(0);
        c_2 expected = new c_2("transaction", columns, foreignKeys, indices);
        l.w.a.f.a frameworkDb = (l.w.a.f.a) db;

        // Columns
        Cursor columnCursor = frameworkDb.a("PRAGMA table_info(`transaction`)");
        HashMap<String, c_2.a> existingColumns = new HashMap<>();
        try {
            if (columnCursor.getColumnCount() > 0) {
                int nameIndex = columnCursor.getColumnIndex("name");
                int typeIndex = columnCursor.getColumnIndex("type");
                int notNullIndex = columnCursor.getColumnIndex("notnull");
                int primaryKeyIndex = columnCursor.getColumnIndex("pk");
                int defaultValueIndex = columnCursor.getColumnIndex("dflt_value");
                while (columnCursor.moveToNext()) {
                    String name = columnCursor.getString(nameIndex);
                    String type = columnCursor.getString(typeIndex);
                    boolean notNull = columnCursor.getInt(notNullIndex) != 0;
                    int primaryKeyPosition = columnCursor.getInt(primaryKeyIndex);
                    String defaultValue = columnCursor.getString(defaultValueIndex);
                    existingColumns.put(name, new c_2.a(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                }
            }
        } finally {
            columnCursor.close();
        }

        // Foreign keys
        HashSet<c_2.b_2> existingForeignKeys = new HashSet<>();
        Cursor foreignKeyCursor = frameworkDb.a("PRAGMA foreign_key_list(`transaction`)");
        try {
            int idIndex = foreignKeyCursor.getColumnIndex("id");
            int sequenceIndex = foreignKeyCursor.getColumnIndex("seq");
            int tableIndex = foreignKeyCursor.getColumnIndex("table");
            int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
            int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
            List<c_2.c_3> mappings = c_2.a(foreignKeyCursor);
            int count = foreignKeyCursor.getCount();
            for (int position = 0; position < count; position++) {
                foreignKeyCursor.moveToPosition(position);
                // foreign_key_list returns one row per column of each key. Only the seq 0 row
                // builds an entry, and its column pairs come from the mappings with the same id.
                // Example: a two-column key with id 0 has rows seq 0 and seq 1 and yields one
                // entry with two pairs.
                if (foreignKeyCursor.getInt(sequenceIndex) != 0) {
                    continue;
                }

                int id = foreignKeyCursor.getInt(idIndex);
                ArrayList<String> fromColumns = new ArrayList<>();
                ArrayList<String> toColumns = new ArrayList<>();
                for (c_2.c_3 mapping : mappings) {
                    if (mapping.n == id) {
                        fromColumns.add(mapping.p);
                        toColumns.add(mapping.q);
                    }
                }

                existingForeignKeys.add(new c_2.b_2(foreignKeyCursor.getString(tableIndex), foreignKeyCursor.getString(onDeleteIndex), foreignKeyCursor.getString(onUpdateIndex), fromColumns, toColumns));
            }
        } finally {
            foreignKeyCursor.close();
        }

        // Indices; null when they cannot be read
        Cursor indexCursor = frameworkDb.a("PRAGMA index_list(`transaction`)");
        HashSet<c_2.d> existingIndices;
        try {
            int indexNameIndex = indexCursor.getColumnIndex("name");
            int originIndex = indexCursor.getColumnIndex("origin");
            int uniqueIndex = indexCursor.getColumnIndex("unique");
            // getColumnIndex returns -1 for a column the cursor lacks.
            if (indexNameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                existingIndices = null;
            } else {
                existingIndices = new HashSet<>();
                while (indexCursor.moveToNext()) {
                    // Origin c marks indices made by CREATE INDEX. Indices from UNIQUE or PRIMARY
                    // KEY constraints are skipped.
                    if (!"c".equals(indexCursor.getString(originIndex))) {
                        continue;
                    }

                    c_2.d index = c_2.a(frameworkDb, indexCursor.getString(indexNameIndex), indexCursor.getInt(uniqueIndex) == 1);
                    if (index == null) {
                        existingIndices = null;
                        break;
                    }

                    existingIndices.add(index);
                }
            }
        } finally {
            indexCursor.close();
        }

        c_2 existing = new c_2("transaction", existingColumns, existingForeignKeys, existingIndices);
        // The expected foreign-key and index sets are both empty. On a mismatch the message prints
        // the expected and found descriptions side by side.
        if (!expected.equals(existing)) {
            return new j_2.b_2(false, "transaction(com.welvevik.com.ui.transaction.TransactionRepo.Transaction).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }

        return new j_2.b_2(true, null);
    }
}
