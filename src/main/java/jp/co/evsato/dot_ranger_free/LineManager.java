package jp.co.evsato.dot_ranger_free;

import jp.co.evsato.dot_ranger_free.Player.Player;

/**
 * The battlefield is split into four lanes of Player.LINE_WIDTH (80) across the 320-wide screen.
 */
public class LineManager {
	/**
	 * Left edge of lane 0 to 3, e.g. 160 for lane 2.
	 */
	public static float linePosX(int line) {
		return line * Player.LINE_WIDTH;
	}
}
