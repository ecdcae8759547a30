/*
 * Keeps a process-wide list of purchased items that mirrors a database table. It is filled from
 * the table when the class loads, and each entry can be written back one at a time. Each item
 * holds a committed count and a working count. updateNumber commits the working value,
 * downgradeNumber rolls it back to the committed one, and savePosiBillingItems commits and writes
 * every entry. saveBillingItem inserts when the id is -1 and updates by id otherwise.
 */
package jp.co.evsato.dot_ranger_free.Item;

import android.database.Cursor;

import java.util.ArrayList;

import jp.co.evsato.dot_ranger_free.DataBase.DBUserBillingItem;
import jp.co.evsato.dot_ranger_free.DataBase.DataBaseManager;
import jp.co.evsato.dot_ranger_free.Global;

public class billingItem
{
    public static final int BILLING_ITEM_TYPE_NONE                 = -1;
    public static final int BILLING_ITEM_TYPE_CONTINUE              = 0;
    public static final int BILLING_ITEM_TYPE_THE_MACHO_BITONGUE    = 1;
    public static final int BILLING_ITEM_TYPE_LARGO                 = 2;
    public static final int BILLING_ITEM_TYPE_RISARISA              = 3;
    public static final int BILLING_ITEM_TYPE_MEGA_FLASH_BULD       = 4;
    public static final int BILLING_ITEM_TYPE_MAX                   = 5;

    /**
     * Filled by the static initializer before any static method can run.
     */
    public static ArrayList<billingItem> gPosiBillingItems = null;

    // クラス読み込み時に DB からアイテムを取得
    static {
        loadDB_UserBillingItems();
    }

    public static void addPosiBillingItem( billingItem bi ){
        if( gPosiBillingItems == null || bi == null ){ return; }

        // The item is appended to the list whatever saveBillingItem returns. A null list or item
        // makes this a no-op.
        bi.saveBillingItem();
        gPosiBillingItems.add( bi );
    }

	//////////////////////////////////////////////////////
	/**
	 * DB からアイテムを取得
	 *////////////////////////////////////////////////////
	public static void loadDB_UserBillingItems(){

        // db から読み込み
        DBUserBillingItem db_bi = DataBaseManager.getUserBillingItem();

        if( gPosiBillingItems == null ){
            gPosiBillingItems = new ArrayList<billingItem>();
        }
        // Clearing first makes a reload replace the list instead of appending duplicates of
        // existing rows.
        gPosiBillingItems.clear();

		billingItem bi=null;

		db_bi.open();

		Cursor curosr = db_bi.getAllRecord();
		Global.mainActivity.startManagingCursor(curosr);
		boolean isEof = curosr.moveToFirst();
		while (isEof) {

			int id       =       curosr.getInt(curosr.getColumnIndex("id"));
			int itemType =       curosr.getInt(curosr.getColumnIndex("itemType"));
			int number   =       curosr.getInt(curosr.getColumnIndex("number"));

            Global.Log("DataData", "id" + id);
            Global.Log("DataData", "itemType" + itemType);
            Global.Log("DataData", "number" + number);

            // item 作る
            bi = new billingItem( id, itemType, number );

			// 読み込み
			gPosiBillingItems.add( bi );

			// 次
			isEof = curosr.moveToNext();
		}

		Global.mainActivity.stopManagingCursor( curosr );
		db_bi.close();
	}



	/** アイテムリストの取得 */
	public static ArrayList<billingItem> getPosiBillingItems(){
		return gPosiBillingItems;
	}


	/** アイテムの取得 */
	public static billingItem getPosiBillingItem( int id ){
		billingItem dest = null;

		// Linear search by database id; returns null when no entry matches.
		for( billingItem bi: gPosiBillingItems ){
			if( bi.getId() == id ){
				dest = bi;
				break;
			}
		}

		return dest;
	}

    public static void clearPosiBillingImtes(){
        if( gPosiBillingItems != null ){
            gPosiBillingItems.clear();
        }
    }

    public static void savePosiBillingItems(){
        if( gPosiBillingItems != null ){
            for( billingItem bi : gPosiBillingItems ){
                // Commits each working count before writing, so pending changes from addTmpNumber
                // reach the database.
                bi.updateNumber();
                bi.saveBillingItem();
            }
        }
    }
    public static void allPosiBillingItemDownGrade(){
        if( gPosiBillingItems != null ){
            for( billingItem bi : gPosiBillingItems ){
                // Discards uncommitted working counts without touching the database.
                bi.downgradeNumber();
            }
        }
    }



    private int mItemType = BILLING_ITEM_TYPE_NONE;
    private int mNumber = 0;
    /**
     * Working count; it differs from mNumber only between add/setTmpNumber calls and the next
     * commit or rollback.
     */
    private int mTmpNumber = 0;
    private int mId = 0;


    public billingItem(){

    }

    /**
     * Leaves mId at 0, so saveBillingItem will try to update row 0 unless setId(-1) is called
     * first to request an insert.
     */
    public billingItem( int itemType, int number ){
        this();

        mItemType = itemType;
        mNumber = number;
        mTmpNumber = number;
    }



    public billingItem( int id, int itemType, int number ){
        this();

        mItemType = itemType;
        mNumber = number;
        mTmpNumber = number;
        mId = id; ;
    }

    public boolean saveBillingItem(){
        boolean result;

        DBUserBillingItem db_bi = DataBaseManager.getUserBillingItem();

        db_bi.open();

        // 新しい
        if(  getId() == -1 ){
            setId( (int)db_bi.saveUserBillingItem( getItemType(),getNumber() ) );
            if( (int) getId() == -1 ){
                result = false;
            }else{
                result = true;
            }
        }else{
            result = db_bi.updateUserBillingItem( getId(), getNumber() );
        }
        db_bi.close();
        return result;
    }

    public void updateNumber(){
        mNumber = mTmpNumber;
    }

    public void downgradeNumber(){
        mTmpNumber = mNumber;
    }

    public void setItemType( int type ){
        mItemType = type;
    }

    public void setNumber( int number ){
        mNumber = number;
    }

    public void addNumber( int number ){
        // Changes only the committed count, so a later updateNumber overwrites it with mTmpNumber
        // unless the working count is changed too.
        mNumber = mNumber + number;
    }

    public void setTmpNumber( int number ){
        mTmpNumber = number;
    }

    public void addTmpNumber( int number ){
        mTmpNumber = mTmpNumber  + number;
    }

    public void setId( int id ){
        mId = id;
    }

    public int getItemType(){
        return mItemType;
    }

    public int getNumber(){
        return mNumber;
    }

    public int getTmpNumber(){
        return mTmpNumber;
    }

    public int getId(){
        return mId;
    }

}
