/*
 * Builds one DBUserBillingItem at startup and hands it out through a static getter. If
 * construction throws an Exception, the field keeps its old value, which is null on a first call,
 * and the Error from a failed copy passes straight through.
 */
package jp.co.evsato.dot_ranger_free.DataBase;

import android.content.Context;

import jp.co.evsato.dot_ranger_free.Global;

/*
 * DBManager
 */
public class DataBaseManager
{
	private static DBUserBillingItem db_uBillingItem = null;
	
	public static void initDataBase(Context ctx)
	{
		try
		{
			db_uBillingItem = new DBUserBillingItem(ctx);
			Global.Loge("DataBaseManager","database  init error");
		}
		catch(Exception e)
		{
			Global.Loge("DataBaseManager","database  init error");
		}
	}
	
	public static DBUserBillingItem getUserBillingItem()
	{
		return db_uBillingItem;
	}
}
