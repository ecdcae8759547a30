/*
 * Pairs a type value with the Data array it is given.
 */
package jp.co.evsato.dot_ranger_free.Wave;

public class GroupPattern {
	public int mType;
	public Data[] mData;
	
	public GroupPattern(int type,Data[] data){
		mType = type;
		mData = data;
	}
}
