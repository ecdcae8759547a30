/*
 * Holds fixed enemy-formation data as static tables of MonsterStatus records, built once when the
 * class is initialized, with no methods and no mutable fields of its own. Each group array has
 * exactly four entries, and the sixth constructor argument runs 0, 1, 2, 3 in slot order in every
 * array. Within a group, the seventh hex argument and the trailing float are the same for all four
 * entries, so they vary per group rather than per monster. STATUS_TABLE collects GROUP_01 through
 * GROUP_36 in numeric order so a formation can be picked by index, while EGG stays outside that
 * table.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

/**
 * Only static final fields appear, so the class serves as a namespace and is never instantiated.
 * Its arrays are built in declaration order during class initialization. In every array except
 * GROUP_33 and EGG, the hundreds digit of the first argument equals the slot index plus one; for
 * example, GROUP_01 uses 101, 210, 319 and 402 for slots 0 to 3. The trailing argument is always
 * 512 times a float fraction, folded to a constant at compile time: 512*0.1f gives about 51.2f.
 */
public class GroupMonster {
	/**
	 * グループモンスターパターン。
	 */
	public static final MonsterStatus[] GROUP_01 = {
		new MonsterStatus( 101, "DarkGoblin",
				//hp        sp    position  hp   kind  emit       orientation x
				12,     20,  1,        1,   1,   0, 0x3C, 512*0.1f ),
		new MonsterStatus( 210, "HobGoblin",
				620,    20,  1,       22,   1,   1, 0x3C, 512*0.1f  ),
		new MonsterStatus( 319, "GreenGoblin",
				1902,   24,  2,      160,   1,   2, 0x3C, 512*0.1f ),
		new MonsterStatus( 402, "RedGoblin",
				67,     28,  2,        5,   1,   3, 0x3C, 512*0.1f )
	};
	
	/**
	 * GROUP_02's last entry passes 65 in the kind column while the other three pass 1, so that
	 * column is not guaranteed to be shared within a group. Its trailing value is 512*0.075f,
	 * about 38.4f, compared with GROUP_01's 51.2f. Only GROUP_01 and GROUP_02 supply non-empty
	 * names; every later array passes "" for the name argument.
	 */
	public static final MonsterStatus[] GROUP_02 = {
			new MonsterStatus( 102, "WolfSpider",
				//hp        sp    position  hp   kind  emit      orientation x
				34,     20,  0,        2,   1,   0, 0x3D, 512*0.075f ),
		new MonsterStatus( 201, "Birdeater",
				34,     20,  1,        3,   1,   1, 0x3D, 512*0.075f  ),
		new MonsterStatus( 305, "Megarachne",
				156,    22,  2,       10,   1,   2, 0x3D, 512*0.075f ),
		new MonsterStatus( 417, "JumpingSpider",
				968,    26,  3,       99,  65,   3, 0x3D, 512*0.075f )
	};
	
	/**
	 * From GROUP_03 onward, the kind column is written as a hex literal; here it is 0x2000 for all
	 * four entries. The position column is 1 for the first three slots and 2 for the last, and the
	 * first numeric column climbs from 44 to 3942 across the slots.
	 */
	public static final MonsterStatus[] GROUP_03 = {
			new MonsterStatus(   103, "",
				//hp        sp    position  hp             kind      emit      orientation x
				44,     20,  1,        3,   0x2000, 0, 0x3E, 512*0.1f ),
		new MonsterStatus( 205, "",
				104,    20,  1,       16,   0x2000, 1, 0x3E, 512*0.1f  ),
		new MonsterStatus( 309, "",
				226,    20,  1,       21,   0x2000, 2, 0x3E, 512*0.1f ),
		new MonsterStatus( 422, "",
				3942,   20,  2,      293,   0x2000, 3, 0x3E, 512*0.1f )
	};
	
