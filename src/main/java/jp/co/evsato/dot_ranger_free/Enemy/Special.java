package jp.co.evsato.dot_ranger_free.Enemy;

/**
 * 特殊行動
 * An enemy's special routine. The enemy keeps one in mSpecial (set in setSpecial) and calls update
 * from its specialAI once per frame; HitTheDirt is the one in use.
 */
public abstract class Special {
	/**
	 * Runs one frame of the routine. The owning enemy calls it from specialAI.
	 */
	public abstract void update();
}
