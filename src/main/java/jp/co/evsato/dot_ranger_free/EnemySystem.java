/*
 * Builds enemy objects from a numeric kind ID and a MonsterStatus record, and runs the rules that
 * apply to the enemies as a group. create() only constructs the object; removal and group-wide
 * work go through ActorTask, whose enemy array is read by allDeath(), collision() and
 * drawInterface(). death() also lowers mRest, the count of enemies still to defeat, which
 * setEnemyRest() sets and which never goes below zero. reachUnderLine() handles an enemy reaching
 * the bottom by changing GameSystem's life. isBoss() checks a kind ID against the BOSS_NUMBER
 * list.
 */
package jp.co.evsato.dot_ranger_free;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Enemy.Armadillo;
import jp.co.evsato.dot_ranger_free.Enemy.BlackScorpion;
import jp.co.evsato.dot_ranger_free.Enemy.BrownRat;
import jp.co.evsato.dot_ranger_free.Enemy.Core;
import jp.co.evsato.dot_ranger_free.Enemy.DragonBaby;
import jp.co.evsato.dot_ranger_free.Enemy.DragonPuppy;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.Enemy.Environ;
import jp.co.evsato.dot_ranger_free.Enemy.Frog;
import jp.co.evsato.dot_ranger_free.Enemy.Gargoyle;
import jp.co.evsato.dot_ranger_free.Enemy.GiantImp;
import jp.co.evsato.dot_ranger_free.Enemy.Goblin;
import jp.co.evsato.dot_ranger_free.Enemy.Golem;
import jp.co.evsato.dot_ranger_free.Enemy.Hamadryasbaboon;
import jp.co.evsato.dot_ranger_free.Enemy.Hydra;
import jp.co.evsato.dot_ranger_free.Enemy.Ifrit;
import jp.co.evsato.dot_ranger_free.Enemy.Insectivorousplant;
import jp.co.evsato.dot_ranger_free.Enemy.Ixion;
import jp.co.evsato.dot_ranger_free.Enemy.Kerberos;
import jp.co.evsato.dot_ranger_free.Enemy.KillerBee;
import jp.co.evsato.dot_ranger_free.Enemy.Ladybird;
import jp.co.evsato.dot_ranger_free.Enemy.MiniHydra;
import jp.co.evsato.dot_ranger_free.Enemy.MiniStalker;
import jp.co.evsato.dot_ranger_free.Enemy.MonsterStatus;
import jp.co.evsato.dot_ranger_free.Enemy.NightStalker;
import jp.co.evsato.dot_ranger_free.Enemy.Ogre;
import jp.co.evsato.dot_ranger_free.Enemy.RedDragon;
import jp.co.evsato.dot_ranger_free.Enemy.Salamander;
import jp.co.evsato.dot_ranger_free.Enemy.SandWorm;
import jp.co.evsato.dot_ranger_free.Enemy.Satan;
import jp.co.evsato.dot_ranger_free.Enemy.Skeleton;
import jp.co.evsato.dot_ranger_free.Enemy.Slime;
import jp.co.evsato.dot_ranger_free.Enemy.SoldierTermite;
import jp.co.evsato.dot_ranger_free.Enemy.Vampire;
import jp.co.evsato.dot_ranger_free.Enemy.ViciousDragon;
import jp.co.evsato.dot_ranger_free.Enemy.WillOWisp;
import jp.co.evsato.dot_ranger_free.Enemy.WolfSpider;
import jp.co.evsato.dot_ranger_free.Enemy.Worm;
import jp.co.evsato.dot_ranger_free.Enemy.Zombie;

/**
 * Kind IDs run from 0 to 35, and each case in create() picks the class to build, so look at the
 * case rather than the constant's name to know which class a kind becomes.
 */
public class EnemySystem {

	//	ダークゴブリン（隠れエネミー）
	public static final int DARK_GOBLIN = 0;
	//	ウルフスパイダー
	public static final int WOLF_SPIDER = 1;
	//	ドラゴンベビー
	public static final int DRAGON_BABY = 2;
	//	イグジオン
	public static final int LIZARDMAN = 3;
	//	カピバラ
	public static final int CAPYBARA = 4;
	//	ブラックスコーピオン
	public static final int BLUE_SCORPION = 5;
	//	ファンクル
	public static final int FUNKEL = 6;
	//	アタル
	public static final int ATAR = 7;
	//	ヴァンパイア
	public static final int MICROBAT = 8;
	//	ゴーレム
	public static final int CYCLOPS = 9;
	//	ザルク
	public static final int GARM = 10;
	//	オーガ
	public static final int POSEIDON = 11;
	//	ワーム
	public static final int WORM = 12;
	//	スライム
	public static final int CHAOS = 13;
	//	ガーゴイル
	public static final int PHOENIX = 14;
	//	アンデットナイト
	public static final int SKELETON = 15;
	//	リッチ
	public static final int SATAN = 16;
	//	デススコルド
	public static final int CARRION_CRAWLER = 17;
	//	フェフニール
	public static final int FEFNIR = 18;
	//	ミルディン
	public static final int MYRDDIN = 19;
	//	戦士シロアリ
	public static final int SLAVEMAKING_ANT = 20;
	//	サラマンダー
	public static final int SALAMANDER = 21;
	//	キラービー
	public static final int VESPA = 22;
	//	ジャイアントインプ
	public static final int EBLIS = 23;
	//	ムシクイショクブツ
	public static final int ENT = 24;
	//	グレムリン
	public static final int GREMLIN = 25;
	//	ヒヒ
	public static final int HAMADRYAS_BABOON = 26;
	//	ウィル・オー・ウィスプ
	public static final int WILL_O_WISP = 27;
	//	アルマジロ
	public static final int ARMADILLO = 28;
	//	ツヴェイ
	public static final int ZMEY = 29;
	//	ヒュドラ
	public static final int HYDRA = 30;
	//	ドラグーン
	public static final int BLUE_DRAGON = 31;
	//	コア
	public static final int CORE = 32;
	//	アマガエル（ステージ3ではテントウムシ）
	public static final int DUMMY_ORB = 33;
	//	ミニベビー
	public static final int MINI_STALKER = 34;
	//	ミニヒュドラ
	public static final int MINI_HYDRA = 35;