	/**
	 * GROUP_04 uses each position value from 0 to 3 once, in slot order. Every position in the
	 * file falls in that 0 to 3 range, so this group covers the whole range. All four entries
	 * share 0x3F as the seventh argument.
	 */
	public static final MonsterStatus[] GROUP_04 = {
			new MonsterStatus( 104, "",
				//hp        sp    position  hp             kind      emit      orientation x
				92,     20,  0,        5,   0x0012, 0, 0x3F, 512*0.1f ),
		new MonsterStatus( 216, "",
				724,    20,  1,       84,   0x0012, 1, 0x3F, 512*0.1f  ),
		new MonsterStatus( 310, "",
				368,    20,  2,       27,   0x0012, 2, 0x3F, 512*0.1f ),
		new MonsterStatus( 409, "",
				374,    20,  3,       31,   0x0012, 3, 0x3F, 512*0.1f )
	};
	
	/**
	 * Every entry in GROUP_05 uses position 3. The second column rises from 20 in slots 0 and 1 to
	 * 25 in slots 2 and 3.
	 */
	public static final MonsterStatus[] GROUP_05 = {
			new MonsterStatus( 105, "",
				//hp        sp    position  hp             kind      emit      orientation x
				68,     20,  3,        7,   0x0040, 0, 0x40, 512*0.075f ),
		new MonsterStatus( 203, "",
				92,     20,  3,        7,   0x0040, 1, 0x40, 512*0.075f  ),
		new MonsterStatus( 302, "",
				48,     25,  3,        4,   0x0040, 2, 0x40, 512*0.075f ),
		new MonsterStatus( 408, "",
				546,    25,  3,       16,   0x0040, 3, 0x40, 512*0.075f )
	};
	
	/**
	 * In GROUP_06, slots 0 and 2 share a first-column value of 130 and slots 1 and 3 share 54. All
	 * four use position 2 and a second column of 20.
	 */
	public static final MonsterStatus[] GROUP_06 = {
			new MonsterStatus( 106, "",
				//hp        sp    position  hp          kind      emit      orientation x
				130,    20,  2,       10,   0x0001, 0, 0x41, 512*0.1f ),
		new MonsterStatus( 202, "",
				54,     20,  2,        6,   0x0001, 1, 0x41, 512*0.1f  ),
		new MonsterStatus( 303, "",
				130,    20,  2,        7,   0x0001, 2, 0x41, 512*0.1f ),
		new MonsterStatus( 401, "",
				54,     20,  2,        4,   0x0001, 3, 0x41, 512*0.1f )
	};
	
	/**
	 * GROUP_07's slot 3 has the group's only second-column value above 20 (30) and its largest
	 * first-column value (1480). Slots 0 and 1 use position 0; slots 2 and 3 use position 1.
	 */
	public static final MonsterStatus[] GROUP_07 = {
			new MonsterStatus( 107, "",
				//hp        sp    position  hp         kind      emit      orientation x
				440,    20,  0,       12,   0x0010, 0, 0x42, 512*0.1f ),
		new MonsterStatus( 204, "",
				240,    20,  0,       13,   0x0010, 1, 0x42, 512*0.1f  ),
		new MonsterStatus( 301, "",
				94,     20,  1,        2,   0x0010, 2, 0x42, 512*0.1f ),
		new MonsterStatus( 411, "",
				1480,   30,  1,       48,   0x0010, 3, 0x42, 512*0.1f )
	};
	
	/**
	 * All entries in GROUP_08 use position 1. The second column steps up as 20, 20, 26, 28 across
	 * the slots.
	 */
	public static final MonsterStatus[] GROUP_08 = {
			new MonsterStatus( 108, "",
				//hp        sp    position  hp         kind      emit      orientation x
				238,    20,  1,       15,   0x0004, 0, 0x43, 512*0.1f ),
		new MonsterStatus( 208, "",
				535,    20,  1,       20,   0x0004, 1, 0x43, 512*0.1f  ),
		new MonsterStatus( 312, "",
				564,    26,  1,       30,   0x0004, 2, 0x43, 512*0.1f ),
		new MonsterStatus( 404, "",
				298,    28,  1,       10,   0x0004, 3, 0x43, 512*0.1f )
	};
	
	/**
	 * All entries in GROUP_09 use position 0 and the 512*0.075f trailing value (about 38.4f), the
	 * same as GROUP_02 and GROUP_05.
	 */
	public static final MonsterStatus[] GROUP_09 = {
			new MonsterStatus( 109, "",
				//hp        sp    position  hp         kind      emit      orientation x
				158,    20,  0,       18,   0x0020, 0, 0x44, 512*0.075f ),
		new MonsterStatus( 207, "",
				182,    20,  0,       18,   0x0020, 1, 0x44, 512*0.075f  ),
		new MonsterStatus( 307, "",
				192,    20,  0,       17,   0x0020, 2, 0x44, 512*0.075f ),
		new MonsterStatus( 403, "",
				89,     22,  0,       10,   0x0020, 3, 0x44, 512*0.075f )
	};
	
