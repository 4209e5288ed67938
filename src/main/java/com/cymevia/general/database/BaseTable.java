/*
 * Base for table helpers: it holds the DatabaseManager and a lock object supplied by the caller,
 * so tables given the same object serialize their database work. printDBLog writes a one-line
 * summary of a table action only when ConstantDef.DGM is set. clearTable deletes every row under
 * that lock.
 */
package com.cymevia.general.database;

import com.cymevia.general.utils.ConstantDef;
import com.cymevia.general.utils.KPLogger;

public class BaseTable
{
	protected DatabaseManager mDBmanager;
	/**
	 * Subclasses should synchronize on this shared object around database access.
	 */
	protected final Object mSyncObject;
	public enum DBactionType {INSERT, UPDATE, DELETE, LOAD};
	private final String TAG = "BaseTable";
	public BaseTable(DatabaseManager mDBmanager, Object syncObject)
	{
		this.mDBmanager = mDBmanager;
		this.mSyncObject = syncObject;
	}
	
	/**
	 * The table name is joined directly to "DB Table", so "users" logs as "usersDB Table".
	 */
	public static void printDBLog(DBactionType action, String method, String tableName, int count)
	{
		if(ConstantDef.DGM)
		{
			String stringToPrint = "";
			switch (action) 
			{
				case INSERT:
					stringToPrint = "KD (" + method + ")  : Inserted [" +  count + "] items into " + tableName + "DB Table";
					break;
				case UPDATE:
					stringToPrint = "KD (" + method + ") :  Updated [" +  count + "] items at " + tableName + "DB Table";
					break;
				case DELETE:
					stringToPrint = "KD (" + method + ") :  Deleted [" +  count + "] items from " + tableName + "DB Table";
					break;
				case LOAD:
					stringToPrint = "KD (" + method + ") :  Loaded [" +  count + "] items from " + tableName + "DB Table";
					break;

				default:
					break;
			}
			
			KPLogger.i("DataBase Print Log", stringToPrint);
		}
	}
	
	public void clearTable(String tableName)
	{
		if (mDBmanager != null)
		{
			synchronized (mSyncObject)
			{
				// A null where-clause deletes all rows. handleDatabase(true) is called before the
				// delete and handleDatabase(false) after it, both inside the lock.
				int result = mDBmanager.handleDatabase(true).delete(tableName, null, null);
				
				int count = 0;
				
				// A -1 result is logged as 0 items.
				if (result != -1)
				{
					count = result;
				}
				
				BaseTable.printDBLog(DBactionType.DELETE, "clearTable", tableName, count);
				mDBmanager.handleDatabase(false);
			}
		}
	}
}
