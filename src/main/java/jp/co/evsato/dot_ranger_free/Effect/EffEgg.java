/*
 * A rock effect variant that jitters its start position and swaps in a smaller 32-pixel sprite set
 * from texture 111.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import java.util.Random;

import jp.co.evsato.dot_ranger_free.Global;

public class EffEgg extends EffRock {

	/**
	 * コンストラクタ
	 * @param basePos 位置
	 */
	public EffEgg(PointF basePos) {
		super(basePos);

		Random rand = Global.rand;

		// nextInt(20) - 10 gives offsets from -10 to 9.
		mX		= basePos.x + rand.nextInt(20) - 10;
		mY		= basePos.y + rand.nextInt(20) - 10;

		sSpritePos		= new PointF[] {
				new PointF(0.75f, 0.0f),	new PointF(0.875f, 0.0f),
				new PointF(0.75f, 0.125f),	new PointF(0.875f, 0.125f),
			};
		mWidth = 32.0f;
		mHeight = 32.0f;
		mTexture = 111;
	}

}