	/**
	 * GROUP_10 drops the second column to 2 and 3, far below the 20 to 30 used by most groups. Its
	 * trailing value is 512*0.25f = 128f exactly, because 0.25 is a power of two. Its first-column
	 * values reach 78400; the largest value anywhere in the file is 286400, well within int range.
	 */
	public static final MonsterStatus[] GROUP_10 = {
			new MonsterStatus( 110, "",
				//hp        sp    position  hp         kind      emit      orientation x
				1520,    2,  1,       224,   0x1800, 0, 0x45, 512*0.25f ),
		new MonsterStatus( 230, "",
				78400,   2,  1,      1680,   0x1800, 1, 0x45, 512*0.25f  ),
		new MonsterStatus( 325, "",
				45000,   3,  1,      2520,   0x1800, 2, 0x45, 512*0.25f ),
		new MonsterStatus( 407, "",
				3200,    3,  1,       640,   0x1800, 3, 0x45, 512*0.25f )
	};
	
	/**
	 * All four entries in GROUP_11 share kind 0x0044 and position 3. The second column is 20 for
	 * slots 0 and 1 and 30 for slots 2 and 3.
	 */
	public static final MonsterStatus[] GROUP_11 = {
			new MonsterStatus( 111, "",
				//hp        sp    position  hp                          kind      emit      orientation x
				248,   20,  3,      26,   0x0044, 0, 0x46, 512*0.1f ),
		new MonsterStatus( 221, "",
				3620,  20,  3,     351,   0x0044, 1, 0x46, 512*0.1f  ),
		new MonsterStatus( 327, "",
				7680,  30,  3,     238,   0x0044, 2, 0x46, 512*0.1f ),
		new MonsterStatus( 418, "",
				852,   30,  3,      90,   0x0044, 3, 0x46, 512*0.1f )
	};
	
	/**
	 * GROUP_12's trailing value is 512*0.125f = 64f exactly. Slot 3 moves to position 2, while the
	 * other slots stay at 1.
	 */
	public static final MonsterStatus[] GROUP_12 = {
			new MonsterStatus( 112, "",
				//hp        sp    position  hp                    kind      emit      orientation x
				316,   20,  1,      32,   0x0002, 0, 0x47, 512*0.125f ),
		new MonsterStatus( 212, "",
				362,   20,  1,      25,   0x0002, 1, 0x47, 512*0.125f  ),
		new MonsterStatus( 304, "",
				201,   20,  1,       8,   0x0002, 2, 0x47, 512*0.125f ),
		new MonsterStatus( 419, "",
				1378,  20,  2,      148,   0x0002, 3, 0x47, 512*0.125f )
	};
	
	/**
	 * Within GROUP_13, slot 3's first column (11570) is more than seventeen times slot 0's (658).
	 * Slots 0 and 1 use position 0; slots 2 and 3 use position 1.
	 */
	public static final MonsterStatus[] GROUP_13 = {
			new MonsterStatus( 113, "",
				//hp        sp    position  hp                    kind      emit      orientation x
				658,   20,  0,      48,   0x0210, 0, 0x48, 512*0.1f ),
		new MonsterStatus( 215, "",
				860,   20,  0,      58,   0x0210, 1, 0x48, 512*0.1f  ),
		new MonsterStatus( 313, "",
				1214,  20,  1,      41,   0x0210, 2, 0x48, 512*0.1f ),
		new MonsterStatus( 420, "",
				11570, 20,  1,     188,   0x0210, 3, 0x48, 512*0.1f )
	};
	
