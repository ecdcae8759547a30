/*
 * Holds per-level stat tables for the fg, mg, mk and ht jobs, with eight entries per row for
 * levels 1 to 8 at index 0 to 7. The combined arrays hp, atk, range, sp1, sp2 and spd take a job
 * index first. The static block fills their slots 0 to 3 with the fg, mg, mk and ht tables, so
 * every lookup is [job][level - 1].
 */
package jp.co.evsato.dot_ranger_free.Player;

/**
 * 味方のステータスを定義するクラス
 *
 */
public class PlayerSpec {

	/**
	 * Private constructor, since the class only holds constants.
	 */
	private PlayerSpec(){}

	/** ==ステータステーブル== */
	/*
	Job			||	lvl[1]	|	lvl[2]	|	lvl[3]	|	lvl[4]	|	lvl[5]	|	lvl[6]	|	lvl[7]	|	lvl[8]	||*/
	// HP
	public static final float fgHp[] 		= { 100,		198,		296,		394,		492,		590,		688,		786		};
	public static final float mgHp[] 		= { 72,			144,		216,		288,		360,		432,		504,		576		};
	public static final float mkHp[] 		= { 90,			146,		202,		210,		258,		314,		370,		426		};
	public static final float htHp[] 		= {64,			148,		232,		316,		400,		484,		568,		652		};
	/**
	 * Read as hp[job][level - 1]; e.g. hp[0][2] is 296, the level-3 entry of fgHp.
	 */
	public static final float hp[][]		= new float[8][];	// 多次元参照

	// 攻撃力
	public static final float fgAtk[] 		= { 2,			4,			8,			16,			34,			62,			126,	 	258			};
    public static final float mgAtk[] 		= {	1,			3,			7,			16,			29,			47,			93,			214			};
    public static final float mkAtk[] 		= { 1,			3,			6,			12,			24,			48,			89,			171			};
    public static final float htAtk[] 		= { 2,			4,			6,			13,			31,			59,			119,		242			};
    /**
     * Read as atk[job][level - 1]; e.g. atk[3][7] is 242, the htAtk value at level 8.
     */
    public static final float atk[][]		= new float[8][];	// 多次元参照

    // 射程範囲
    public static final float fgRange[][]	= {{ 108,	  116,		124,		132,		140,		148,		156,		164	    },
    																		 {106,		  112,		118,		124,		130,		136,		142,		148		},
    																		 {104,		  108,		112,		116,		120,		124,		128,		132		}};
    /**
     * Each range table has three rows of eight levels, read as range[job][row][level - 1]. In
     * mkRange each row is the row above shifted one level, so row 1 at level 2 equals row 0 at
     * level 1, 200.
     */
    public static final float mgRange[][]	= {{ 200,	  216,		232,		248,		264,		280,		296,		312		},
					    													 {192,		  208,		224,		240,		256,		272,		288,		304		},
					    													 {184,		  200,		216,		232,		248,		264,		280,		296		}};
    public static final float mkRange[][]	= {{ 200,	  227,		254,		281,		308,		335,		362,		389	    },
					    													 {173,		  200,		227,		254,		281,		308,		335,		362		},
					    													 {146,		  173,		200,		227,		254,		281,		308,		335		}};
    public static final float htRange[][]	= {{ 198,	  216,		234,		252,		270,		288,		306,		324	    },
					    													 {189,		  207,		225,		243,		261,		279,		297,		315		},
					    													 {180,		  198,		216,		234,		252,		270,		288,		306		}};
    /**
     * Three-level reference; e.g. range[1][2][0] is 184, the mgRange row 2 value at level 1.
     */
    public static final float range[][][]	= new float[8][][];	// 多次元参照

	// 必殺技の発動ポイント1
	public static final float fgSp1[] 		= { 10,			24,			46,			94,			148,		284,		1314,		2292	};
    public static final float mgSp1[] 		= {	14,			32,			68,			96,			196,		432,		1016,		1892	};
    public static final float mkSp1[] 		= { 8,			12,			15,			18,			21,			24,			27,			30		};
    public static final float htSp1[] 		= { 7,			18,			22,			29,			53,			68,			105,		146		};
    /**
     * Read as sp1[job][level - 1]; mkSp1 grows by a steady 3 per level from level 2, unlike the
     * other rows.
     */
    public static final float sp1[][]		= new float[8][];	// 多次元参照

    // 必殺技の発動ポイント2
    public static final float fgSp2[]		= { 4,			8,			16,			33,			68,			124,		252,		516		};
    public static final float mgSp2[] 		= {	3,			6,			14,			32,			58,			94,			186,		428		};
    public static final float mkSp2[] 		= { 3,			7,			13,			25,			49,			96,			178,		342		};
    public static final float htSp2[] 		= { 5,			9,			13,			26,			62,			118,		239,		484		};
    /**
     * Read as sp2[job][level - 1]; e.g. sp2[2][4] is 49.
     */
    public static final float sp2[][]		= new float[8][];	// 多次元参照

    // 速度
    public static final int fgSpd[] 		= { 44,			44,			44,			44,			44,			44,			44,			44		};
    public static final int mgSpd[] 		= { 40,			40,			40,			40,			40,			40,			40,			40		};
    /**
     * mkSpd drops by 3 each level, from 63 at level 1 to 42 at level 8, while the other jobs keep
     * one value.
     */
    public static final int mkSpd[] 		= { 63,			60,			57,			54,			51,			48,			45,			42		};
    public static final int htSpd[] 		= { 69,			69,			69,			69,			69,			69,			69,			69		};
    /**
     * An int table, unlike the float tables above.
     */
    public static final int spd[][]			= new int[8][];	// 多次元参照

    // 多次元参照の先頭4職分を設定
    static {
        // The slots hold the same array objects as the named tables, so a change through either
        // name is seen by both.
        hp[0] = fgHp;
        hp[1] = mgHp;
        hp[2] = mkHp;
        hp[3] = htHp;
        atk[0] = fgAtk;
        atk[1] = mgAtk;
        atk[2] = mkAtk;
        atk[3] = htAtk;
        range[0] = fgRange;
        range[1] = mgRange;
        range[2] = mkRange;
        range[3] = htRange;
        sp1[0] = fgSp1;
        sp1[1] = mgSp1;
        sp1[2] = mkSp1;
        sp1[3] = htSp1;
        sp2[0] = fgSp2;
        sp2[1] = mgSp2;
        sp2[2] = mkSp2;
        sp2[3] = htSp2;
        spd[0] = fgSpd;
        spd[1] = mgSpd;
        spd[2] = mkSpd;
        spd[3] = htSpd;
    }
}
