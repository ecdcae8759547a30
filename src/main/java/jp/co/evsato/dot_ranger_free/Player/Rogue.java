package jp.co.evsato.dot_ranger_free.Player;

//--------------------------------------------------------------------------------------------------
// 盗賊 (職業番号 4)
// PlayerSpec と LevelUpWindow にはまだ盗賊の行がないため、ステータスと動作は剣士のものを使う。
// 画像は MyRenderer が 44 番に読み込んでいる剣士画像の複製。
//--------------------------------------------------------------------------------------------------
public class Rogue extends Fighter {

	public Rogue(int line) {
		super(line);
		mTexture = 44;
	}
}