	/**
	 * All entries in GROUP_14 share kind 0x0100, position 1 and a second column of 20. The
	 * trailing value is 512*0.075f.
	 */
	public static final MonsterStatus[] GROUP_14 = {
			new MonsterStatus( 114, "",
				//hp        sp    position  hp       kind      emit      orientation x
				358,   20,  1,      56,   0x0100, 0, 0x49, 512*0.075f ),
		new MonsterStatus( 220, "",
				1136,  20,  1,     264,   0x0100, 1, 0x49, 512*0.075f  ),
		new MonsterStatus( 316, "",
				622,   20,  1,      89,   0x0100, 2, 0x49, 512*0.075f ),
		new MonsterStatus( 413, "",
				652,   20,  1,      60,   0x0100, 3, 0x49, 512*0.075f )
	};
	
	/**
	 * GROUP_15 keeps every entry at position 1 and second column 20, with a 64f trailing value.
	 */
	public static final MonsterStatus[] GROUP_15 = {
			new MonsterStatus( 115, "",
				//hp        sp    position  hp       kind      emit      orientation x
				572,   20,  1,      82,   0x0024, 0, 0x4A, 512*0.125f ),
		new MonsterStatus( 213, "",
				648,   20,  1,      33,   0x0024, 1, 0x4A, 512*0.125f  ),
		new MonsterStatus( 320, "",
				1890,  20,  1,     208,   0x0024, 2, 0x4A, 512*0.125f ),
		new MonsterStatus( 423, "",
				3620,  20,  1,     318,   0x0024, 3, 0x4A, 512*0.125f )
	};
	
	/**
	 * In GROUP_16, the last entry passes kind 0x0846 while the first three pass 0x0806, a second
	 * case besides GROUP_02 where kind differs inside one group. Positions run 1, 2, 2, 3.
	 */
	public static final MonsterStatus[] GROUP_16 = {
			new MonsterStatus( 116, "",
				//hp        sp    position  hp       kind      emit      orientation x
				540,   20,  1,     127,   0x0806, 0, 0x4B, 512*0.1f ),
		new MonsterStatus( 223, "",
				2480,  20,  2,     322,   0x0806, 1, 0x4B, 512*0.1f  ),
		new MonsterStatus( 314, "",
				372,   20,  2,      52,   0x0806, 2, 0x4B, 512*0.1f ),
		new MonsterStatus( 424, "",
				4141,  20,  3,     267,   0x0846, 3, 0x4B, 512*0.1f )
	};
	
	/**
	 * GROUP_17's second column is 20, 30, 26, 30, so it does not rise monotonically across the
	 * slots.
	 */
	public static final MonsterStatus[] GROUP_17 = {
			new MonsterStatus( 117, "",
				//hp        sp    position  hp       kind      emit      orientation x
				1272,   20,  1,     144,   0x0410, 0, 0x4C, 512*0.1f ),
		new MonsterStatus( 228, "",
				12180,  30,  1,     189,   0x0410, 1, 0x4C, 512*0.1f  ),
		new MonsterStatus( 324, "",
				7890,   26,  1,     240,   0x0410, 2, 0x4C, 512*0.1f ),
		new MonsterStatus( 421, "",
				8940,   30,  1,     156,   0x0410, 3, 0x4C, 512*0.1f )
	};
	
	/**
	 * All entries in GROUP_18 use position 0 and kind 0x0008. Slots 1 and 3 pair the larger
	 * first-column values with a second column of 30.
	 */
	public static final MonsterStatus[] GROUP_18 = {
			new MonsterStatus( 118, "",
				//hp        sp    position  hp       kind      emit      orientation x
				864,   20,  0,     172,   0x0008, 0, 0x4D, 512*0.125f ),
		new MonsterStatus( 229, "",
				9240,  30,  0,     134,   0x0008, 1, 0x4D, 512*0.125f  ),
		new MonsterStatus( 317, "",
				2250,  20,  0,     151,   0x0008, 2, 0x4D, 512*0.125f ),
		new MonsterStatus( 426, "",
				10600, 30,  0,     289,   0x0008, 3, 0x4D, 512*0.125f )
	};
	
