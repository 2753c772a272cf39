/*
 * Keeps favourite deals in one SQLite table keyed by branchId, so it holds at most one favourite
 * per branch. insertDeal first reads all stored branch ids through getTextList and skips the
 * insert when the branch is already there. A constraint failure from insertOrThrow is caught and
 * only printed. Rows can be removed one branch at a time or all at once, and getCount reports how
 * many are stored. A version change drops and recreates the table, which clears all favourites.
 */
package dalrarel.perks.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class FavouriteDbHelper extends SQLiteOpenHelper {

    String tableName = "Favourite";


    public FavouriteDbHelper(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);


        Log.e("foooooooooo", "constructor");
    }

    /**
     * index follows the CREATE TABLE column order, for example 0 dealId and 1 branchId; an empty
     * table gives an empty list.
     */
    public ArrayList getTextList(int index) {   //helper to list to store the text columns
        ArrayList textList = new ArrayList();

        String query = "SELECT * FROM " + tableName;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(query, null); //SELECT * FROM TABLE_NAME

        String text = null;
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

    public void deleteByBranchId(String branchId) {

        SQLiteDatabase db = this.getWritableDatabase();

        // The branch id is bound as a parameter, not joined into the SQL; when no row matches,
        // nothing is deleted.
        db.execSQL("delete from " + tableName + " where branchId=?", new Object[]{branchId});
    }

    public void insertDeal(String dealId, String branchId, String latitude, String longitude, String dealImage, String merchantName,
                           String address, String branchLocation, String perOffer, String category) {

        Log.e("foooooooo", "insering all");

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Column 1 is branchId, so this is the list of stored branch ids. It runs after db is
        // opened; the helper returns the same open database, and getTextList does not close it, so
        // db stays usable for the insert below.
        ArrayList branchIds = getTextList(1);

        values.put("dealId", dealId);
        values.put("branchId", branchId);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("dealImage", dealImage);
        values.put("merchantName", merchantName);
        values.put("address", address);
        values.put("branchLocation", branchLocation);
        values.put("perOffer", perOffer);
        values.put("category", category);

        try {
            // When the branch is already stored, nothing is written even if the other fields
            // differ, so an existing favourite is never updated here.
            if (branchIds.contains(branchId)) {
                Log.d("fooooooooo", "branh id alreday added" + branchId);

            } else {
                // insertOrThrow raises SQLiteConstraintException on a branchId clash, for example
                // if another insert lands between the check above and this call.
                db.insertOrThrow(
                        tableName,
                        null,
                        values);
            }

        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }
        db.close();
    }

    public int getCount() {
        // The count comes from loading every row and asking the cursor for its size; an empty
        // table gives 0.
        String countQuery = "SELECT  * FROM " + tableName;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // PRIMARY KEY UNIQUE on branchId is what makes insertOrThrow reject a second row for the
        // same branch.
        db.execSQL("CREATE TABLE "
                + tableName +
                " (dealId TEXT,branchId TEXT PRIMARY KEY UNIQUE,latitude TEXT,longitude TEXT,dealImage TEXT,merchantName TEXT,address TEXT,branchLocation TEXT,perOffer TEXT,category TEXT)");
        Log.e("fooooooooo", "oncreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("fooooooooo", "onUpdate");

        db.execSQL("DROP TABLE IF EXISTS " + tableName);
        onCreate(db);

    }


}
