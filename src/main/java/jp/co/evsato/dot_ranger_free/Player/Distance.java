/*
 * Holds an enemy, a position and an sql value starting at 65536, which DistanceComparator sorts
 * by.
 */
package jp.co.evsato.dot_ranger_free.Player;

import jp.co.evsato.dot_ranger_free.Enemy.Enemy;

public class Distance {
	public float sql = 65536;
	public float x;
	public float y;
	public Enemy enemy;
}