	/**
	 * GROUP_19's kind 0x100020 is the first kind value above 0xFFFF. Later groups reuse literals
	 * of this size, so the corresponding constructor parameter accepts at least an int.
	 */
	public static final MonsterStatus[] GROUP_19 = {
			new MonsterStatus( 119, "",
				//hp        sp    position  hp                    kind      emit      orientation x
				764,   20,  1,     198,   0x100020, 0, 0x4E, 512*0.125f ),
		new MonsterStatus( 222, "",
				2340,  20,  1,     334,   0x100020, 1, 0x4E, 512*0.125f  ),
		new MonsterStatus( 321, "",
				1520,  20,  1,     222,   0x100020, 2, 0x4E, 512*0.125f ),
		new MonsterStatus( 430, "",
				2920,  30,  1,     117,   0x100020, 3, 0x4E, 512*0.125f )
	};
	
	/**
	 * GROUP_20 has second-column values of 1, 2, 3, 3. Its IDs 120, 209, 318 and 427 reappear in
	 * GROUP_35 with different stats, so an ID alone does not pick out one entry of STATUS_TABLE.
	 */
	public static final MonsterStatus[] GROUP_20 = {
			new MonsterStatus( 120, "",
				//hp        sp    position  hp                    kind      emit      orientation x
				15800,   1,  0,    5136,   0x101080, 0, 0x4F, 512*0.25f ),
		new MonsterStatus( 209, "",
				2480,    2,  0,     112,   0x101080, 1, 0x4F, 512*0.25f  ),
		new MonsterStatus( 318, "",
				9920,    3,  0,    1254,   0x101080, 2, 0x4F, 512*0.25f ),
		new MonsterStatus( 427, "",
				62840,   3,  0,    2426,   0x101080, 3, 0x4F, 512*0.25f )
	};
	
	/**
	 * All entries in GROUP_21 use position 3, kind 0x0042 and the 38.4f trailing value. Slots 1
	 * and 3 have much smaller first-column values (98 and 118) than slots 0 and 2.
	 */
	public static final MonsterStatus[] GROUP_21 = {
			new MonsterStatus( 121, "",
				//hp        sp    position  hp          kind      emit      orientation x
				1260,   20,  3,     224,   0x0042, 0, 0x50, 512*0.075f ),
		new MonsterStatus( 206, "",
				98,     20,  3,      17,   0x0042, 1, 0x50, 512*0.075f  ),
		new MonsterStatus( 322, "",
				1460,   20,  3,     247,   0x0042, 2, 0x50, 512*0.075f ),
		new MonsterStatus( 405, "",
				118,    20,  3,      15,   0x0042, 3, 0x50, 512*0.075f )
	};
	
	/**
	 * All entries in GROUP_22 share kind 0x100006 and position 2. GROUP_32 later reuses the same
	 * kind value.
	 */
	public static final MonsterStatus[] GROUP_22 = {
			new MonsterStatus( 122, "",
				//hp        sp    position  hp                          kind      emit      orientation x
				4200,  20,  2,     240,   0x100006, 0, 0x51, 512*0.125f ),
		new MonsterStatus( 231, "",
				9998,  30,  2,     124,   0x100006, 1, 0x51, 512*0.125f  ),
		new MonsterStatus( 323, "",
				1380,  20,  2,     281,   0x100006, 2, 0x51, 512*0.125f ),
		new MonsterStatus( 428, "",
				15480, 30,  2,     240,   0x100006, 3, 0x51, 512*0.125f )
	};
	
	/**
	 * GROUP_23 keeps every entry at position 2 with a second column of 20, and uses kind 0x100060.
	 */
	public static final MonsterStatus[] GROUP_23 = {
			new MonsterStatus( 123, "",
				//hp        sp    position  hp                    kind      emit      orientation x
				2050,  20,  2,    280,   0x100060, 0, 0x52, 512*0.075f ),
		new MonsterStatus( 211, "",
				480,   20,  2,     24,   0x100060, 1, 0x52, 512*0.075f  ),
		new MonsterStatus( 311, "",
				508,   20,  2,     34,   0x100060, 2, 0x52, 512*0.075f ),
		new MonsterStatus( 412, "",
				542,   20,  2,     58,   0x100060, 3, 0x52, 512*0.075f )
	};
	
