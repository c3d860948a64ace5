/*
 * Wraps one SQLite table with three text columns: date, category and return_date. Inserts and
 * reads go through the db field, so openConnection must be called first and closeConnection
 * afterwards. updateItem gets its own writable handle from the helper. Rows are found by their
 * date text.
 */
package gr.cytaza.bbbmenoumespiti;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabase extends SQLiteOpenHelper {

	// Variables
    SQLiteDatabase db;

	// Constructor
	public MyDatabase(Context MyContext) {
		// name of the database, cursor_factory, version
		super(MyContext, "bbbmenoumespiti_db", null, 1);
	}

	// onCreate
	@Override
	public void onCreate(SQLiteDatabase mydb) {
		// Create the table
		mydb.execSQL("CREATE TABLE bbbmenoumespiti(date TEXT, category TEXT, return_date TEXT )");
	}

	// Upgrade the database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

    // Update the row with the given date
    public void updateItem( String com_date, String com_category, String com_return_date ){
		// SQLiteOpenHelper returns its cached database when it is already open, so this reuses the
		// connection from openConnection.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("date", com_date);
        cv.put("category", com_category );
        cv.put("return_date", com_return_date );
		// Every row whose date equals com_date is changed; with no match nothing happens. The date
		// is written back unchanged, so the key stays the same.
		db.update("bbbmenoumespiti", cv, "date=?", new String[]{com_date});
	}//updateItem

    public void openConnection() {
        // Stored in the field that insertData and getData use.
        db = this.getWritableDatabase();
    }

    public void closeConnection() {
        db.close();
    }

    public void insertData(String com_date, String com_category, String com_return_date) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("date", com_date);
        contentValues.put("category", com_category);
        contentValues.put("return_date", com_return_date);
        db.insert( "bbbmenoumespiti", null, contentValues );
    }//insertData

    // All rows, newest first
    public Cursor getData() {
        // The dates are sorted as text, so newest first holds only for dates written like
        // "yyyy-MM-dd HH:mm:ss", where text order matches time order.
        return db.rawQuery("SELECT * FROM bbbmenoumespiti ORDER BY date DESC",null );
    }//getData

}//MyDatabase
