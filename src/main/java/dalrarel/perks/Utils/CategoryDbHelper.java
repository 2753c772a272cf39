/*
 * Stores category rows in one SQLite table and reads them back one column at a time. Each row
 * holds a name, id, appointment text, spinner text and service. getTextList scans every row and
 * collects the requested column by position, insertCategory appends a row, and deleteAll empties
 * the table. The table is created on first open and is dropped and recreated on a version change,
 * which discards every stored row.
 */
package dalrarel.perks.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class CategoryDbHelper extends SQLiteOpenHelper {

    /**
     * The name is joined into every SQL string below, so it must stay a plain identifier.
     */
    String tableName = "Categories";

    public CategoryDbHelper(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);
        Log.e("foooooooooo", "constructor");
    }

    /**
     * index is the column position in the CREATE TABLE order: 0 CategoryName, 1 CategoryId, 2
     * AppointText, 3 TextSpinner, 4 Service. An empty table gives an empty list.
     */
    public ArrayList getTextList(int index) {   //helper to list to store the text columns
        ArrayList textList = new ArrayList();

        String query = "SELECT * FROM " + tableName;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(query, null); //SELECT * FROM TABLE_NAME

        String text = null;
        // moveToFirst is false when there are no rows, so the loop body never runs on an empty
        // table.
        if (c.moveToFirst()) {
            do {

                text = c.getString(index);
                Log.e("fooooooooo", "inserting at textlist " + text);
                textList.add(text);

            } while (c.moveToNext());
        }
        c.close();

        return textList;
    }

    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(tableName, null, null);
        db.close();
    }


    public void insertCategory(String categoryName, String categoryId,
                               String appointText, String textSpinner, String service) {
        Log.e("foooooooo", "insering all");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();


        values.put("CategoryId", categoryId);
        values.put("CategoryName", categoryName);
        values.put("AppointText", appointText);
        values.put("TextSpinner", textSpinner);
        values.put("Service", service);


            // insert returns -1 on failure instead of throwing, and that result is ignored. The
            // table has no key, so calling this twice with the same values stores two rows.
            db.insert(tableName,
                    null,
                    values);
        db.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE "
                + tableName +
                " (CategoryName TEXT,CategoryId TEXT,AppointText TEXT,TextSpinner TEXT,Service Text)");
        //Create Table when onCreate gets called
        Log.e("fooooooooo", "oncreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("fooooooooo", "onUpdate");

        // Any version change ends here, so all categories are lost and must be inserted again.
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
        onCreate(db);

    }

}