	/**
	 * In GROUP_24, the second column alternates 30, 20, 30, 20 across the slots, and all entries
	 * use position 1.
	 */
	public static final MonsterStatus[] GROUP_24 = {
			new MonsterStatus( 125, "",
				//hp        sp    position  hp                    kind      emit      orientation x
				1980,  30,  1,    328,   0x100024, 0, 0x53, 512*0.125f ),
		new MonsterStatus( 219, "",
				1260,  20,  1,    242,   0x100024, 1, 0x53, 512*0.125f  ),
		new MonsterStatus( 328, "",
				2460,  30,  1,    219,   0x100024, 2, 0x53, 512*0.125f ),
		new MonsterStatus( 414, "",
				580,   20,  1,    106,   0x100024, 3, 0x53, 512*0.125f )
	};
	
	/**
	 * GROUP_25 writes its kind with leading zeros as 0x000010. This is the same int value as
	 * GROUP_07's 0x0010; the zeros don't change it.
	 */
	public static final MonsterStatus[] GROUP_25 = {
			new MonsterStatus( 126, "",
				//hp        sp    position  hp                    kind      emit      orientation x
				5256,  30,  0,     252,   0x000010, 0, 0x54, 512*0.125f ),
		new MonsterStatus( 226, "",
				11400, 30,  0,     216,   0x000010, 1, 0x54, 512*0.125f  ),
		new MonsterStatus( 315, "",
				840,   20,  1,      67,   0x000010, 2, 0x54, 512*0.125f ),
		new MonsterStatus( 415, "",
				960,   20,  1,     118,   0x000010, 3, 0x54, 512*0.125f )
	};
	
	/**
	 * GROUP_26 likewise writes 0x000008, which equals GROUP_18's kind 0x0008. Slot 1 is the only
	 * entry with a second column of 20.
	 */
	public static final MonsterStatus[] GROUP_26 = {
			new MonsterStatus( 127, "",
				//hp        sp    position  hp                    kind      emit      orientation x
				3840,  30,  2,     236,   0x000008, 0, 0x55, 512*0.125f ),
		new MonsterStatus( 214, "",
				380,   20,  2,      42,   0x000008, 1, 0x55, 512*0.125f  ),
		new MonsterStatus( 331, "",
				7600,  30,  2,     112,   0x000008, 2, 0x55, 512*0.125f ),
		new MonsterStatus( 431, "",
				7950,  30,  2,     102,   0x000008, 3, 0x55, 512*0.125f )
	};
	
	/**
	 * GROUP_27's slots 0 and 1 have first-column values in the thousands, while slots 2 and 3 have
	 * 118 and 422.
	 */
	public static final MonsterStatus[] GROUP_27 = {
			new MonsterStatus( 128, "",
				//hp        sp    position  hp                       kind      emit      orientation x
				4680,  30,  2,       198,   0x100044, 0, 0x56, 512*0.125f ),
		new MonsterStatus( 225, "",
				5320,  30,  2,       232,   0x100044, 1, 0x56, 512*0.125f  ),
		new MonsterStatus( 306, "",
				118,   20,  2,        14,   0x100044, 2, 0x56, 512*0.125f ),
		new MonsterStatus( 410, "",
				422,   20,  2,        45,   0x100044, 3, 0x56, 512*0.125f )
	};
	
	/**
	 * GROUP_28 uses kind 0x100010, which GROUP_31 reuses. All four entries are at position 0.
	 */
	public static final MonsterStatus[] GROUP_28 = {
			new MonsterStatus( 129, "",
				//hp        sp    position  hp                    kind      emit      orientation x
				5840,  30,  0,     165,   0x100010, 0, 0x57, 512*0.1f ),
		new MonsterStatus( 217, "",
				1024,  20,  0,     108,   0x100010, 1, 0x57, 512*0.1f  ),
		new MonsterStatus( 329, "",
				10100, 30,  0,     163,   0x100010, 2, 0x57, 512*0.1f ),
		new MonsterStatus( 406, "",
				540,   20,  0,      17,   0x100010, 3, 0x57, 512*0.1f )
	};
	
	/**
	 * GROUP_29 uses kind 0x4000, and its positions run 0, 1, 2, 2.
	 */
	public static final MonsterStatus[] GROUP_29 = {
			new MonsterStatus( 131, "",
				//hp        sp    position  hp       kind      emit      orientation x
				6940,  30,  0,     134,   0x4000, 0, 0x59, 512*0.1f ),
		new MonsterStatus( 224, "",
				7480,  26,  1,     275,   0x4000, 1, 0x59, 512*0.1f  ),
		new MonsterStatus( 326, "",
				4480,  30,  2,     245,   0x4000, 2, 0x59, 512*0.1f ),
		new MonsterStatus( 425, "",
				4800,  30,  2,     258,   0x4000, 3, 0x59, 512*0.1f )
	};
	
