/*
 * Holds one wave entry as frame, line, move and type values; the three-argument constructor sets
 * type to DEFAULT_TYPE, which is -1.
 */
package jp.co.evsato.dot_ranger_free.Wave;

public class Data {

	
	public static final int DEFAULT_TYPE = -1;

	public int mFrame;
	public int mLine;
	public int mMove;
	public int mType;

	public Data(int frame, int line, int move) {
		this.mFrame = frame;
		this.mLine = line;
		this.mMove = move;
		this.mType = DEFAULT_TYPE;
	}

	public Data(int frame, int line, int move, int type) {
		this.mFrame = frame;
		this.mLine = line;
		this.mMove = move;
		this.mType = type;
	}

}
