/*
 * Enemy base for large foes that places them on three lane positions and otherwise defers to
 * Enemy.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Player.Player;

public class BigEnemy extends Enemy {
	public static final float[] LINE_POS = {80, 160, 240};
	
	public BigEnemy(EnemySystem eSystem,
			int nextLine, float width, float height, float size, float rad, float v,
			double hp, float atk, int point, int ability, int motion, int id) {
		super(eSystem, nextLine, width, height, size, rad, v, hp, atk, point,
				ability, motion, id);
	}

	
	// 自動攻撃
	@Override
	public void autoBattle(Player player, int line) {
		super.autoBattle(player, line);
	}


	/**
	 * Lanes above 2 clamp to the last position; for example, lane 3 with height 51 gives 240 −
	 * 25.5 = 214.5.
	 */
	public float lineCenterX(int nextLine) {
		if (nextLine > LINE_POS.length - 1) nextLine = LINE_POS.length - 1;
		return LINE_POS[nextLine] - mInfo.height / 2;
	}
}