	/**
	 * GROUP_30's slot 0 uses ID 124 with the same first four numbers as GROUP_33's slot 0. They
	 * differ in kind (0x06 versus 0x100000) and trailing value (512*0.4f, about 204.8f, versus
	 * about 51.2f).
	 */
	public static final MonsterStatus[] GROUP_30 = {
			new MonsterStatus( 124, "",
				//hp        sp    position  hp    kind      emit      orientation x
				99800,  1,  0,     312,   0x06, 0, 0x5A, 512*0.4f ),
		new MonsterStatus( 227, "",
				180000, 1,  1,    1580,   0x06, 1, 0x5A, 512*0.4f  ),
		new MonsterStatus( 308, "",
				12800,  1,  1,     104,   0x06, 2, 0x5A, 512*0.4f ),
		new MonsterStatus( 429, "",
				194200, 1,  2,    1940,   0x06, 3, 0x5A, 512*0.4f )
	};
	
	/**
	 * Every entry in GROUP_31 has a second column of 1 and position 2. The trailing value is 128f.
	 * GROUP_36 reuses its IDs 130, 218, 330 and 416.
	 */
	public static final MonsterStatus[] GROUP_31 = {
			new MonsterStatus( 130, "",
				//hp        sp    position  hp       kind      emit      orientation x
				174000,  1,  2,     1820,   0x100010, 0, 0x5B, 512*0.25f ),
		new MonsterStatus( 218, "",
				28400,   1,  2,     3200,   0x100010, 1, 0x5B, 512*0.25f  ),
		new MonsterStatus( 330, "",
				286400,  1,  2,     1480,   0x100010, 2, 0x5B, 512*0.25f ),
		new MonsterStatus( 416, "",
				42000,   1,  2,     1720,   0x100010, 3, 0x5B, 512*0.25f )
	};
	
	/**
	 * GROUP_32 passes 2000 in the fourth column for all four entries. Its trailing value of
	 * 512*0.5f = 256f exactly is the largest in the file.
	 */
	public static final MonsterStatus[] GROUP_32 = {
			new MonsterStatus( 132, "",
				//hp        sp    position  hp       kind      emit      orientation x
				198000,  1,  0,     2000,   0x100006, 0, 0x5C, 512*0.5f ),
		new MonsterStatus( 232, "",
				249000,  1,  0,     2000,   0x100006, 1, 0x5C, 512*0.5f  ),
		new MonsterStatus( 332, "",
				286000,  1,  0,     2000,   0x100006, 2, 0x5C, 512*0.5f ),
		new MonsterStatus( 432, "",
				324000,  1,  0,     2000,   0x100006, 3, 0x5C, 512*0.5f )
	};
	
	/**
	 * GROUP_33 breaks the hundreds-digit pattern: slot 0 uses 124 and slots 1 to 3 all use 133.
	 * The first argument is therefore not unique even within one group. The second column counts
	 * 1, 2, 3, 4.
	 */
	public static final MonsterStatus[] GROUP_33 = {
			new MonsterStatus( 124, "",
				//hp        sp    position  hp       kind      emit      orientation x
				99800,   1,  0,    312,   0x100000, 0, 0x5D, 512*0.1f ),
		new MonsterStatus( 133, "",
				90000,   2,  0,   1580,   0x100000, 1, 0x5D, 512*0.1f  ),
		new MonsterStatus( 133, "",
				2600,    3,  0,    104,   0x100000, 2, 0x5D, 512*0.1f ),
		new MonsterStatus( 133, "",
				48550,   4,  0,   1940,   0x100000, 3, 0x5D, 512*0.1f )
	};
	