	//	エネミの種類
	public static final int ENEMY_MAX = 36;
	//	ボス
	public static final int[]	BOSS_NUMBER = new int[]
	{
			CYCLOPS, MYRDDIN, ZMEY, HYDRA, BLUE_DRAGON
	};

	/**
	 * Read by isBoss() as one more than a kind ID: a value of 10 is checked as kind 9 (CYCLOPS).
	 */
	private int mCurrentType    ;
	/**
	 * Enemies still to defeat; death() and setEnemyRest() both keep it at zero or above.
	 */
	private int mRest           ;




	//=============================================================
	//	エネミーの作成
	//=============================================================
	public Enemy create( int groundLine, int kindID, MonsterStatus set )
	{
		// Passes color 0, so it gives the same result as the four-argument form for every kind
		// except the two that take a color.
		return create(groundLine, kindID, set, 0);
	}
	/**
	 * Every branch passes the same MonsterStatus fields (stage, name, hp, v, exp, feature) to the
	 * constructor, and only MYRDDIN and MINI_STALKER also pass color.
	 */
	public Enemy create( int groundLine, int kindID, MonsterStatus set, int color )
	{
		// Stays null for any kindID with no case (for example a negative value or ENEMY_MAX and
		// above), so callers get null back and must check it.
		Enemy ene = null;

		switch( kindID )
		{
		case DARK_GOBLIN    :
		{
			ene =	new Goblin(         this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case WOLF_SPIDER: {
			ene =	new WolfSpider(     this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case  DRAGON_BABY   :
		{
			ene =	new DragonBaby(     this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case  LIZARDMAN     :
		{
			// The constants on these case labels differ from the classes they build (LIZARDMAN
			// makes an Ixion, CAPYBARA a BrownRat), so the class built for a kind is whatever the
			// case says.
			ene =	new Ixion(          this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case  CAPYBARA      :
		{
			ene =	new BrownRat(       this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case  BLUE_SCORPION:
		{
			ene =	new BlackScorpion(  this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case FUNKEL         :
		{
			ene =	new Zombie(         this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case  ATAR          :
		{
			ene =	new Ifrit(          this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case  MICROBAT      :
		{
			ene =	new Vampire(        this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case CYCLOPS        :
		{
			ene =	new Golem(          this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case GARM           :
		{
			ene =	new Kerberos(       this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case POSEIDON       :
		{
			ene =	new Ogre(           this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case WORM           :
		{
			ene =	new SandWorm(       this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case CHAOS          :
		{
			ene =	new Slime(          this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case PHOENIX        :
		{
			ene =	new Gargoyle(       this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case SKELETON       :
		{
			ene =	new Skeleton(       this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case SATAN          :
		{
			ene =	new Satan(          this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case CARRION_CRAWLER:
		{
			ene =	new Worm(           this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case FEFNIR         :
		{
			ene =	new DragonPuppy(    this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case MYRDDIN        :
		{
			// One of the two kinds that use the color argument.
			ene =	new NightStalker(   this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature,color  );
			break;
		}
		case SLAVEMAKING_ANT:
		{
			ene =	new SoldierTermite( this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case SALAMANDER:
		{
			ene =	new Salamander( this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case VESPA:
		{
			ene =	new KillerBee( this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case EBLIS:
		{
			ene =	new GiantImp( this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case ENT:
		{
			ene =	new Insectivorousplant( this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case GREMLIN:
		{
			ene =	new Environ( this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case HAMADRYAS_BABOON:
		{
			ene =	new Hamadryasbaboon( this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case WILL_O_WISP:
		{
			ene =	new WillOWisp( this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case ARMADILLO:
			// Same constructor call as the other cases, written without a brace block.
			ene = new Armadillo(this, groundLine, set.stage, set.name, set.hp, set.v, set.exp, set.feature);
			break;
		case ZMEY:
		{
			ene =	new ViciousDragon( this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case HYDRA:
		{
			ene =	new Hydra( this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case BLUE_DRAGON	  :
		{
			ene =	new RedDragon( this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case CORE:
		{
			ene = new Core( this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case DUMMY_ORB:
		{
			// The only kind whose class depends on the stage: stage 3 gives a Ladybird and any
			// other stage gives a Frog.
			if( set.stage != 3 )ene = new Frog( this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			else ene =	new Ladybird( this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		case MINI_STALKER:
		{
			// Also receives color, like MYRDDIN.
			ene =	new MiniStalker(   this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature,color  );
			break;
		}
		case MINI_HYDRA:
		{
			ene =	new MiniHydra( this,groundLine,set.stage, set.name,  set.hp,  set.v,set.exp,set.feature  );
			break;
		}
		}

		// A new instance on each call; it is not added to ActorTask here.
		return ene;
	}


	//=============================================================
	//	アクターから削除
	//=============================================================
	public void death( Enemy enemy )
	{
		// Both flags are cleared before the enemy is removed from ActorTask.
		enemy.setIsExist( false );
		enemy.setIsSpaceTime( false );

		//	敵減らす
		mRest --;
		// Keeps the count at zero or above even if more enemies die than the count allowed: a
		// count of 0 goes to -1 and back to 0.
		if( mRest < 0 )mRest = 0;

		// Removal from the shared actor list is what stops collision() and drawInterface() from
		// reaching this enemy.
		ActorTask.delete(enemy);
	}
	public void allDeath()
	{
		// Removes every enemy from ActorTask but leaves mRest and the enemies' existence flags
		// unchanged, unlike death().
		Enemy[] enemy=ActorTask.getEnemyArray();

		for( Enemy ene : enemy )
		{
			ActorTask.delete(ene);
		}
	}
	//	下端到達時：ライフポイント減少
	public void reachUnderLine()
	{

		// Pre-decrement, then clamp, so life stops at zero: with sLife at 0 it drops to -1 and is
		// set back to 0.
		if( --GameSystem.sLife < 0 )GameSystem.sLife = 0;
		// Clears GameSystem's no-escape flag on every call, whatever life was before.
		GameSystem.setIsNoEscape( false );
		MySE.play( R.raw.se_44 );

	}


	//=============================================================
	//	マネージ
	//=============================================================
	public void enemyManage()
	{
		// Runs collision only; the per-frame enemy work that the system does itself goes here.
		collision();
	}

	//=============================================================
	//	敵同士あたり判定
	//=============================================================
	public void collision()
	{

		Enemy[] e = ActorTask.getEnemyArray();
		// The array is read once, so enemies added or removed while the loop runs do not change
		// this pass.
		int size = e.length;

		//	あたり判定チェック
		for( int i=0; i<size; i++ )
		{
			// Checks ordered pairs, so each pair is tested twice, once from each side: 3 enemies
			// give 6 calls.
			for( int j=0; j<size; j++ )
			{
				if( i != j )
				{
					// Each enemy handles the contact from its own side against the other one.
					e[i].collision( e[j] );
				}
			}
		}
	}


	//=============================================================
	//	インターフェース描画
	//=============================================================
	public void drawInterface(GL10 gl, int[] textures)
	{
		Enemy[] enemys;
		enemys=ActorTask.getEnemyArray();
		// Each enemy draws its own interface using only gl; the textures argument is not passed
		// on.
		for(int i=0;i<enemys.length;i++){
			enemys[i].drawInterface(gl);
		}
	}


	//=============================================================
	//	ゲッター・セッター
	//=============================================================
	public int getCurrentType()
	{
		return mCurrentType;
	}
	public void setCurrentType( int type )
	{
		// Stored as given, with no range check; isBoss() reads it as a kind ID plus one.
		mCurrentType = type;
	}
	public int getEnemyRest()
	{
		return mRest;
	}
	public void setEnemyRest( int rest )
	{
		mRest = rest;
		// Negative values are clamped to 0, the same floor that death() keeps.
		if( mRest < 0 )mRest = 0;
	}


	//=============================================================
	//	ボスモードかどうか？
	//=============================================================
	public boolean isBoss()
	{
		boolean res = false;

		for( int i=0; i<BOSS_NUMBER.length; i++ )
		{
			// Subtracting one maps the stored type back to a kind ID before the comparison: type
			// 30 matches ZMEY (29).
			if( BOSS_NUMBER[i] == mCurrentType - 1 )
			{
				res = true;
				break;
			}
		}

		return res;
	}
	/**
	 * Compares the argument itself with no offset, unlike the instance method, so pass a kind ID
	 * here.
	 */
	public static boolean isBoss( int type )
	{
		boolean res = false;

		// A linear scan of the five boss IDs that stops at the first match.
		for( int i=0; i<BOSS_NUMBER.length; i++ )
		{
			if( BOSS_NUMBER[i] == type )
			{
				res = true;
				break;
			}
		}

		return res;
	}


}
