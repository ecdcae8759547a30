/*
 * Reads and writes rows of the UserBillingItem table in the copied database, each row holding an
 * item type and a number. Every method uses the db handle set by DBAdapter.open, so open must run
 * first; before that, any call throws NullPointerException.
 */
package jp.co.evsato.dot_ranger_free.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class DBUserBillingItem extends DBAdapter
{
	public static final String TABLE_NAME 			= "UserBillingItem";
	public static final String COL_ID 				= "id";
	public static final String COL_NUMBER 			= "number";
	public static final String COL_ITEM_TYPE		= "itemType";

	public static final String DBCREATE_TEXT = null;

	public DBUserBillingItem(Context ctx)
	{
		super(ctx,DBCREATE_TEXT);
	}

	public boolean deleteAllUserBillingItems()
	{
		// A null where clause deletes every row. The result is true only if at least one row was
		// removed, so an empty table gives false.
		return db.delete(TABLE_NAME,null,null) > 0;
	}
	
	public boolean deleteUserBillingItem(int id)
	{
		return db.delete(TABLE_NAME,COL_ID + "=" + id,null) > 0;
	}

	public Cursor getAllRecord()
	{
		return db.query(TABLE_NAME, null, null, null, null, null, null);
	}

	public long saveUserBillingItem(int iItemType,int iNumber)
	{
   		ContentValues values = new ContentValues();

   		values.put(COL_ITEM_TYPE, iItemType);
   		values.put(COL_NUMBER, iNumber);
   		
   		// Returns the new row id; on failure insertOrThrow throws SQLException instead of
   		// returning -1.
   		return db.insertOrThrow(TABLE_NAME, null, values);
	}

	public boolean updateUserBillingItem(int iID,int iNumber)
	{
        ContentValues values = new ContentValues();
        values.put(COL_NUMBER, iNumber);
        final String WHERE = COL_ID + " = ?";
        String whereArg[] = { "" + iID };
        return db.update(TABLE_NAME, values, WHERE, whereArg) != -1;
	}
}