	/**
	 * Every entry in GROUP_34 passes 100 in the fourth column and shares GROUP_33's kind of
	 * 0x100000. Only slot 2 uses position 2.
	 */
	public static final MonsterStatus[] GROUP_34 = {
			new MonsterStatus( 134, "",
				//hp        sp    position  hp          kind      emit      orientation x
				5800,   20,  1,     100,   0x100000, 0, 0x5E, 512*0.1f ),
		new MonsterStatus( 234, "",
				6200,   20,  1,     100,   0x100000, 1, 0x5E, 512*0.1f  ),
		new MonsterStatus( 334, "",
				7800,   20,  2,     100,   0x100000, 2, 0x5E, 512*0.1f ),
		new MonsterStatus( 434, "",
				8400,   20,  1,     100,   0x100000, 3, 0x5E, 512*0.1f )
	};
	
	/**
	 * GROUP_35 passes 0 in the first column for all four entries and reuses GROUP_20's IDs. Its
	 * second column runs 4, 8, 12, 12.
	 */
	public static final MonsterStatus[] GROUP_35 = {
			new MonsterStatus( 120, "",
				//hp        sp    position  hp       kind      emit      orientation x
				0,   4,  0,    1284,   0x100020, 0, 0x5F, 512*0.125f ),
		new MonsterStatus( 209, "",
				0,   8,  0,     25,   0x100020, 1, 0x5F, 512*0.125f  ),
		new MonsterStatus( 318, "",
				0,  12,  0,    104,   0x100020, 2, 0x5F, 512*0.125f ),
		new MonsterStatus( 427, "",
				0,  12,  0,    113,   0x100020, 3, 0x5F, 512*0.125f )
	};
	
	/**
	 * GROUP_36 reuses GROUP_31's IDs with much smaller first-column values, for example 10800
	 * against 174000 for ID 130. Its second column steps evenly as 4, 8, 12, 16.
	 */
	public static final MonsterStatus[] GROUP_36 = {
			new MonsterStatus( 130, "",
				//hp        sp    position  hp       kind      emit      orientation x
				10800,   4,  1,       78,   0x100020, 0, 0x60, 512*0.1f ),
		new MonsterStatus( 218, "",
				444,     8,  1,      198,   0x100020, 1, 0x60, 512*0.1f  ),
		new MonsterStatus( 330, "",
				1980,   12,  1,        8,   0x100020, 2, 0x60, 512*0.1f ),
		new MonsterStatus( 416, "",
				164,    16,  1,      121,   0x100020, 3, 0x60, 512*0.1f )
	};
	
	/**
	 * EGG passes 0 for the ID and for the first three numeric columns in every slot. The fourth
	 * column alternates 200, 100, 200, 100. Because it is left out of STATUS_TABLE, it can only be
	 * reached by name.
	 */
	public static final MonsterStatus[] EGG = {
			new MonsterStatus ( 0, "",
				//hp        sp    position  hp    kind      emit      orientation x
				0,  0,  0, 200,   0x100000, 0, 0x6F, 512*0.1f ),
		new MonsterStatus ( 0, "",
				0,  0,  0, 100,   0x100000, 1, 0x6F, 512*0.1f ),
		new MonsterStatus ( 0, "",
				0,  0,  0, 200,   0x100000, 2, 0x6F, 512*0.1f ),
		new MonsterStatus ( 0, "",
				0,  0,  0, 100,   0x100000, 3, 0x6F, 512*0.1f )
	};
	
	/**
	 * The table holds references to the same group arrays, not copies, so GROUP_nn sits at index
	 * nn-1 (GROUP_01 at 0, GROUP_36 at 35). Any index outside 0 to 35 throws
	 * ArrayIndexOutOfBoundsException, and every row has length 4. The table must stay below the
	 * group fields: static initializers run in textual order, so a table declared earlier would
	 * capture null for each group.
	 */
	public static final MonsterStatus[][] STATUS_TABLE = {
			GROUP_01, GROUP_02, GROUP_03, GROUP_04, GROUP_05, GROUP_06,
			GROUP_07, GROUP_08, GROUP_09, GROUP_10, GROUP_11, GROUP_12,
			GROUP_13, GROUP_14, GROUP_15, GROUP_16, GROUP_17, GROUP_18,
			GROUP_19, GROUP_20, GROUP_21, GROUP_22, GROUP_23, GROUP_24,
			GROUP_25, GROUP_26, GROUP_27, GROUP_28, GROUP_29, GROUP_30,
			GROUP_31, GROUP_32, GROUP_33, GROUP_34, GROUP_35, GROUP_36
	};
}
