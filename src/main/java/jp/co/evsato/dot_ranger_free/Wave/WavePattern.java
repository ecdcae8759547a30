/*
 * Declares fixed tables of Data rows, pairs each table with an integer in a GroupPattern, and
 * gathers those groups into four 32-entry stage arrays, two shorter free arrays and a one-group
 * test array. getWaveTable chooses among these arrays: Global.ITO in DEV mode selects the test
 * array, a non-full run may get a free array from the tutorial and trial flags, and otherwise the
 * floor, clamped to 3, indexes WAVE_PATTERN_TABLE. Every table opens with a row at 10, every
 * second argument lies between 1 and 4 and every third argument is 0. Within each stage array the
 * group integers cover 0 to 31 once each.
 */
package jp.co.evsato.dot_ranger_free.Wave;

import jp.co.evsato.dot_ranger_free.Global;

/**
 * Holds no instance state; every field is public static final, so other classes can read the
 * tables and groups directly as well as through getWaveTable. The final modifier only fixes each
 * field's reference, so the elements of these arrays can still be written.
 */
public class WavePattern {
    /**
     * Twenty rows whose first arguments go 10, 400, 800, 1200 and then rise by exactly 300 per row
     * up to 6000. GROUP_001 wraps it with 0 at index 0 of WAVE_PATTERN_FREE. TABLE_MON_101 has
     * these twenty second arguments in the same order, and TABLE_TEST repeats the first nineteen
     * rows' three arguments.
     */
    public static final Data[] TABLE_MON_001 = {
        new Data(10, 2, 0),
        new Data(400, 3, 0),
        new Data(800, 3, 0),
        new Data(1200, 2, 0),
        new Data(1500, 4, 0),
        new Data(1800, 4, 0),
        new Data(2100, 1, 0),
        new Data(2400, 1, 0),
        new Data(2700, 3, 0),
        new Data(3000, 1, 0),
        new Data(3300, 2, 0),
        new Data(3600, 4, 0),
        new Data(3900, 1, 0),
        new Data(4200, 1, 0),
        new Data(4500, 4, 0),
        new Data(4800, 4, 0),
        new Data(5100, 4, 0),
        new Data(5400, 2, 0),
        new Data(5700, 3, 0),
        new Data(6000, 1, 0)
    };
    /**
     * Twenty rows from 10 to 2500, mostly in pairs whose first arguments differ by 10 (310/320,
     * 600/610, 1200/1210 and so on), with the second argument changing inside each pair.
     * TABLE_MON_102 is a separate array holding the same twenty rows, so an edit to one leaves the
     * other as it is. GROUP_002 wraps it with 1.
     */
    public static final Data[] TABLE_MON_002 = {
        new Data(10, 1, 0),
        new Data(120, 2, 0),

        new Data(310, 4, 0),
        new Data(320, 3, 0),
        new Data(600, 2, 0),
        new Data(610, 3, 0),

        new Data(1200, 1, 0),
        new Data(1210, 4, 0),
        new Data(1290, 3, 0),
        new Data(1300, 2, 0),

        new Data(1590, 2, 0),
        new Data(1600, 3, 0),
        new Data(1800, 4, 0),
        new Data(1810, 1, 0),

        new Data(2100, 1, 0),
        new Data(2110, 4, 0),
        new Data(2400, 2, 0),
        new Data(2410, 3, 0),
        new Data(2490, 1, 0),
        new Data(2500, 4, 0),
    };

    /**
     * Twenty rows from 10 to 3300 at uneven gaps of 90 to 400, the largest being 800 to 1200.
     * TABLE_MON_103 keeps this exact order of second arguments (4, 2, 1, 3, 1, 3, 1, 1, ...) but
     * from the eighth row on sets each first argument equal to or 100 below the matching row here.
     * GROUP_003 wraps it with 2.
     */
    public static final Data[] TABLE_MON_003 = {
        new Data(10, 4, 0),
        new Data(100, 2, 0),
        new Data(200, 1, 0),
        new Data(300, 3, 0),
        new Data(500, 1, 0),
        new Data(600, 3, 0),
        new Data(800, 1, 0),
        new Data(1200, 1, 0),
        new Data(1300, 2, 0),
        new Data(1600, 2, 0),
        new Data(1700, 4, 0),
        new Data(1900, 2, 0),
        new Data(2000, 3, 0),
        new Data(2100, 1, 0),
        new Data(2300, 3, 0),
        new Data(2600, 3, 0),
        new Data(2700, 4, 0),
        new Data(3000, 4, 0),
        new Data(3100, 2, 0),
        new Data(3300, 4, 0),
    };

    /**
     * Twenty rows from 10 to 2500 in the same close-pair layout as TABLE_MON_002; its first eight
     * rows match that table except that the third and fourth rows sit at 300 and 310 instead of
     * 310 and 320. From 1370 on it uses its own pair positions. GROUP_004 wraps it with 3.
     */
    public static final Data[] TABLE_MON_004 = {
        new Data(10, 1, 0),
        new Data(120, 2, 0),

        new Data(300, 4, 0),
        new Data(310, 3, 0),
        new Data(600, 2, 0),
        new Data(610, 3, 0),

        new Data(1200, 1, 0),
        new Data(1210, 4, 0),
        new Data(1370, 1, 0),
        new Data(1380, 4, 0),

        new Data(1880, 2, 0),
        new Data(1890, 3, 0),
        new Data(2040, 4, 0),
        new Data(2050, 1, 0),

        new Data(2280, 1, 0),
        new Data(2290, 4, 0),
        new Data(2310, 2, 0),
        new Data(2320, 3, 0),
        new Data(2490, 3, 0),
        new Data(2500, 2, 0),
    };

    /**
     * Twenty rows from 10 to 5400, written as five blank-line blocks of four; consecutive first
     * arguments differ by 160 to 460. TABLE_MON_105 carries the same twenty second arguments in
     * the same order, and TABLE_MON_203 repeats its first eight rows except the fifth, moved from
     * 1260 to 1160. GROUP_005 wraps it with 4.
     */
    public static final Data[] TABLE_MON_005 = {
        new Data(10, 4, 0),
        new Data(200, 2, 0),
        new Data(500, 3, 0),
        new Data(800, 1, 0),

        new Data(1260, 4, 0),
        new Data(1420, 3, 0),
        new Data(1780, 1, 0),
        new Data(2000, 2, 0),

        new Data(2380, 3, 0),
        new Data(2690, 2, 0),
        new Data(2930, 3, 0),
        new Data(3240, 2, 0),

        new Data(3410, 4, 0),
        new Data(3640, 1, 0),
        new Data(3960, 1, 0),
        new Data(4280, 4, 0),

        new Data(4530, 4, 0),
        new Data(4800, 2, 0),
        new Data(5180, 3, 0),
        new Data(5400, 1, 0),
    };

    /**
     * Twenty rows from 10 to 5500 at gaps of 110 to 410, the widest being 3340 to 3750; no two
     * rows share a first argument. GROUP_006 wraps it with 5.
     */
    public static final Data[] TABLE_MON_006 = {
        new Data(10, 1, 0),
        new Data(120, 2, 0),
        new Data(300, 4, 0),
        new Data(610, 3, 0),
        new Data(900, 2, 0),
        new Data(1210, 3, 0),
        new Data(1500, 1, 0),
        new Data(1810, 2, 0),
        new Data(2170, 3, 0),
        new Data(2480, 4, 0),
        new Data(2780, 3, 0),
        new Data(3090, 2, 0),
        new Data(3340, 4, 0),
        new Data(3750, 1, 0),
        new Data(4040, 1, 0),
        new Data(4350, 4, 0),
        new Data(4640, 2, 0),
        new Data(4950, 3, 0),
        new Data(5200, 1, 0),
        new Data(5500, 4, 0),
    };
    /**
     * Twenty rows: one at 10, then nineteen spaced exactly 200 apart from 200 to 3800. Its second
     * arguments mostly repeat in neighbouring pairs (2, 2, 3, 3, 4, 1, 1, 4, ...), and
     * TABLE_MON_107 uses the same sequence with different spacing. GROUP_007 wraps it with 6.
     */
    public static final Data[] TABLE_MON_007 = {
        new Data(10, 2, 0),

        new Data(200, 2, 0),
        new Data(400, 3, 0),
        new Data(600, 3, 0),
        new Data(800, 4, 0),
        new Data(1000, 1, 0),
        new Data(1200, 1, 0),
        new Data(1400, 4, 0),
        new Data(1600, 3, 0),
        new Data(1800, 3, 0),
        new Data(2000, 2, 0),
        new Data(2200, 2, 0),
        new Data(2400, 1, 0),
        new Data(2600, 1, 0),
        new Data(2800, 4, 0),
        new Data(3000, 4, 0),
        new Data(3200, 1, 0),
        new Data(3400, 3, 0),
        new Data(3600, 4, 0),
        new Data(3800, 2, 0),
    };
    /**
     * Twenty rows from 10 to 3500, in blank-line blocks of 2, 4, 4, 3, 3 and 4 rows. TABLE_MON_208
     * copies its first thirteen rows, through 1640, and then takes its own positions. GROUP_008
     * wraps it with 7.
     */
    public static final Data[] TABLE_MON_008 = {
        new Data(10, 1, 0),
        new Data(120, 2, 0),

        new Data(280, 4, 0),
        new Data(410, 3, 0),
        new Data(500, 4, 0),
        new Data(640, 3, 0),

        new Data(820, 1, 0),
        new Data(980, 2, 0),
        new Data(1120, 3, 0),
        new Data(1280, 4, 0),

        new Data(1480, 2, 0),
        new Data(1590, 1, 0),
        new Data(1640, 2, 0),

        new Data(1950, 1, 0),
        new Data(2140, 3, 0),
        new Data(2350, 4, 0),

        new Data(2640, 2, 0),
        new Data(2950, 3, 0),
        new Data(3220, 1, 0),
        new Data(3500, 4, 0),
    };

    /**
     * Twenty rows at 10, then every 300 from 300 to 3600, then 3800, 4000 and 4200, and every 300
     * again from 4500 to 5400. TABLE_MON_109 uses the same twenty second arguments in order, and
     * TABLE_MON_207 shares its first nine rows. GROUP_009 wraps it with 8.
     */
    public static final Data[] TABLE_MON_009 = {
        new Data(10, 2, 0),

        new Data(300, 2, 0),
        new Data(600, 3, 0),
        new Data(900, 1, 0),

        new Data(1200, 4, 0),
        new Data(1500, 4, 0),
        new Data(1800, 1, 0),

        new Data(2100, 3, 0),
        new Data(2400, 3, 0),
        new Data(2700, 1, 0),

        new Data(3000, 2, 0),
        new Data(3300, 2, 0),
        new Data(3600, 1, 0),
        new Data(3800, 4, 0),

        new Data(4000, 1, 0),
        new Data(4200, 4, 0),
        new Data(4500, 4, 0),

        new Data(4800, 2, 0),
        new Data(5100, 3, 0),
        new Data(5400, 1, 0),
    };

    /**
     * Two rows that share the first argument 10 and differ only in the second (1 and 3), so
     * neither comes before the other by position. TABLE_MON_110, TABLE_MON_209 and TABLE_MON_230
     * are separate arrays holding these same two rows. GROUP_010 wraps it with 9.
     */
    public static final Data[] TABLE_MON_010 = {
        new Data(10, 1, 0),
        new Data(10, 3, 0),
    };
    /**
     * Twenty rows from 10 to 2200 that open exactly like TABLE_MON_004 (10, 120, 300, 310, 600,
     * 610 with 1, 2, 4, 3, 2, 3) and continue in pairs ten apart: 1000/1010, 1070/1080, 1480/1490,
     * 1640/1650, 1940/1950, 2040/2050 and 2190/2200. GROUP_011 wraps it with 10.
     */
    public static final Data[] TABLE_MON_011 = {
        new Data(10, 1, 0),
        new Data(120, 2, 0),

        new Data(300, 4, 0),
        new Data(310, 3, 0),
        new Data(600, 2, 0),
        new Data(610, 3, 0),

        new Data(1000, 1, 0),
        new Data(1010, 2, 0),
        new Data(1070, 3, 0),
        new Data(1080, 4, 0),

        new Data(1480, 1, 0),
        new Data(1490, 4, 0),
        new Data(1640, 4, 0),
        new Data(1650, 1, 0),

        new Data(1940, 1, 0),
        new Data(1950, 4, 0),
        new Data(2040, 2, 0),
        new Data(2050, 3, 0),
        new Data(2190, 1, 0),
        new Data(2200, 4, 0),
    };
    /**
     * Twenty rows from 10 to 4000 with two close pairs, 1200/1210 and 1500/1510, whose second
     * arguments are 1 and 4 in opposite orders. TABLE_MON_112 and TABLE_MON_212 share its first
     * nine rows, and all three groups use 11.
     */
    public static final Data[] TABLE_MON_012 = {
        new Data(10, 2, 0),

        new Data(300, 2, 0),
        new Data(600, 3, 0),
        new Data(900, 3, 0),

        new Data(1200, 1, 0),
        new Data(1210, 4, 0),

        new Data(1500, 4, 0),
        new Data(1510, 1, 0),

        new Data(1800, 3, 0),
        new Data(2000, 1, 0),
        new Data(2200, 2, 0),
        new Data(2400, 4, 0),

        new Data(2600, 3, 0),
        new Data(2800, 1, 0),
        new Data(3000, 4, 0),
        new Data(3200, 2, 0),

        new Data(3500, 1, 0),
        new Data(3600, 4, 0),
        new Data(3900, 4, 0),
        new Data(4000, 1, 0),
    };
    /**
     * Twenty rows from 10 to 2500 with several first arguments only 10 apart (400/410, 700/710,
     * 1100/1110, 1800/1810). TABLE_MON_313 has exactly the same twenty first arguments, and both
     * it and TABLE_MON_215 share its first thirteen rows outright. GROUP_013 wraps it with 12.
     */
    public static final Data[] TABLE_MON_013 = {
        new Data(10, 3, 0),
        new Data(90, 2, 0),

        new Data(310, 3, 0),
        new Data(390, 2, 0),
        new Data(400, 1, 0),
        new Data(410, 4, 0),

        new Data(700, 1, 0),
        new Data(710, 4, 0),

        new Data(800, 3, 0),
        new Data(1100, 3, 0),

        new Data(1110, 2, 0),
        new Data(1400, 2, 0),

        new Data(1500, 1, 0),

        new Data(1800, 1, 0),
        new Data(1810, 4, 0),

        new Data(2100, 4, 0),

        new Data(2400, 2, 0),
        new Data(2430, 3, 0),
        new Data(2460, 4, 0),

        new Data(2500, 1, 0),
    };
    /**
     * Twenty rows from 10 to 3000; the pairs 590/600 and 890/900 use 1 and 4 in opposite orders.
     * TABLE_MON_114 follows it row for row through 1200 and then runs earlier. GROUP_014 wraps it
     * with 13.
     */
    public static final Data[] TABLE_MON_014 = {
        new Data(10, 1, 0),
        new Data(100, 3, 0),
        new Data(200, 2, 0),
        new Data(300, 4, 0),
        new Data(590, 1, 0),
        new Data(600, 4, 0),
        new Data(890, 4, 0),
        new Data(900, 1, 0),
        new Data(1200, 4, 0),
        new Data(1400, 1, 0),
        new Data(1600, 2, 0),
        new Data(1800, 3, 0),
        new Data(2100, 4, 0),
        new Data(2200, 1, 0),
        new Data(2500, 1, 0),
        new Data(2600, 4, 0),
        new Data(2900, 2, 0),
        new Data(2930, 3, 0),
        new Data(2960, 3, 0),
        new Data(3000, 2, 0),
    };
    /**
     * Twenty rows from 10 to 4000 whose gaps shrink from about 250 to 370 at the start to pairs 50
     * apart between 2300 and 3450 (2300/2350, 2600/2650, 2900/2950, 3100/3150, 3400/3450), then
     * single rows at 3700 and 4000. GROUP_015 wraps it with 14.
     */
    public static final Data[] TABLE_MON_015 = {
        new Data(10, 1, 0),

        new Data(240, 4, 0),

        new Data(580, 2, 0),
        new Data(840, 3, 0),

        new Data(1120, 2, 0),
        new Data(1490, 3, 0),

        new Data(1770, 3, 0),
        new Data(2030, 2, 0),

        new Data(2300, 1, 0),
        new Data(2350, 4, 0),

        new Data(2600, 3, 0),
        new Data(2650, 2, 0),

        new Data(2900, 2, 0),
        new Data(2950, 3, 0),

        new Data(3100, 4, 0),
        new Data(3150, 1, 0),

        new Data(3400, 3, 0),
        new Data(3450, 2, 0),

        new Data(3700, 2, 0),

        new Data(4000, 3, 0)
    };
    /**
     * Twenty rows from 10 to 3000 at irregular gaps, from 70 (2050 to 2120 and 2440 to 2510) up to
     * 420 (1630 to 2050). GROUP_016 wraps it with 15.
     */
    public static final Data[] TABLE_MON_016 = {
        new Data(10, 1, 0),

        new Data(200, 3, 0),
        new Data(320, 2, 0),
        new Data(400, 4, 0),
        new Data(720, 4, 0),
        new Data(880, 3, 0),
        new Data(960, 1, 0),
        new Data(1040, 2, 0),
        new Data(1210, 3, 0),
        new Data(1470, 1, 0),
        new Data(1630, 2, 0),
        new Data(2050, 4, 0),
        new Data(2120, 1, 0),
        new Data(2280, 2, 0),
        new Data(2360, 4, 0),
        new Data(2440, 3, 0),
        new Data(2510, 4, 0),
        new Data(2660, 2, 0),
        new Data(2800, 3, 0),
        new Data(3000, 1, 0),
    };
    /**
     * Twenty rows from 10 to 2700 whose second arguments are only 2 or 3; after 300 they come as
     * pairs ten apart (590/600, 890/900, ...) in which the two values trade places. TABLE_MON_228,
     * TABLE_MON_324 and TABLE_MON_421 all open with its first sixteen rows, and all four groups
     * use 16.
     */
    public static final Data[] TABLE_MON_017 = {
        new Data(10, 2, 0),

        new Data(100, 3, 0),
        new Data(200, 3, 0),
        new Data(300, 2, 0),

        new Data(590, 3, 0),
        new Data(600, 2, 0),

        new Data(890, 2, 0),
        new Data(900, 3, 0),
        new Data(1190, 2, 0),
        new Data(1200, 3, 0),

        new Data(1490, 3, 0),
        new Data(1500, 2, 0),

        new Data(1790, 3, 0),
        new Data(1800, 2, 0),

        new Data(2090, 2, 0),
        new Data(2100, 3, 0),
        new Data(2390, 2, 0),
        new Data(2400, 3, 0),
        new Data(2690, 3, 0),
        new Data(2700, 2, 0),
    };
    /**
     * Twenty rows from 10 to 5000 at gaps of 90 to 500. TABLE_MON_118, TABLE_MON_229,
     * TABLE_MON_317 and TABLE_MON_426 repeat these twenty second arguments (4, 2, 1, 3, 2, 3, 3,
     * 2, ...) in the same order, and all five groups use 17.
     */
    public static final Data[] TABLE_MON_018 = {
        new Data(10, 4, 0),
        new Data(100, 2, 0),
        new Data(300, 1, 0),
        new Data(600, 3, 0),
        new Data(1000, 2, 0),
        new Data(1500, 3, 0),
        new Data(1800, 3, 0),
        new Data(2100, 2, 0),
        new Data(2400, 1, 0),
        new Data(2700, 4, 0),
        new Data(3000, 2, 0),
        new Data(3200, 3, 0),
        new Data(3400, 4, 0),
        new Data(3600, 1, 0),
        new Data(3800, 3, 0),
        new Data(4100, 2, 0),
        new Data(4300, 1, 0),
        new Data(4500, 3, 0),
        new Data(4700, 4, 0),
        new Data(5000, 2, 0),
    };
    /**
     * Twenty rows: 10, then nineteen exactly 300 apart from 300 to 5700. TABLE_MON_119,
     * TABLE_MON_222, TABLE_MON_321 and TABLE_MON_430 start with these twenty second arguments in
     * the same order, each at its own positions, and all five groups use 18.
     */
    public static final Data[] TABLE_MON_019 = {
        new Data(10, 4, 0),
        new Data(300, 2, 0),
        new Data(600, 1, 0),
        new Data(900, 3, 0),
        new Data(1200, 2, 0),

        new Data(1500, 3, 0),
        new Data(1800, 4, 0),
        new Data(2100, 2, 0),
        new Data(2400, 1, 0),

        new Data(2700, 3, 0),
        new Data(3000, 2, 0),
        new Data(3300, 3, 0),
        new Data(3600, 3, 0),

        new Data(3900, 2, 0),
        new Data(4200, 1, 0),
        new Data(4500, 4, 0),
        new Data(4800, 4, 0),

        new Data(5100, 1, 0),
        new Data(5400, 2, 0),
        new Data(5700, 3, 0),
    };

    /**
     * A single row (10, 2, 0). GROUP_020 wraps it with 19, the last slot of WAVE_PATTERN_FREE, and
     * TABLE_MON_120 is a separate array with the same row and the same group integer.
     */
    public static final Data[] TABLE_MON_020 = {
        new Data(10, 2, 0),
    };

    /**
     * Twenty rows from 10 to 2000; the first twelve form pairs ten apart whose second arguments
     * trade places (3/2, 2/3, 1/4, 4/1, ...), followed by four rows 30 apart from 1400, three from
     * 1900 and a last row at 2000. TABLE_MON_121 holds the same twenty rows, and TABLE_MON_206
     * reuses the first twelve first arguments. GROUP_021 wraps it with 20.
     */
    public static final Data[] TABLE_MON_021 = {
        new Data(10, 3, 0),
        new Data(20, 2, 0),

        new Data(290, 2, 0),
        new Data(300, 3, 0),

        new Data(390, 1, 0),
        new Data(400, 4, 0),

        new Data(690, 4, 0),
        new Data(700, 1, 0),

        new Data(790, 2, 0),
        new Data(800, 3, 0),

        new Data(1090, 3, 0),
        new Data(1100, 2, 0),

        new Data(1400, 3, 0),
        new Data(1430, 1, 0),
        new Data(1460, 2, 0),
        new Data(1490, 4, 0),

        new Data(1900, 4, 0),
        new Data(1930, 2, 0),
        new Data(1960, 3, 0),

        new Data(2000, 1, 0),
    };

    /**
     * Twenty rows: 10, then every 300 from 300 to 4800, then 5200, 5600 and 6000 at gaps of 400.
     * TABLE_MON_122 matches it through 3600. GROUP_022 wraps it with 21.
     */
    public static final Data[] TABLE_MON_022 = {
        new Data(10, 1, 0),
        new Data(300, 2, 0),
        new Data(600, 4, 0),
        new Data(900, 3, 0),
        new Data(1200, 2, 0),
        new Data(1500, 3, 0),
        new Data(1800, 1, 0),
        new Data(2100, 2, 0),
        new Data(2400, 3, 0),
        new Data(2700, 4, 0),
        new Data(3000, 2, 0),
        new Data(3300, 3, 0),
        new Data(3600, 4, 0),
        new Data(3900, 1, 0),
        new Data(4200, 1, 0),
        new Data(4500, 4, 0),
        new Data(4800, 2, 0),
        new Data(5200, 3, 0),
        new Data(5600, 1, 0),
        new Data(6000, 4, 0)
    };
    /**
     * Twenty rows from 10 to 5600: every 300 up to 2100, one 500 step to 2600, then gaps of 200 to
     * 320. TABLE_MON_123 shares its first thirteen rows; TABLE_MON_211 and TABLE_MON_311 share its
     * first eight. All four groups use 22.
     */
    public static final Data[] TABLE_MON_023 = {
        new Data(10, 3, 0),
        new Data(300, 2, 0),
        new Data(600, 3, 0),
        new Data(900, 2, 0),
        new Data(1200, 1, 0),
        new Data(1500, 4, 0),
        new Data(1800, 4, 0),
        new Data(2100, 1, 0),
        new Data(2600, 2, 0),
        new Data(2900, 3, 0),
        new Data(3200, 2, 0),
        new Data(3500, 3, 0),
        new Data(3800, 2, 0),
        new Data(4100, 3, 0),
        new Data(4420, 1, 0),
        new Data(4700, 4, 0),
        new Data(5000, 4, 0),
        new Data(5200, 1, 0),
        new Data(5400, 2, 0),
        new Data(5600, 3, 0)
    };
    /**
     * Thirty rows from 10 to 5000, declared ahead of TABLE_MON_024. Up to 3300 the rows mostly
     * pair up ten apart just below a multiple of 300 (590/600, 1190/1200, ...); from 3600 single
     * rows follow every 200. TABLE_MON_125 keeps its first twenty-three rows and TABLE_MON_219 its
     * first eighteen, and all three groups use 23.
     */
    public static final Data[] TABLE_MON_025 = {
        new Data(10, 3, 0),
        new Data(20, 2, 0),

        new Data(300, 3, 0),

        new Data(590, 1, 0),
        new Data(600, 4, 0),

        new Data(900, 2, 0),

        new Data(1190, 3, 0),
        new Data(1200, 2, 0),

        new Data(1490, 3, 0),
        new Data(1500, 4, 0),

        new Data(1790, 2, 0),
        new Data(1800, 1, 0),

        new Data(2090, 3, 0),
        new Data(2100, 1, 0),

        new Data(2390, 4, 0),
        new Data(2400, 2, 0),

        new Data(2690, 1, 0),
        new Data(2700, 2, 0),

        new Data(2990, 3, 0),
        new Data(3000, 4, 0),

        new Data(3290, 1, 0),
        new Data(3300, 4, 0),

        new Data(3600, 3, 0),
        new Data(3800, 1, 0),
        new Data(4000, 4, 0),
        new Data(4200, 2, 0),
        new Data(4400, 1, 0),
        new Data(4600, 3, 0),
        new Data(4800, 2, 0),
        new Data(5000, 4, 0)
    };
    /**
     * A single row (10, 2, 0), the same content as the one-row tables TABLE_MON_020, TABLE_MON_030
     * and TABLE_MON_032; GROUP_024 wraps it with 29.
     */
    public static final Data[] TABLE_MON_024 = {
        new Data(10, 2, 0)
    };
    /**
     * Thirty rows from 10 to 3200, built from four-row bursts 30 apart (300 to 390, 700 to 790,
     * 2000 to 2090, 2400 to 2490), each using 1, 2, 3 and 4 once, linked by pairs ten apart.
     * TABLE_MON_126 differs only in its last pair, at 3090/3100 instead of 3190/3200, and
     * TABLE_MON_226 shares its first ten rows.
     */
    public static final Data[] TABLE_MON_026 = {
        new Data(10, 2, 0),
        new Data(20, 3, 0),

        new Data(300, 1, 0),
        new Data(330, 3, 0),
        new Data(360, 2, 0),
        new Data(390, 4, 0),

        new Data(700, 1, 0),
        new Data(730, 2, 0),
        new Data(760, 4, 0),
        new Data(790, 3, 0),

        new Data(990, 1, 0),
        new Data(1000, 4, 0),

        new Data(1290, 1, 0),
        new Data(1300, 4, 0),

        new Data(1390, 2, 0),
        new Data(1400, 3, 0),

        new Data(1690, 2, 0),
        new Data(1700, 3, 0),

        new Data(2000, 4, 0),
        new Data(2030, 1, 0),
        new Data(2060, 3, 0),
        new Data(2090, 2, 0),

        new Data(2400, 3, 0),
        new Data(2430, 1, 0),
        new Data(2460, 4, 0),
        new Data(2490, 2, 0),

        new Data(2790, 1, 0),
        new Data(2800, 4, 0),
        new Data(3190, 1, 0),
        new Data(3200, 4, 0),
    };

    /**
     * Thirty rows from 10 to 5200 mixing close pairs with steps of 100 to 300. The second
     * arguments 1 and 4 appear only at 1690, 1700, 1990, 2000, 3300, 3400, 3600 and 3700; every
     * other row uses 2 or 3. TABLE_MON_127 and TABLE_MON_331 share its first eighteen rows,
     * TABLE_MON_431 its first fourteen.
     */
    public static final Data[] TABLE_MON_027 = {
        new Data(10, 3, 0),
        new Data(20, 2, 0),

        new Data(300, 3, 0),
        new Data(400, 2, 0),

        new Data(600, 3, 0),
        new Data(700, 2, 0),

        new Data(1000, 3, 0),

        new Data(1290, 3, 0),
        new Data(1310, 2, 0),
        new Data(1600, 2, 0),

        new Data(1690, 1, 0),
        new Data(1700, 4, 0),
        new Data(1990, 1, 0),
        new Data(2000, 4, 0),

        new Data(2300, 2, 0),

        new Data(2600, 2, 0),
        new Data(2700, 3, 0),

        new Data(3000, 3, 0),

        new Data(3300, 1, 0),
        new Data(3400, 4, 0),
        new Data(3600, 1, 0),
        new Data(3700, 4, 0),

        new Data(4000, 3, 0),
        new Data(4100, 2, 0),

        new Data(4400, 2, 0),
        new Data(4500, 3, 0),

        new Data(4700, 2, 0),
        new Data(4800, 3, 0),

        new Data(5100, 3, 0),
        new Data(5200, 2, 0),
    };

    /**
     * Thirty rows from 10 to 5000, mostly 100 apart inside blocks that are separated by 200 to
     * 600, the largest step being 4200 to 4800. TABLE_MON_128 shares its first twenty-three rows
     * and TABLE_MON_225 its first fifteen. GROUP_028 wraps it with 26.
     */
    public static final Data[] TABLE_MON_028 = {
        new Data(10, 2, 0),
        new Data(20, 3, 0),

        new Data(300, 1, 0),
        new Data(400, 2, 0),
        new Data(500, 3, 0),
        new Data(600, 4, 0),

        new Data(900, 4, 0),
        new Data(1000, 3, 0),

        new Data(1200, 2, 0),
        new Data(1300, 1, 0),

        new Data(1600, 2, 0),
        new Data(1700, 3, 0),

        new Data(2000, 3, 0),
        new Data(2100, 2, 0),

        new Data(2400, 1, 0),
        new Data(2500, 4, 0),

        new Data(2800, 4, 0),
        new Data(2900, 1, 0),

        new Data(3000, 3, 0),

        new Data(3100, 1, 0),
        new Data(3200, 2, 0),
        new Data(3300, 4, 0),

        new Data(3600, 3, 0),
        new Data(3700, 1, 0),
        new Data(3800, 4, 0),
        new Data(3900, 2, 0),

        new Data(4000, 2, 0),
        new Data(4200, 3, 0),

        new Data(4800, 3, 0),
        new Data(5000, 2, 0)
    };

    /**
     * Thirty rows from 10 to 3600: pairs at 10/20, 100/200, 400/500, 800/900 and 1100/1200, then
     * four bursts 30 apart from 1500, 1900, 2300 and 2700, each using 1 to 4 once, and two closing
     * pairs. TABLE_MON_129 is a separate array holding the same thirty rows. GROUP_029 wraps it
     * with 27.
     */
    public static final Data[] TABLE_MON_029 = {
        new Data(10, 2, 0),
        new Data(20, 3, 0),

        new Data(100, 1, 0),
        new Data(200, 4, 0),

        new Data(400, 1, 0),
        new Data(500, 4, 0),

        new Data(800, 2, 0),
        new Data(900, 3, 0),

        new Data(1100, 2, 0),
        new Data(1200, 3, 0),

        new Data(1500, 4, 0),
        new Data(1530, 1, 0),
        new Data(1560, 3, 0),
        new Data(1590, 2, 0),

        new Data(1900, 2, 0),
        new Data(1930, 4, 0),
        new Data(1960, 1, 0),
        new Data(1990, 3, 0),

        new Data(2300, 3, 0),
        new Data(2330, 1, 0),
        new Data(2360, 2, 0),
        new Data(2390, 4, 0),

        new Data(2700, 2, 0),
        new Data(2730, 1, 0),
        new Data(2760, 4, 0),
        new Data(2790, 3, 0),

        new Data(3100, 2, 0),
        new Data(3200, 3, 0),
        new Data(3500, 3, 0),
        new Data(3600, 2, 0),
    };
    /**
     * A single row (10, 2, 0); GROUP_030 wraps it with 30.
     */
    public static final Data[] TABLE_MON_030 = {
        new Data(10, 2, 0)
    };

    /**
     * Thirty rows from 10 to 4000, opening with four rows at 10, 30, 60 and 90 and later holding
     * four-row bursts from 2000, 2400 and 2800. TABLE_MON_326 holds the identical thirty rows;
     * TABLE_MON_131 keeps the first twenty-four and the same later second arguments, each placed
     * earlier.
     */
    public static final Data[] TABLE_MON_031 = {
        new Data(10, 1, 0),
        new Data(30, 4, 0),

        new Data(60, 2, 0),
        new Data(90, 3, 0),

        new Data(400, 1, 0),
        new Data(500, 4, 0),

        new Data(800, 4, 0),
        new Data(900, 1, 0),

        new Data(1200, 2, 0),
        new Data(1300, 3, 0),

        new Data(1600, 3, 0),
        new Data(1700, 2, 0),

        new Data(2000, 2, 0),
        new Data(2030, 3, 0),
        new Data(2060, 1, 0),
        new Data(2090, 4, 0),

        new Data(2400, 2, 0),
        new Data(2430, 1, 0),
        new Data(2460, 4, 0),
        new Data(2490, 3, 0),

        new Data(2800, 1, 0),
        new Data(2830, 2, 0),
        new Data(2860, 4, 0),
        new Data(2890, 3, 0),

        new Data(3200, 1, 0),
        new Data(3300, 4, 0),
        new Data(3600, 4, 0),
        new Data(3700, 1, 0),

        new Data(3800, 2, 0),
        new Data(4000, 3, 0)
    };

    /**
     * A single row (10, 2, 0); GROUP_032 wraps it with 31, the same treatment as the last group of
     * every stage array.
     */
    public static final Data[] TABLE_MON_032 = {
        new Data(10, 2, 0)
    };

    /**
     * Twenty rows from 10 to 5000: every 300 up to 2400, then steps of 100 to 300. Its second
     * arguments match TABLE_MON_001 row for row, and its last four rows (4500, 4600, 4900, 5000)
     * equal TABLE_MON_105's. GROUP_101 sits at index 0 of WAVE_PATTERN_STAGE_1.
     */
    public static final Data[] TABLE_MON_101 = {
        new Data(10, 2, 0),
        new Data(300, 3, 0),
        new Data(600, 3, 0),
        new Data(900, 2, 0),
        new Data(1200, 4, 0),
        new Data(1500, 4, 0),
        new Data(1800, 1, 0),
        new Data(2100, 1, 0),
        new Data(2400, 3, 0),
        new Data(2600, 1, 0),
        new Data(2800, 2, 0),
        new Data(3000, 4, 0),
        new Data(3300, 1, 0),
        new Data(3600, 1, 0),
        new Data(3900, 4, 0),
        new Data(4200, 4, 0),
        new Data(4500, 4, 0),
        new Data(4600, 2, 0),
        new Data(4900, 3, 0),
        new Data(5000, 1, 0),
    };
    /**
     * The same twenty rows as TABLE_MON_002, held in a separate array; GROUP_102 wraps it with 1,
     * as GROUP_002 does.
     */
    public static final Data[] TABLE_MON_102 = {
        new Data(10, 1, 0),
        new Data(120, 2, 0),
        new Data(310, 4, 0),
        new Data(320, 3, 0),
        new Data(600, 2, 0),
        new Data(610, 3, 0),
        new Data(1200, 1, 0),
        new Data(1210, 4, 0),
        new Data(1290, 3, 0),
        new Data(1300, 2, 0),
        new Data(1590, 2, 0),
        new Data(1600, 3, 0),
        new Data(1800, 4, 0),
        new Data(1810, 1, 0),
        new Data(2100, 1, 0),
        new Data(2110, 4, 0),
        new Data(2400, 2, 0),
        new Data(2410, 3, 0),
        new Data(2490, 1, 0),
        new Data(2500, 4, 0),
    };

    /**
     * Twenty rows from 10 to 3200 carrying TABLE_MON_003's second arguments in the same order; up
     * to the seventh row the rows are identical, and from the eighth on each first argument is
     * equal to or 100 below the row there.
     */
    public static final Data[] TABLE_MON_103 = {
        new Data(10, 4, 0),
        new Data(100, 2, 0),
        new Data(200, 1, 0),
        new Data(300, 3, 0),
        new Data(500, 1, 0),
        new Data(600, 3, 0),
        new Data(800, 1, 0),
        new Data(1100, 1, 0),
        new Data(1200, 2, 0),
        new Data(1500, 2, 0),
        new Data(1700, 4, 0),
        new Data(1800, 2, 0),
        new Data(1900, 3, 0),
        new Data(2100, 1, 0),
        new Data(2200, 3, 0),
        new Data(2500, 3, 0),
        new Data(2600, 4, 0),
        new Data(2900, 4, 0),
        new Data(3100, 2, 0),
        new Data(3200, 4, 0),
    };

    /**
     * Twenty rows from 10 to 2400: three four-row bursts 30 apart from 10, 400 and 800, each using
     * 1 to 4 once, then pairs 100 apart (1200/1300, 1600/1700, 2000/2100, 2300/2400).
     * TABLE_MON_310 and TABLE_MON_409 start with the same twelve rows, and all three groups use 3.
     */
    public static final Data[] TABLE_MON_104 = {
        new Data(10, 1, 0),
        new Data(30, 2, 0),
        new Data(60, 4, 0),
        new Data(90, 3, 0),
        new Data(400, 2, 0),
        new Data(430, 3, 0),
        new Data(460, 1, 0),
        new Data(490, 4, 0),
        new Data(800, 1, 0),
        new Data(830, 4, 0),
        new Data(860, 2, 0),
        new Data(890, 3, 0),
        new Data(1200, 4, 0),
        new Data(1300, 1, 0),
        new Data(1600, 1, 0),
        new Data(1700, 4, 0),
        new Data(2000, 2, 0),
        new Data(2100, 3, 0),
        new Data(2300, 2, 0),
        new Data(2400, 3, 0),
    };

    /**
     * Twenty rows from 10 to 5000 at steps of 100 to 300, carrying TABLE_MON_005's twenty second
     * arguments in the same order; GROUP_105 also uses 4 as GROUP_005 does.
     */
    public static final Data[] TABLE_MON_105 = {
        new Data(10, 4, 0),
        new Data(300, 2, 0),
        new Data(600, 3, 0),
        new Data(900, 1, 0),
        new Data(1200, 4, 0),
        new Data(1400, 3, 0),
        new Data(1600, 1, 0),
        new Data(1800, 2, 0),
        new Data(2100, 3, 0),
        new Data(2400, 2, 0),
        new Data(2700, 3, 0),
        new Data(3000, 2, 0),
        new Data(3300, 4, 0),
        new Data(3600, 1, 0),
        new Data(3900, 1, 0),
        new Data(4200, 4, 0),
        new Data(4500, 4, 0),
        new Data(4600, 2, 0),
        new Data(4900, 3, 0),
        new Data(5000, 1, 0),
    };

    /**
     * Twenty rows from 10 to 4500 whose first arguments after the first are all multiples of 100;
     * the closing four rows stand 100 apart at 4200 to 4500 and use 2, 3, 1 and 4.
     */
    public static final Data[] TABLE_MON_106 = {
        new Data(10, 1, 0),
        new Data(100, 2, 0),
        new Data(300, 4, 0),
        new Data(600, 3, 0),
        new Data(900, 2, 0),
        new Data(1100, 3, 0),
        new Data(1300, 1, 0),
        new Data(1500, 4, 0),
        new Data(1800, 3, 0),
        new Data(2100, 4, 0),
        new Data(2400, 3, 0),
        new Data(2700, 2, 0),
        new Data(3000, 4, 0),
        new Data(3300, 1, 0),
        new Data(3600, 1, 0),
        new Data(3900, 4, 0),
        new Data(4200, 2, 0),
        new Data(4300, 3, 0),
        new Data(4400, 1, 0),
        new Data(4500, 4, 0),
    };

    /**
     * Twenty rows from 10 to 3500 carrying TABLE_MON_007's second arguments in the same order,
     * with gaps of 90 to 300 in place of that table's fixed 200.
     */
    public static final Data[] TABLE_MON_107 = {
        new Data(10, 2, 0),
        new Data(100, 2, 0),
        new Data(300, 3, 0),
        new Data(500, 3, 0),
        new Data(800, 4, 0),
        new Data(900, 1, 0),
        new Data(1200, 1, 0),
        new Data(1300, 4, 0),
        new Data(1600, 3, 0),
        new Data(1900, 3, 0),
        new Data(2000, 2, 0),
        new Data(2300, 2, 0),
        new Data(2400, 1, 0),
        new Data(2700, 1, 0),
        new Data(2800, 4, 0),
        new Data(3100, 4, 0),
        new Data(3200, 1, 0),
        new Data(3300, 3, 0),
        new Data(3400, 4, 0),
        new Data(3500, 2, 0),
    };

    /**
     * Twenty rows from 10 to 3200 where consecutive rows are mostly 100 apart, broken by 300
     * steps; each of the four-row runs starting at 10, 600, 1200 and 1800 uses 1 to 4 once.
     * TABLE_MON_404 shares its first four rows, and both groups use 7.
     */
    public static final Data[] TABLE_MON_108 = {
        new Data(10, 1, 0),
        new Data(100, 2, 0),
        new Data(200, 4, 0),
        new Data(300, 3, 0),
        new Data(600, 4, 0),
        new Data(700, 3, 0),
        new Data(800, 1, 0),
        new Data(900, 2, 0),
        new Data(1200, 3, 0),
        new Data(1300, 4, 0),
        new Data(1400, 2, 0),
        new Data(1500, 1, 0),
        new Data(1800, 2, 0),
        new Data(1900, 1, 0),
        new Data(2000, 3, 0),
        new Data(2100, 4, 0),
        new Data(2400, 2, 0),
        new Data(2700, 3, 0),
        new Data(2900, 1, 0),
        new Data(3200, 4, 0),
    };

    /**
     * Twenty rows from 10 to 4800 with TABLE_MON_009's second arguments in the same order; it
     * follows that table's first arguments up to 3600 and then tightens, ending at 4700, 4730,
     * 4760 and 4800.
     */
    public static final Data[] TABLE_MON_109 = {
        new Data(10, 2, 0),
        new Data(300, 2, 0),
        new Data(600, 3, 0),
        new Data(900, 1, 0),
        new Data(1200, 4, 0),
        new Data(1500, 4, 0),
        new Data(1800, 1, 0),
        new Data(2100, 3, 0),
        new Data(2400, 3, 0),
        new Data(2700, 1, 0),
        new Data(3000, 2, 0),
        new Data(3300, 2, 0),
        new Data(3600, 1, 0),
        new Data(3700, 4, 0),
        new Data(4000, 1, 0),
        new Data(4300, 4, 0),
        new Data(4700, 4, 0),
        new Data(4730, 2, 0),
        new Data(4760, 3, 0),
        new Data(4800, 1, 0),
    };

    /**
     * The same two rows as TABLE_MON_010, both at 10 with second arguments 1 and 3; GROUP_110
     * wraps it with 9 as GROUP_010 does.
     */
    public static final Data[] TABLE_MON_110 = {
        new Data(10, 1, 0),
        new Data(10, 3, 0),
    };

    /**
     * Twenty rows from 10 to 2100, with pairs ten apart at 190/200, 490/500, 1290/1300, 1590/1600
     * and 1890/1900, a four-row burst from 900 to 990 using 1, 2, 3, 4, and four closing rows from
     * 2000 to 2100.
     */
    public static final Data[] TABLE_MON_111 = {
        new Data(10, 1, 0),
        new Data(100, 2, 0),
        new Data(190, 4, 0),
        new Data(200, 3, 0),
        new Data(490, 2, 0),
        new Data(500, 3, 0),
        new Data(900, 1, 0),
        new Data(930, 2, 0),
        new Data(960, 3, 0),
        new Data(990, 4, 0),
        new Data(1290, 1, 0),
        new Data(1300, 4, 0),
        new Data(1590, 4, 0),
        new Data(1600, 1, 0),
        new Data(1890, 1, 0),
        new Data(1900, 4, 0),
        new Data(2000, 2, 0),
        new Data(2030, 3, 0),
        new Data(2060, 1, 0),
        new Data(2100, 4, 0),
    };

    /**
     * Twenty rows from 10 to 3500 sharing TABLE_MON_012's first nine rows, then stepping 100 or
     * 300 apart after 1800.
     */
    public static final Data[] TABLE_MON_112 = {
        new Data(10, 2, 0),
        new Data(300, 2, 0),
        new Data(600, 3, 0),
        new Data(900, 3, 0),

        new Data(1200, 1, 0),
        new Data(1210, 4, 0),

        new Data(1500, 4, 0),
        new Data(1510, 1, 0),

        new Data(1800, 3, 0),
        new Data(1900, 1, 0),
        new Data(2000, 2, 0),
        new Data(2100, 4, 0),
        new Data(2400, 3, 0),
        new Data(2500, 1, 0),
        new Data(2600, 4, 0),
        new Data(2700, 2, 0),
        new Data(3000, 1, 0),
        new Data(3100, 4, 0),
        new Data(3400, 4, 0),
        new Data(3500, 1, 0),
    };

    /**
     * Twenty rows from 10 to 2300 at steps of 30 to 300, closing with rows at 2200, 2230, 2260 and
     * 2300 that use 2, 3, 4 and 1.
     */
    public static final Data[] TABLE_MON_113 = {
        new Data(10, 3, 0),
        new Data(100, 2, 0),
        new Data(300, 3, 0),
        new Data(400, 2, 0),
        new Data(500, 1, 0),
        new Data(600, 4, 0),
        new Data(800, 1, 0),
        new Data(900, 4, 0),
        new Data(1000, 3, 0),
        new Data(1100, 2, 0),
        new Data(1300, 3, 0),
        new Data(1400, 2, 0),
        new Data(1500, 1, 0),
        new Data(1600, 4, 0),
        new Data(1800, 1, 0),
        new Data(1900, 4, 0),
        new Data(2200, 2, 0),
        new Data(2230, 3, 0),
        new Data(2260, 4, 0),
        new Data(2300, 1, 0),
    };

    /**
     * Twenty rows from 10 to 2800 whose first nine rows equal TABLE_MON_014's; later rows are 100
     * to 400 apart, ending with a burst at 2700, 2730, 2760 and 2800.
     */
    public static final Data[] TABLE_MON_114 = {
        new Data(10, 1, 0),
        new Data(100, 3, 0),
        new Data(200, 2, 0),
        new Data(300, 4, 0),
        new Data(590, 1, 0),
        new Data(600, 4, 0),
        new Data(890, 4, 0),
        new Data(900, 1, 0),
        new Data(1200, 4, 0),
        new Data(1300, 1, 0),
        new Data(1400, 2, 0),
        new Data(1500, 3, 0),
        new Data(1800, 4, 0),
        new Data(1900, 1, 0),
        new Data(2200, 1, 0),
        new Data(2300, 4, 0),
        new Data(2700, 1, 0),
        new Data(2730, 3, 0),
        new Data(2760, 4, 0),
        new Data(2800, 2, 0),
    };

    /**
     * Twenty rows from 10 to 3900: exactly 300 apart from 200 to 2300, then mostly 100 apart, with
     * pairs ten apart at 3490/3500 and 3890/3900. TABLE_MON_213 shares its first eight rows, and
     * both groups use 14.
     */
    public static final Data[] TABLE_MON_115 = {
        new Data(10, 1, 0),
        new Data(200, 4, 0),
        new Data(500, 2, 0),
        new Data(800, 3, 0),
        new Data(1100, 2, 0),
        new Data(1400, 3, 0),
        new Data(1700, 3, 0),
        new Data(2000, 2, 0),
        new Data(2300, 1, 0),
        new Data(2400, 4, 0),
        new Data(2500, 3, 0),
        new Data(2600, 2, 0),
        new Data(2900, 2, 0),
        new Data(3000, 3, 0),
        new Data(3100, 4, 0),
        new Data(3200, 1, 0),
        new Data(3490, 3, 0),
        new Data(3500, 2, 0),
        new Data(3890, 2, 0),
        new Data(3900, 3, 0),
    };

    /**
     * Twenty rows from 10 to 2900 at steps of 30 to 300; the last four rows, at 2800, 2830, 2860
     * and 2900, use 4, 2, 3 and 1.
     */
    public static final Data[] TABLE_MON_116 = {
        new Data(10, 1, 0),
        new Data(200, 3, 0),
        new Data(300, 2, 0),
        new Data(400, 4, 0),
        new Data(700, 4, 0),
        new Data(800, 3, 0),
        new Data(900, 1, 0),
        new Data(1000, 2, 0),
        new Data(1300, 3, 0),
        new Data(1500, 1, 0),
        new Data(1700, 2, 0),
        new Data(1900, 4, 0),
        new Data(2200, 1, 0),
        new Data(2300, 2, 0),
        new Data(2400, 4, 0),
        new Data(2500, 3, 0),
        new Data(2800, 4, 0),
        new Data(2830, 2, 0),
        new Data(2860, 3, 0),
        new Data(2900, 1, 0),
    };

    /**
     * Twenty rows from 10 to 2500; after four opening rows, pairs ten apart that trade 2 and 3 run
     * from 590/600 to 2090/2100, and four rows from 2400 to 2500 close it.
     */
    public static final Data[] TABLE_MON_117 = {
        new Data(10, 2, 0),
        new Data(100, 1, 0),
        new Data(200, 3, 0),
        new Data(300, 4, 0),
        new Data(590, 3, 0),
        new Data(600, 2, 0),
        new Data(890, 2, 0),
        new Data(900, 3, 0),
        new Data(1190, 2, 0),
        new Data(1200, 3, 0),
        new Data(1490, 3, 0),
        new Data(1500, 2, 0),

        new Data(1790, 3, 0),
        new Data(1800, 2, 0),
        new Data(2090, 2, 0),
        new Data(2100, 3, 0),
        new Data(2400, 2, 0),
        new Data(2430, 1, 0),
        new Data(2460, 3, 0),
        new Data(2500, 4, 0),
    };

    /**
     * Twenty rows from 10 to 4600 equal to TABLE_MON_018 through 4300, after which the last three
     * rows move to 4400, 4500 and 4600 with the same second arguments.
     */
    public static final Data[] TABLE_MON_118 = {
        new Data(10, 4, 0),
        new Data(100, 2, 0),
        new Data(300, 1, 0),
        new Data(600, 3, 0),
        new Data(1000, 2, 0),
        new Data(1500, 3, 0),
        new Data(1800, 3, 0),
        new Data(2100, 2, 0),
        new Data(2400, 1, 0),
        new Data(2700, 4, 0),
        new Data(3000, 2, 0),
        new Data(3200, 3, 0),
        new Data(3400, 4, 0),
        new Data(3600, 1, 0),
        new Data(3800, 3, 0),
        new Data(4100, 2, 0),
        new Data(4300, 1, 0),
        new Data(4400, 3, 0),
        new Data(4500, 4, 0),
        new Data(4600, 2, 0),
    };

    /**
     * Twenty rows from 10 to 5000, exactly 300 apart except for a run of 100 steps from 1800 to
     * 2100 and a final step of 200 from 4800.
     */
    public static final Data[] TABLE_MON_119 = {
        new Data(10, 4, 0),
        new Data(300, 2, 0),
        new Data(600, 1, 0),
        new Data(900, 3, 0),
        new Data(1200, 2, 0),
        new Data(1500, 3, 0),
        new Data(1800, 4, 0),
        new Data(1900, 2, 0),
        new Data(2000, 1, 0),
        new Data(2100, 3, 0),
        new Data(2400, 2, 0),
        new Data(2700, 3, 0),
        new Data(3000, 3, 0),
        new Data(3300, 2, 0),
        new Data(3600, 1, 0),
        new Data(3900, 4, 0),
        new Data(4200, 4, 0),
        new Data(4500, 1, 0),
        new Data(4800, 2, 0),
        new Data(5000, 3, 0),
    };

    /**
     * A single row (10, 2, 0), a separate array equal to TABLE_MON_020 and wrapped with the same
     * 19.
     */
    public static final Data[] TABLE_MON_120 = {
        new Data(10, 2, 0),
    };

    /**
     * The same twenty rows as TABLE_MON_021, in a separate array.
     */
    public static final Data[] TABLE_MON_121 = {
        new Data(10, 3, 0),
        new Data(20, 2, 0),
        new Data(290, 2, 0),
        new Data(300, 3, 0),
        new Data(390, 1, 0),
        new Data(400, 4, 0),
        new Data(690, 4, 0),
        new Data(700, 1, 0),
        new Data(790, 2, 0),
        new Data(800, 3, 0),
        new Data(1090, 3, 0),
        new Data(1100, 2, 0),
        new Data(1400, 3, 0),
        new Data(1430, 1, 0),
        new Data(1460, 2, 0),
        new Data(1490, 4, 0),
        new Data(1900, 4, 0),
        new Data(1930, 2, 0),
        new Data(1960, 3, 0),
        new Data(2000, 1, 0),
    };

    /**
     * Twenty rows from 10 to 5000 that match TABLE_MON_022 through 3600 and then shorten the
     * remaining gaps to 100 to 300.
     */
    public static final Data[] TABLE_MON_122 = {
        new Data(10, 1, 0),
        new Data(300, 2, 0),
        new Data(600, 4, 0),
        new Data(900, 3, 0),
        new Data(1200, 2, 0),
        new Data(1500, 3, 0),
        new Data(1800, 1, 0),
        new Data(2100, 2, 0),
        new Data(2400, 3, 0),
        new Data(2700, 4, 0),
        new Data(3000, 2, 0),
        new Data(3300, 3, 0),
        new Data(3600, 4, 0),
        new Data(3800, 1, 0),
        new Data(4100, 1, 0),
        new Data(4300, 4, 0),
        new Data(4600, 2, 0),
        new Data(4700, 3, 0),
        new Data(4900, 1, 0),
        new Data(5000, 4, 0),
    };

    /**
     * Twenty rows from 10 to 5200 sharing TABLE_MON_023's first thirteen rows, then narrowing to
     * steps of 100 to 300.
     */
    public static final Data[] TABLE_MON_123 = {
        new Data(10, 3, 0),
        new Data(300, 2, 0),
        new Data(600, 3, 0),
        new Data(900, 2, 0),
        new Data(1200, 1, 0),
        new Data(1500, 4, 0),
        new Data(1800, 4, 0),
        new Data(2100, 1, 0),
        new Data(2600, 2, 0),
        new Data(2900, 3, 0),
        new Data(3200, 2, 0),
        new Data(3500, 3, 0),
        new Data(3800, 2, 0),

        new Data(4000, 3, 0),

        new Data(4200, 1, 0),
        new Data(4400, 4, 0),
        new Data(4700, 4, 0),
        new Data(4800, 1, 0),

        new Data(5100, 2, 0),

        new Data(5200, 3, 0),
    };

    /**
     * A single row (10, 2, 0); GROUP_124 wraps it with 29.
     */
    public static final Data[] TABLE_MON_124 = {
        new Data(10, 2, 0),
    };

    /**
     * Thirty rows from 10 to 4500; its first twenty-three rows equal TABLE_MON_025's, and its last
     * seven keep that table's second arguments (1, 4, 2, 1, 3, 2, 4) at 3700 to 4500 instead of
     * 3800 to 5000.
     */
    public static final Data[] TABLE_MON_125 = {
        new Data(10, 3, 0),
        new Data(20, 2, 0),

        new Data(300, 3, 0),

        new Data(590, 1, 0),
        new Data(600, 4, 0),

        new Data(900, 2, 0),

        new Data(1190, 3, 0),
        new Data(1200, 2, 0),

        new Data(1490, 3, 0),
        new Data(1500, 4, 0),

        new Data(1790, 2, 0),
        new Data(1800, 1, 0),

        new Data(2090, 3, 0),
        new Data(2100, 1, 0),

        new Data(2390, 4, 0),
        new Data(2400, 2, 0),

        new Data(2690, 1, 0),
        new Data(2700, 2, 0),

        new Data(2990, 3, 0),
        new Data(3000, 4, 0),

        new Data(3290, 1, 0),
        new Data(3300, 4, 0),

        new Data(3600, 3, 0),

        new Data(3700, 1, 0),
        new Data(3800, 4, 0),

        new Data(3900, 2, 0),

        new Data(4200, 1, 0),

        new Data(4300, 3, 0),

        new Data(4400, 2, 0),
        new Data(4500, 4, 0),
    };

    /**
     * Thirty rows equal to TABLE_MON_026 except the last pair, which sits at 3090/3100 rather than
     * 3190/3200.
     */
    public static final Data[] TABLE_MON_126 = {
        new Data(10, 2, 0),
        new Data(20, 3, 0),

        new Data(300, 1, 0),
        new Data(330, 3, 0),
        new Data(360, 2, 0),
        new Data(390, 4, 0),

        new Data(700, 1, 0),
        new Data(730, 2, 0),
        new Data(760, 4, 0),
        new Data(790, 3, 0),

        new Data(990, 1, 0),
        new Data(1000, 4, 0),

        new Data(1290, 1, 0),
        new Data(1300, 4, 0),

        new Data(1390, 2, 0),
        new Data(1400, 3, 0),

        new Data(1690, 2, 0),
        new Data(1700, 3, 0),

        new Data(2000, 4, 0),
        new Data(2030, 1, 0),
        new Data(2060, 3, 0),
        new Data(2090, 2, 0),

        new Data(2400, 3, 0),
        new Data(2430, 1, 0),
        new Data(2460, 4, 0),
        new Data(2490, 2, 0),

        new Data(2790, 1, 0),
        new Data(2800, 4, 0),
        new Data(3090, 1, 0),
        new Data(3100, 4, 0),
    };

    /**
     * Thirty rows from 10 to 5000 sharing TABLE_MON_027's first eighteen rows; after them every
     * second argument is 2 or 3, so 1 and 4 occur only in the four rows from 1690 to 2000.
     */
    public static final Data[] TABLE_MON_127 = {
        new Data(10, 3, 0),
        new Data(20, 2, 0),

        new Data(300, 3, 0),
        new Data(400, 2, 0),

        new Data(600, 3, 0),
        new Data(700, 2, 0),

        new Data(1000, 3, 0),

        new Data(1290, 3, 0),
        new Data(1310, 2, 0),
        new Data(1600, 2, 0),

        new Data(1690, 1, 0),
        new Data(1700, 4, 0),
        new Data(1990, 1, 0),
        new Data(2000, 4, 0),

        new Data(2300, 2, 0),

        new Data(2600, 2, 0),
        new Data(2700, 3, 0),

        new Data(3000, 3, 0),
        new Data(3300, 3, 0),
        new Data(3400, 2, 0),
        new Data(3600, 3, 0),
        new Data(3700, 2, 0),
        new Data(3900, 3, 0),
        new Data(4000, 2, 0),
        new Data(4200, 3, 0),
        new Data(4300, 2, 0),

        new Data(4600, 2, 0),
        new Data(4700, 3, 0),

        new Data(4900, 2, 0),
        new Data(5000, 3, 0),
    };

    /**
     * Thirty rows from 10 to 4500; the first twenty-three equal TABLE_MON_028's, followed by a
     * burst from 3600 to 3690 using 3, 1, 4, 2 and two pairs at 4000/4100 and 4400/4500.
     */
    public static final Data[] TABLE_MON_128 = {
        new Data(10, 2, 0),
        new Data(20, 3, 0),
        new Data(300, 1, 0),
        new Data(400, 2, 0),
        new Data(500, 3, 0),
        new Data(600, 4, 0),
        new Data(900, 4, 0),
        new Data(1000, 3, 0),
        new Data(1200, 2, 0),
        new Data(1300, 1, 0),
        new Data(1600, 2, 0),
        new Data(1700, 3, 0),
        new Data(2000, 3, 0),
        new Data(2100, 2, 0),
        new Data(2400, 1, 0),
        new Data(2500, 4, 0),
        new Data(2800, 4, 0),
        new Data(2900, 1, 0),
        new Data(3000, 3, 0),
        new Data(3100, 1, 0),
        new Data(3200, 2, 0),
        new Data(3300, 4, 0),

        new Data(3600, 3, 0),
        new Data(3630, 1, 0),
        new Data(3660, 4, 0),
        new Data(3690, 2, 0),

        new Data(4000, 2, 0),
        new Data(4100, 3, 0),
        new Data(4400, 3, 0),
        new Data(4500, 2, 0),

    };

    /**
     * The same thirty rows as TABLE_MON_029, held in a separate array.
     */
    public static final Data[] TABLE_MON_129 = {
        new Data(10, 2, 0),
        new Data(20, 3, 0),

        new Data(100, 1, 0),
        new Data(200, 4, 0),

        new Data(400, 1, 0),
        new Data(500, 4, 0),

        new Data(800, 2, 0),
        new Data(900, 3, 0),

        new Data(1100, 2, 0),
        new Data(1200, 3, 0),

        new Data(1500, 4, 0),
        new Data(1530, 1, 0),
        new Data(1560, 3, 0),
        new Data(1590, 2, 0),

        new Data(1900, 2, 0),
        new Data(1930, 4, 0),
        new Data(1960, 1, 0),
        new Data(1990, 3, 0),

        new Data(2300, 3, 0),
        new Data(2330, 1, 0),
        new Data(2360, 2, 0),
        new Data(2390, 4, 0),

        new Data(2700, 2, 0),
        new Data(2730, 1, 0),
        new Data(2760, 4, 0),
        new Data(2790, 3, 0),

        new Data(3100, 2, 0),
        new Data(3200, 3, 0),
        new Data(3500, 3, 0),
        new Data(3600, 2, 0),
    };
    /**
     * A single row (10, 2, 0); GROUP_130 wraps it with 30.
     */
    public static final Data[] TABLE_MON_130 = {
        new Data(10, 2, 0),
    };

    /**
     * Thirty rows from 10 to 3800 whose first twenty-four rows equal TABLE_MON_031's; the last six
     * keep that table's second arguments (1, 4, 4, 1, 2, 3) as pairs ten apart at 3190/3200,
     * 3490/3500 and 3790/3800.
     */
    public static final Data[] TABLE_MON_131 = {
        new Data(10, 1, 0),
        new Data(30, 4, 0),

        new Data(60, 2, 0),
        new Data(90, 3, 0),

        new Data(400, 1, 0),
        new Data(500, 4, 0),

        new Data(800, 4, 0),
        new Data(900, 1, 0),

        new Data(1200, 2, 0),
        new Data(1300, 3, 0),

        new Data(1600, 3, 0),
        new Data(1700, 2, 0),

        new Data(2000, 2, 0),
        new Data(2030, 3, 0),
        new Data(2060, 1, 0),
        new Data(2090, 4, 0),

        new Data(2400, 2, 0),
        new Data(2430, 1, 0),
        new Data(2460, 4, 0),
        new Data(2490, 3, 0),

        new Data(2800, 1, 0),
        new Data(2830, 2, 0),
        new Data(2860, 4, 0),
        new Data(2890, 3, 0),

        new Data(3190, 1, 0),
        new Data(3200, 4, 0),
        new Data(3490, 4, 0),
        new Data(3500, 1, 0),

        new Data(3790, 2, 0),
        new Data(3800, 3, 0),
    };
    /**
     * A single row (10, 2, 0) wrapped with 31, like the last group of every stage.
     */
    public static final Data[] TABLE_MON_132 = {
        new Data(10, 2, 0),
    };

    /**
     * Twenty rows ending at 2300, opening with a run 100 apart from 10 to 300 and a burst from 600
     * to 690, each using 1 to 4 once. GROUP_201 is slot 0 of both WAVE_PATTERN_STAGE_2 and
     * WAVE_PATTERN_FREE_2, so both arrays hold this same group object.
     */
    public static final Data[] TABLE_MON_201 = {
        new Data(10, 1, 0),
        new Data(100, 2, 0),
        new Data(200, 4, 0),
        new Data(300, 3, 0),

        new Data(600, 2, 0),
        new Data(630, 3, 0),
        new Data(660, 1, 0),
        new Data(690, 4, 0),

        new Data(1090, 3, 0),
        new Data(1000, 2, 0),
        new Data(1290, 2, 0),
        new Data(1300, 3, 0),
        new Data(1590, 4, 0),
        new Data(1600, 1, 0),
        new Data(1890, 1, 0),
        new Data(1900, 4, 0),
        new Data(2200, 2, 0),
        new Data(2230, 3, 0),
        new Data(2260, 1, 0),
        new Data(2300, 4, 0),
    };
    /**
     * Twenty rows from 10 to 3000 in five blank-line blocks of four, with gaps from 50 (2190 to
     * 2240 and 2950 to 3000) up to 260 (1310 to 1570). GROUP_202 wraps it with 5.
     */
    public static final Data[] TABLE_MON_202 = {
        new Data(10, 1, 0),
        new Data(120, 2, 0),
        new Data(300, 4, 0),
        new Data(510, 3, 0),

        new Data(700, 2, 0),
        new Data(910, 3, 0),
        new Data(1100, 1, 0),
        new Data(1310, 2, 0),

        new Data(1570, 3, 0),
        new Data(1780, 4, 0),
        new Data(1980, 3, 0),
        new Data(2190, 2, 0),

        new Data(2240, 4, 0),
        new Data(2350, 1, 0),
        new Data(2440, 1, 0),
        new Data(2550, 4, 0),

        new Data(2640, 2, 0),
        new Data(2750, 3, 0),
        new Data(2950, 1, 0),
        new Data(3000, 4, 0),
    };
    /**
     * Twenty rows from 10 to 4500 sharing TABLE_MON_005's first eight rows except the fifth (1160
     * here, 1260 there); its third block is two pairs ten apart at 2280/2290 and 2530/2540 that
     * trade 2 and 3. Both groups use 4.
     */
    public static final Data[] TABLE_MON_203 = {
        new Data(10, 4, 0),

        new Data(200, 2, 0),
        new Data(500, 3, 0),
        new Data(800, 1, 0),

        new Data(1160, 4, 0),
        new Data(1420, 3, 0),
        new Data(1780, 1, 0),
        new Data(2000, 2, 0),

        new Data(2280, 3, 0),
        new Data(2290, 2, 0),
        new Data(2530, 2, 0),
        new Data(2540, 3, 0),

        new Data(2610, 4, 0),
        new Data(2940, 1, 0),
        new Data(3260, 1, 0),
        new Data(3580, 4, 0),

        new Data(3730, 4, 0),
        new Data(3900, 2, 0),
        new Data(4280, 3, 0),
        new Data(4500, 1, 0),
    };
    /**
     * Twenty rows from 10 to 3300 whose first arguments after the first are all multiples of 100;
     * the last four rows, 3000 to 3300, use 1, 3, 4 and 2.
     */
    public static final Data[] TABLE_MON_204 = {
        new Data(10, 2, 0),
        new Data(200, 2, 0),
        new Data(300, 3, 0),
        new Data(400, 3, 0),
        new Data(600, 4, 0),
        new Data(800, 1, 0),
        new Data(1000, 1, 0),
        new Data(1200, 4, 0),
        new Data(1400, 3, 0),
        new Data(1600, 3, 0),
        new Data(1800, 2, 0),
        new Data(2000, 2, 0),
        new Data(2400, 1, 0),
        new Data(2500, 4, 0),
        new Data(2600, 1, 0),
        new Data(2700, 4, 0),
        new Data(3000, 1, 0),
        new Data(3100, 3, 0),
        new Data(3200, 4, 0),
        new Data(3300, 2, 0),
    };
    /**
     * Twenty rows from 10 to 2500, opening with 4 and then 2, 3, 1 at 100, 200 and 300; later rows
     * include pairs ten apart at 1290/1300, 1590/1600, 2390/2400 and 2490/2500.
     */
    public static final Data[] TABLE_MON_205 = {
        new Data(10, 4, 0),

        new Data(100, 2, 0),
        new Data(200, 3, 0),
        new Data(300, 1, 0),

        new Data(500, 2, 0),

        new Data(700, 4, 0),
        new Data(900, 1, 0),

        new Data(1100, 3, 0),

        new Data(1290, 2, 0),
        new Data(1300, 3, 0),
        new Data(1590, 3, 0),
        new Data(1600, 2, 0),

        new Data(1800, 1, 0),
        new Data(1900, 2, 0),

        new Data(2000, 4, 0),
        new Data(2100, 3, 0),

        new Data(2390, 1, 0),
        new Data(2400, 4, 0),
        new Data(2490, 1, 0),
        new Data(2500, 4, 0),
    };
    /**
     * Twenty rows from 10 to 1900 whose first twelve first arguments equal TABLE_MON_021's while
     * each second argument v becomes 5 − v, so the row at 10 uses 2 where that table uses 3.
     * Bursts from 1300 and 1800 follow, and both groups use 20.
     */
    public static final Data[] TABLE_MON_206 = {
        new Data(10, 2, 0),
        new Data(20, 3, 0),

        new Data(290, 3, 0),
        new Data(300, 2, 0),

        new Data(390, 4, 0),
        new Data(400, 1, 0),

        new Data(690, 1, 0),
        new Data(700, 4, 0),

        new Data(790, 3, 0),
        new Data(800, 2, 0),

        new Data(1090, 2, 0),
        new Data(1100, 3, 0),

        new Data(1300, 1, 0),
        new Data(1330, 2, 0),
        new Data(1360, 4, 0),
        new Data(1390, 3, 0),

        new Data(1800, 3, 0),
        new Data(1830, 2, 0),
        new Data(1860, 1, 0),
        new Data(1900, 4, 0),
    };

    /**
     * Twenty rows from 10 to 4300 sharing TABLE_MON_009's first nine rows (10 to 2400) and closing
     * with pairs ten apart at 4200/4210 and 4290/4300; both groups use 8.
     */
    public static final Data[] TABLE_MON_207 = {
        new Data(10, 2, 0),
        new Data(300, 2, 0),
        new Data(600, 3, 0),
        new Data(900, 1, 0),
        new Data(1200, 4, 0),
        new Data(1500, 4, 0),
        new Data(1800, 1, 0),
        new Data(2100, 3, 0),
        new Data(2400, 3, 0),
        new Data(2500, 1, 0),
        new Data(2800, 2, 0),
        new Data(3100, 2, 0),
        new Data(3400, 1, 0),
        new Data(3600, 4, 0),
        new Data(3800, 1, 0),
        new Data(4000, 4, 0),

        new Data(4200, 2, 0),
        new Data(4210, 3, 0),

        new Data(4290, 1, 0),
        new Data(4300, 4, 0),
    };

    /**
     * Twenty rows from 10 to 2800 equal to TABLE_MON_008 for the first thirteen rows, through
     * 1640, then running on to 2800; both groups use 7.
     */
    public static final Data[] TABLE_MON_208 = {
        new Data(10, 1, 0),
        new Data(120, 2, 0),
        new Data(280, 4, 0),
        new Data(410, 3, 0),

        new Data(500, 4, 0),
        new Data(640, 3, 0),
        new Data(820, 1, 0),
        new Data(980, 2, 0),

        new Data(1120, 3, 0),
        new Data(1280, 4, 0),
        new Data(1480, 2, 0),
        new Data(1590, 1, 0),

        new Data(1640, 2, 0),
        new Data(1850, 1, 0),
        new Data(1940, 3, 0),
        new Data(2150, 4, 0),

        new Data(2340, 2, 0),
        new Data(2450, 3, 0),
        new Data(2620, 1, 0),
        new Data(2800, 4, 0),
    };
    /**
     * The same two rows as TABLE_MON_010, both at 10 with second arguments 1 and 3, but GROUP_209
     * wraps it with 19 instead of the 9 used for the other arrays with these rows.
     */
    public static final Data[] TABLE_MON_209 = {
        new Data(10, 1, 0),
        new Data(10, 3, 0),
    };

    /**
     * Twenty rows from 10 to 2200, with pairs ten apart at 600/610, 800/810, 1500/1510 and
     * 1700/1710, each pairing 1 with 4 in one order or the other.
     */
    public static final Data[] TABLE_MON_210 = {
        new Data(10, 2, 0),
        new Data(100, 3, 0),
        new Data(300, 3, 0),

        new Data(400, 2, 0),
        new Data(600, 4, 0),
        new Data(610, 1, 0),
        new Data(800, 1, 0),
        new Data(810, 4, 0),

        new Data(1000, 3, 0),
        new Data(1100, 1, 0),
        new Data(1200, 2, 0),
        new Data(1300, 4, 0),

        new Data(1500, 1, 0),
        new Data(1510, 4, 0),

        new Data(1700, 4, 0),
        new Data(1710, 1, 0),

        new Data(1900, 4, 0),
        new Data(2000, 2, 0),
        new Data(2100, 3, 0),
        new Data(2200, 1, 0),
    };

    /**
     * Twenty rows from 10 to 4800 matching TABLE_MON_023 through 2100, then 300 apart up to 3600,
     * then 100 to 300 apart.
     */
    public static final Data[] TABLE_MON_211 = {
        new Data(10, 3, 0),

        new Data(300, 2, 0),
        new Data(600, 3, 0),
        new Data(900, 2, 0),
        new Data(1200, 1, 0),

        new Data(1500, 4, 0),
        new Data(1800, 4, 0),

        new Data(2100, 1, 0),
        new Data(2400, 2, 0),
        new Data(2700, 3, 0),
        new Data(3000, 2, 0),
        new Data(3300, 3, 0),

        new Data(3600, 2, 0),
        new Data(3800, 3, 0),
        new Data(4000, 1, 0),
        new Data(4200, 4, 0),
        new Data(4500, 4, 0),
        new Data(4600, 1, 0),
        new Data(4700, 2, 0),
        new Data(4800, 3, 0),
    };

    /**
     * Twenty rows from 10 to 3000 sharing TABLE_MON_012's first nine rows, then three-row runs 30
     * to 50 apart after 1800 and after 2200, and pairs ten apart at 2690/2700 and 2990/3000.
     */
    public static final Data[] TABLE_MON_212 = {
        new Data(10, 2, 0),
        new Data(300, 2, 0),
        new Data(600, 3, 0),
        new Data(900, 3, 0),

        new Data(1200, 1, 0),
        new Data(1210, 4, 0),

        new Data(1500, 4, 0),
        new Data(1510, 1, 0),

        new Data(1800, 3, 0),

        new Data(1830, 1, 0),
        new Data(1860, 2, 0),
        new Data(1890, 4, 0),

        new Data(2200, 3, 0),

        new Data(2250, 1, 0),
        new Data(2300, 4, 0),
        new Data(2350, 2, 0),

        new Data(2690, 1, 0),
        new Data(2700, 4, 0),
        new Data(2990, 4, 0),
        new Data(3000, 1, 0),
    };

    /**
     * Twenty rows from 10 to 3800: exactly 300 apart from 200 to 2000, then mostly 100 apart. Its
     * first eight rows equal TABLE_MON_115's.
     */
    public static final Data[] TABLE_MON_213 = {
        new Data(10, 1, 0),
        new Data(200, 4, 0),
        new Data(500, 2, 0),
        new Data(800, 3, 0),
        new Data(1100, 2, 0),
        new Data(1400, 3, 0),
        new Data(1700, 3, 0),
        new Data(2000, 2, 0),

        new Data(2100, 1, 0),
        new Data(2200, 4, 0),

        new Data(2300, 3, 0),
        new Data(2400, 2, 0),
        new Data(2700, 2, 0),
        new Data(2800, 3, 0),
        new Data(2900, 4, 0),
        new Data(3000, 1, 0),
        new Data(3300, 3, 0),
        new Data(3400, 2, 0),
        new Data(3700, 2, 0),
        new Data(3800, 3, 0),
    };

    /**
     * Twenty rows from 10 to 3000: three four-row bursts 30 apart from 10, 400 and 900, each using
     * 1 to 4 once, then single rows 300 apart from 1500 to 2700 and three rows 100 apart to 3000.
     */
    public static final Data[] TABLE_MON_214 = {
        new Data(10, 4, 0),
        new Data(30, 2, 0),
        new Data(60, 3, 0),
        new Data(90, 1, 0),

        new Data(400, 4, 0),
        new Data(430, 2, 0),
        new Data(460, 1, 0),
        new Data(490, 3, 0),

        new Data(900, 1, 0),
        new Data(930, 4, 0),
        new Data(960, 2, 0),
        new Data(990, 3, 0),

        new Data(1500, 1, 0),
        new Data(1800, 3, 0),
        new Data(2100, 4, 0),
        new Data(2400, 2, 0),
        new Data(2700, 3, 0),

        new Data(2800, 4, 0),
        new Data(2900, 1, 0),
        new Data(3000, 2, 0),
    };

    /**
     * Twenty rows from 10 to 2000 sharing TABLE_MON_013's first thirteen rows. TABLE_MON_420 uses
     * exactly these twenty first arguments with different second arguments, and all three groups
     * use 12.
     */
    public static final Data[] TABLE_MON_215 = {
        new Data(10, 3, 0),
        new Data(90, 2, 0),

        new Data(310, 3, 0),
        new Data(390, 2, 0),

        new Data(400, 1, 0),
        new Data(410, 4, 0),

        new Data(700, 1, 0),
        new Data(710, 4, 0),

        new Data(800, 3, 0),

        new Data(1100, 3, 0),
        new Data(1110, 2, 0),

        new Data(1400, 2, 0),

        new Data(1500, 1, 0),

        new Data(1530, 2, 0),
        new Data(1560, 4, 0),

        new Data(1590, 3, 0),

        new Data(1900, 2, 0),
        new Data(1930, 3, 0),
        new Data(1960, 1, 0),
        new Data(2000, 4, 0),
    };

    /**
     * Twenty rows from 10 to 2300: a burst at 10 to 90, a run 100 apart from 400 to 700 using 2,
     * 3, 1, 4, then pairs 30 or 10 apart whose two second arguments are always 1 and 4 or 2 and 3.
     */
    public static final Data[] TABLE_MON_216 = {
        new Data(10, 1, 0),
        new Data(30, 2, 0),

        new Data(60, 4, 0),
        new Data(90, 3, 0),

        new Data(400, 2, 0),
        new Data(500, 3, 0),
        new Data(600, 1, 0),
        new Data(700, 4, 0),

        new Data(1000, 1, 0),
        new Data(1030, 4, 0),

        new Data(1060, 2, 0),
        new Data(1090, 3, 0),

        new Data(1390, 4, 0),
        new Data(1400, 1, 0),

        new Data(1690, 1, 0),
        new Data(1700, 4, 0),

        new Data(1990, 2, 0),
        new Data(2000, 3, 0),

        new Data(2290, 3, 0),
        new Data(2300, 2, 0),
    };

    /**
     * Twenty rows from 10 to 3000 sharing TABLE_MON_029's first seven rows (10 to 800); later rows
     * are mostly 100 or 300 apart, ending with a pair ten apart at 2990/3000.
     */
    public static final Data[] TABLE_MON_217 = {
        new Data(10, 2, 0),
        new Data(20, 3, 0),
        new Data(100, 1, 0),
        new Data(200, 4, 0),

        new Data(400, 1, 0),
        new Data(500, 4, 0),

        new Data(800, 2, 0),
        new Data(1100, 3, 0),
        new Data(1400, 2, 0),
        new Data(1700, 3, 0),

        new Data(2000, 4, 0),
        new Data(2100, 1, 0),

        new Data(2200, 3, 0),
        new Data(2300, 2, 0),
        new Data(2600, 4, 0),

        new Data(2700, 1, 0),
        new Data(2800, 2, 0),

        new Data(2900, 3, 0),
        new Data(2990, 4, 0),

        new Data(3000, 1, 0),
    };

    /**
     * A single row (10, 1, 0); GROUP_218 wraps it with 30, as GROUP_330 and GROUP_416 wrap their
     * one-row tables of the same content, and it is the last slot of WAVE_PATTERN_FREE_2.
     */
    public static final Data[] TABLE_MON_218 = {
        new Data(10, 1, 0),
    };

    /**
     * Twenty rows from 10 to 3000 equal to TABLE_MON_025 for the first eighteen rows; its last
     * pair at 2990/3000 uses 1 and 4 where that table uses 3 and 4.
     */
    public static final Data[] TABLE_MON_219 = {
        new Data(10, 3, 0),
        new Data(20, 2, 0),

        new Data(300, 3, 0),

        new Data(590, 1, 0),
        new Data(600, 4, 0),

        new Data(900, 2, 0),

        new Data(1190, 3, 0),
        new Data(1200, 2, 0),

        new Data(1490, 3, 0),
        new Data(1500, 4, 0),

        new Data(1790, 2, 0),
        new Data(1800, 1, 0),

        new Data(2090, 3, 0),
        new Data(2100, 1, 0),

        new Data(2390, 4, 0),
        new Data(2400, 2, 0),

        new Data(2690, 1, 0),
        new Data(2700, 2, 0),

        new Data(2990, 1, 0),
        new Data(3000, 4, 0),
    };

    /**
     * Twenty rows from 10 to 2500: a burst at 10 to 90, pairs 100 apart at 400/500 and 800/900
     * that trade 1 and 4, a burst from 1200 to 1290, and pairs ten apart at 2190/2200 and
     * 2490/2500. Its opening four rows equal TABLE_MON_316's and TABLE_MON_413's, and all three
     * groups use 13.
     */
    public static final Data[] TABLE_MON_220 = {
        new Data(10, 1, 0),

        new Data(30, 3, 0),
        new Data(60, 2, 0),
        new Data(90, 4, 0),

        new Data(400, 1, 0),
        new Data(500, 4, 0),

        new Data(800, 4, 0),
        new Data(900, 1, 0),

        new Data(1200, 4, 0),
        new Data(1230, 1, 0),
        new Data(1260, 2, 0),
        new Data(1290, 3, 0),

        new Data(1600, 4, 0),

        new Data(1700, 1, 0),
        new Data(2000, 1, 0),

        new Data(2100, 4, 0),
        new Data(2190, 2, 0),
        new Data(2200, 3, 0),

        new Data(2490, 3, 0),
        new Data(2500, 2, 0),
    };

    /**
     * Twenty rows whose first arguments run up to 2059, opening with 10, 120, 200 and 210 and
     * continuing largely in pairs ten apart such as 970/980, 1280/1290 and 1540/1550. GROUP_221
     * wraps it with 10.
     */
    public static final Data[] TABLE_MON_221 = {
        new Data(10, 1, 0),
        new Data(120, 2, 0),
        new Data(200, 4, 0),

        new Data(210, 3, 0),
        new Data(400, 2, 0),

        new Data(410, 3, 0),
        new Data(700, 1, 0),

        new Data(710, 2, 0),
        new Data(970, 3, 0),
        new Data(980, 4, 0),

        new Data(1280, 1, 0),
        new Data(1290, 4, 0),

        new Data(1540, 4, 0),
        new Data(1550, 1, 0),

        new Data(1840, 1, 0),
        new Data(1850, 4, 0),

        new Data(2040, 2, 0),
        new Data(2050, 3, 0),

        new Data(2059, 1, 0),
        new Data(2000, 4, 0),
    };
    /**
     * Twenty rows from 10 to 4600, mostly 300 apart, with pairs ten apart at 2790/2800 and
     * 3090/3100 that use 2 and 3. Its second arguments follow TABLE_MON_019's in order, and both
     * groups use 18.
     */
    public static final Data[] TABLE_MON_222 = {
        new Data(10, 4, 0),
        new Data(300, 2, 0),
        new Data(600, 1, 0),
        new Data(900, 3, 0),
        new Data(1200, 2, 0),
        new Data(1300, 3, 0),
        new Data(1600, 4, 0),
        new Data(1900, 2, 0),
        new Data(2200, 1, 0),
        new Data(2500, 3, 0),
        new Data(2790, 2, 0),

        new Data(2800, 3, 0),
        new Data(3090, 3, 0),
        new Data(3100, 2, 0),

        new Data(3200, 1, 0),
        new Data(3500, 4, 0),

        new Data(3800, 4, 0),
        new Data(4100, 1, 0),

        new Data(4400, 2, 0),
        new Data(4600, 3, 0),
    };
    /**
     * Twenty rows from 10 to 2800 spaced 90, 100 or 200 apart; its first four rows (10, 100, 200,
     * 300 with 1, 3, 2, 4) match TABLE_MON_014's.
     */
    public static final Data[] TABLE_MON_223 = {
        new Data(10, 1, 0),
        new Data(100, 3, 0),
        new Data(200, 2, 0),
        new Data(300, 4, 0),
        new Data(500, 1, 0),
        new Data(600, 3, 0),
        new Data(700, 4, 0),
        new Data(800, 2, 0),
        new Data(1000, 3, 0),
        new Data(1200, 1, 0),
        new Data(1400, 2, 0),

        new Data(1600, 4, 0),
        new Data(1800, 1, 0),
        new Data(2000, 2, 0),

        new Data(2200, 4, 0),
        new Data(2400, 3, 0),

        new Data(2500, 4, 0),
        new Data(2600, 2, 0),

        new Data(2700, 3, 0),
        new Data(2800, 1, 0),
    };

    /**
     * Twenty-six rows from 10 to 3000 with four-row bursts 30 apart from 10, 1800, 2100 and 2500,
     * each using 1 to 4 once. Its twenty-six second arguments equal the first twenty-six of
     * TABLE_MON_031, and both groups use 28.
     */
    public static final Data[] TABLE_MON_224 = {
        new Data(10, 1, 0),

        new Data(30, 4, 0),
        new Data(60, 2, 0),
        new Data(90, 3, 0),

        new Data(400, 1, 0),

        new Data(500, 4, 0),
        new Data(800, 4, 0),
        new Data(900, 1, 0),

        new Data(1000, 2, 0),
        new Data(1100, 3, 0),

        new Data(1400, 3, 0),
        new Data(1500, 2, 0),

        new Data(1800, 2, 0),
        new Data(1830, 3, 0),
        new Data(1860, 1, 0),
        new Data(1890, 4, 0),

        new Data(2100, 2, 0),
        new Data(2130, 1, 0),
        new Data(2160, 4, 0),
        new Data(2190, 3, 0),

        new Data(2500, 1, 0),
        new Data(2530, 2, 0),
        new Data(2560, 4, 0),
        new Data(2590, 3, 0),

        new Data(2900, 1, 0),
        new Data(3000, 4, 0),
    };

    /**
     * Thirty rows from 10 to 4000 sharing TABLE_MON_028's first fifteen rows (through 2400), then
     * bursts 30 apart from 2430 and 3430 and a final run at 3800, 3890, 3910 and 4000. Both groups
     * use 26.
     */
    public static final Data[] TABLE_MON_225 = {
        new Data(10, 2, 0),
        new Data(20, 3, 0),
        new Data(300, 1, 0),
        new Data(400, 2, 0),
        new Data(500, 3, 0),
        new Data(600, 4, 0),
        new Data(900, 4, 0),
        new Data(1000, 3, 0),
        new Data(1200, 2, 0),
        new Data(1300, 1, 0),
        new Data(1600, 2, 0),
        new Data(1700, 3, 0),
        new Data(2000, 3, 0),
        new Data(2100, 2, 0),
        new Data(2400, 1, 0),

        new Data(2430, 2, 0),
        new Data(2460, 4, 0),
        new Data(2490, 3, 0),

        new Data(2800, 3, 0),
        new Data(2900, 1, 0),
        new Data(3000, 2, 0),
        new Data(3100, 4, 0),
        new Data(3400, 3, 0),

        new Data(3430, 1, 0),
        new Data(3460, 4, 0),
        new Data(3490, 2, 0),

        new Data(3800, 1, 0),
        new Data(3890, 3, 0),
        new Data(3910, 2, 0),
        new Data(4000, 4, 0),
    };

    public static final Data[] TABLE_MON_226 = {
        new Data(10, 2, 0),
        new Data(20, 3, 0),
        new Data(300, 1, 0),

        new Data(330, 3, 0),
        new Data(360, 2, 0),
        new Data(390, 4, 0),

        new Data(700, 1, 0),

        new Data(730, 2, 0),
        new Data(760, 4, 0),
        new Data(790, 3, 0),

        new Data(1100, 2, 0),

        new Data(1130, 1, 0),
        new Data(1160, 3, 0),
        new Data(1190, 4, 0),

        new Data(1500, 1, 0),

        new Data(1530, 3, 0),
        new Data(1560, 2, 0),
        new Data(1590, 4, 0),

        new Data(1900, 4, 0),

        new Data(1930, 1, 0),
        new Data(1960, 3, 0),
        new Data(1990, 2, 0),

        new Data(2300, 3, 0),

        new Data(2330, 1, 0),
        new Data(2360, 4, 0),
        new Data(2390, 2, 0),

        new Data(2690, 1, 0),
        new Data(2700, 4, 0),
        new Data(2990, 1, 0),
        new Data(3000, 4, 0),
    };

    public static final Data[] TABLE_MON_227 = {
        new Data(10, 2, 0),
    };

    public static final Data[] TABLE_MON_228 = {
        new Data(10, 2, 0),
        new Data(100, 3, 0),
        new Data(200, 3, 0),
        new Data(300, 2, 0),
        new Data(590, 3, 0),
        new Data(600, 2, 0),
        new Data(890, 2, 0),
        new Data(900, 3, 0),
        new Data(1190, 2, 0),
        new Data(1200, 3, 0),

        new Data(1490, 3, 0),
        new Data(1500, 2, 0),

        new Data(1790, 3, 0),
        new Data(1800, 2, 0),

        new Data(2090, 2, 0),
        new Data(2100, 3, 0),

        new Data(2300, 1, 0),
        new Data(2330, 3, 0),
        new Data(2360, 2, 0),
        new Data(2400, 4, 0),

        new Data(2690, 3, 0),
        new Data(2700, 2, 0),

        new Data(2990, 2, 0),
        new Data(3000, 3, 0),

        new Data(3290, 2, 0),
        new Data(3300, 3, 0),

        new Data(3590, 3, 0),
        new Data(3600, 2, 0),

        new Data(3900, 1, 0),
        new Data(4000, 4, 0),
    };

    public static final Data[] TABLE_MON_229 = {
        new Data(10, 4, 0),
        new Data(300, 2, 0),
        new Data(600, 1, 0),
        new Data(900, 3, 0),
        new Data(1200, 2, 0),
        new Data(1500, 3, 0),
        new Data(1800, 3, 0),
        new Data(2100, 2, 0),
        new Data(2500, 1, 0),
        new Data(3000, 4, 0),
        new Data(3500, 2, 0),
        new Data(4000, 3, 0),
        new Data(4300, 4, 0),
        new Data(4600, 1, 0),
        new Data(4900, 3, 0),
        new Data(5200, 2, 0),
        new Data(5400, 1, 0),
        new Data(5600, 3, 0),
        new Data(5800, 4, 0),
        new Data(6000, 2, 0),
        new Data(6300, 4, 0),
        new Data(6600, 1, 0),
        new Data(6900, 3, 0),
        new Data(7200, 2, 0),
        new Data(7400, 1, 0),
        new Data(7600, 3, 0),
        new Data(7800, 4, 0),
        new Data(8000, 2, 0),
        new Data(8500, 4, 0),
        new Data(9000, 1, 0),
    };

    public static final Data[] TABLE_MON_230 = {
        new Data(10, 1, 0),
        new Data(10, 3, 0),
    };

    public static final Data[] TABLE_MON_231 = {
        new Data(10, 1, 0),

        new Data(100, 2, 0),
        new Data(200, 4, 0),
        new Data(300, 3, 0),
        new Data(600, 2, 0),
        new Data(700, 3, 0),
        new Data(800, 1, 0),

        new Data(900, 4, 0),

        new Data(1200, 3, 0),

        new Data(1500, 4, 0),
        new Data(1800, 2, 0),

        new Data(2100, 1, 0),
        new Data(2400, 4, 0),
        new Data(2500, 1, 0),
        new Data(2800, 1, 0),

        new Data(2900, 4, 0),

        new Data(3200, 2, 0),
        new Data(3500, 3, 0),
        new Data(3800, 3, 0),
        new Data(4100, 2, 0),
        new Data(4400, 2, 0),
        new Data(4800, 3, 0),
        new Data(5200, 4, 0),
        new Data(5600, 1, 0),
        new Data(5900, 1, 0),
        new Data(6000, 4, 0),
        new Data(6100, 2, 0),
        new Data(6200, 3, 0),
        new Data(6500, 1, 0),
        new Data(7000, 4, 0),
    };

    public static final Data[] TABLE_MON_232 = {
        new Data(10, 2, 0),
    };

    public static final Data[] TABLE_MON_301 = {
        new Data(10, 2, 0),
        new Data(100, 3, 0),

        new Data(300, 2, 0),
        new Data(500, 1, 0),

        new Data(550, 4, 0),
        new Data(800, 4, 0),
        new Data(850, 1, 0),
        new Data(1000, 3, 0),
        new Data(1100, 2, 0),
        new Data(1300, 3, 0),
        new Data(1500, 1, 0),
        new Data(1550, 4, 0),
        new Data(1800, 4, 0),
        new Data(1850, 1, 0),
        new Data(2100, 2, 0),
        new Data(2200, 4, 0),
        new Data(2300, 3, 0),
        new Data(2400, 1, 0),
        new Data(2700, 1, 0),
        new Data(2800, 4, 0),
    };
    public static final Data[] TABLE_MON_302 = {
        new Data(10, 4, 0),
        new Data(200, 2, 0),

        new Data(500, 3, 0),

        new Data(800, 1, 0),
        new Data(1100, 4, 0),

        new Data(1400, 3, 0),

        new Data(1700, 1, 0),
        new Data(2000, 2, 0),

        new Data(2200, 3, 0),
        new Data(2290, 2, 0),

        new Data(2500, 2, 0),
        new Data(2590, 3, 0),

        new Data(2810, 4, 0),
        new Data(2820, 1, 0),

        new Data(3110, 1, 0),
        new Data(3120, 4, 0),

        new Data(3400, 4, 0),
        new Data(3450, 2, 0),

        new Data(3500, 3, 0),
        new Data(3550, 1, 0),

        new Data(3800, 4, 0),
        new Data(3850, 3, 0),

        new Data(3900, 1, 0),
        new Data(3950, 2, 0),

        new Data(4000, 4, 0),
    };

    public static final Data[] TABLE_MON_303 = {
        new Data(10, 1, 0),
        new Data(100, 2, 0),
        new Data(300, 4, 0),
        new Data(500, 3, 0),
        new Data(700, 2, 0),
        new Data(900, 3, 0),
        new Data(1100, 1, 0),
        new Data(1300, 2, 0),
        new Data(1500, 3, 0),
        new Data(1700, 4, 0),
        new Data(1900, 3, 0),
        new Data(2100, 2, 0),

        new Data(2300, 4, 0),
        new Data(2310, 1, 0),

        new Data(2500, 1, 0),
        new Data(2510, 4, 0),

        new Data(2600, 2, 0),
        new Data(2610, 3, 0),

        new Data(2790, 1, 0),
        new Data(2800, 4, 0),
    };
    public static final Data[] TABLE_MON_304 = {
        new Data(10, 2, 0),
        new Data(290, 2, 0),
        new Data(300, 3, 0),

        new Data(590, 3, 0),
        new Data(600, 1, 0),

        new Data(610, 4, 0),

        new Data(900, 4, 0),
        new Data(910, 1, 0),

        new Data(1200, 3, 0),
        new Data(1230, 1, 0),
        new Data(1260, 2, 0),
        new Data(1290, 4, 0),
        new Data(1500, 3, 0),
        new Data(1550, 1, 0),
        new Data(1600, 4, 0),
        new Data(1650, 2, 0),
        new Data(1990, 1, 0),
        new Data(2000, 4, 0),
        new Data(2290, 4, 0),
        new Data(2300, 1, 0),
    };
    public static final Data[] TABLE_MON_305 = {
        new Data(10, 1, 0),
        new Data(120, 2, 0),
        new Data(310, 4, 0),
        new Data(320, 3, 0),
        new Data(600, 2, 0),
        new Data(610, 3, 0),
        new Data(1200, 1, 0),
        new Data(1210, 4, 0),
        new Data(1290, 3, 0),
        new Data(1300, 2, 0),
        new Data(1590, 2, 0),
        new Data(1600, 3, 0),
        new Data(1800, 4, 0),
        new Data(1810, 1, 0),
        new Data(2100, 1, 0),
        new Data(2110, 4, 0),
        new Data(2200, 2, 0),
        new Data(2210, 3, 0),
        new Data(2390, 1, 0),
        new Data(2400, 4, 0),
        new Data(2490, 2, 0),
        new Data(2500, 3, 0),
    };
    public static final Data[] TABLE_MON_306 = {
        new Data(10, 2, 0),
        new Data(20, 3, 0),
        new Data(400, 1, 0),
        new Data(500, 2, 0),
        new Data(600, 3, 0),
        new Data(700, 4, 0),
        new Data(1000, 4, 0),
        new Data(1200, 3, 0),
        new Data(1400, 2, 0),
        new Data(1600, 1, 0),
        new Data(1900, 2, 0),
        new Data(2200, 1, 0),
        new Data(2500, 3, 0),
        new Data(2800, 4, 0),
        new Data(3200, 1, 0),
        new Data(3300, 4, 0),
        new Data(3400, 3, 0),
        new Data(3500, 2, 0),
        new Data(3700, 1, 0),
        new Data(3800, 4, 0),
    };

    public static final Data[] TABLE_MON_307 = {
        new Data(10, 2, 0),
        new Data(300, 2, 0),
        new Data(400, 3, 0),
        new Data(700, 1, 0),
        new Data(800, 4, 0),
        new Data(1000, 4, 0),
        new Data(1100, 1, 0),
        new Data(1200, 3, 0),
        new Data(1500, 3, 0),
        new Data(1600, 1, 0),
        new Data(1700, 2, 0),
        new Data(2000, 2, 0),
        new Data(2300, 1, 0),
        new Data(2600, 4, 0),
        new Data(2900, 1, 0),
        new Data(3200, 4, 0),
        new Data(3500, 2, 0),
        new Data(3600, 3, 0),
        new Data(3900, 1, 0),
        new Data(4000, 4, 0),
    };
    public static final Data[] TABLE_MON_308 = {
        new Data(10, 2, 0),
    };

    public static final Data[] TABLE_MON_309 = {
        new Data(10, 4, 0),
        new Data(30, 2, 0),
        new Data(60, 3, 0),
        new Data(90, 1, 0),

        new Data(400, 1, 0),
        new Data(430, 4, 0),
        new Data(460, 2, 0),
        new Data(490, 3, 0),

        new Data(800, 1, 0),
        new Data(830, 3, 0),
        new Data(860, 2, 0),
        new Data(890, 4, 0),

        new Data(1200, 3, 0),
        new Data(1230, 1, 0),
        new Data(1260, 2, 0),
        new Data(1290, 4, 0),

        new Data(1600, 1, 0),

        new Data(1700, 4, 0),
        new Data(1900, 1, 0),

        new Data(2000, 4, 0),
    };

    public static final Data[] TABLE_MON_310 = {
        new Data(10, 1, 0),
        new Data(30, 2, 0),
        new Data(60, 4, 0),
        new Data(90, 3, 0),

        new Data(400, 2, 0),
        new Data(430, 3, 0),
        new Data(460, 1, 0),
        new Data(490, 4, 0),

        new Data(800, 1, 0),
        new Data(830, 4, 0),
        new Data(860, 2, 0),
        new Data(890, 3, 0),

        new Data(1190, 4, 0),

        new Data(1200, 1, 0),

        new Data(1490, 1, 0),
        new Data(1500, 4, 0),

        new Data(1590, 2, 0),
        new Data(1600, 3, 0),

        new Data(1990, 3, 0),
        new Data(2000, 2, 0),
    };

    public static final Data[] TABLE_MON_311 = {
        new Data(10, 3, 0),
        new Data(300, 2, 0),
        new Data(600, 3, 0),
        new Data(900, 2, 0),
        new Data(1200, 1, 0),
        new Data(1500, 4, 0),

        new Data(1800, 4, 0),
        new Data(2100, 1, 0),
        new Data(2390, 2, 0),
        new Data(2400, 3, 0),
        new Data(2690, 2, 0),
        new Data(2700, 3, 0),

        new Data(3000, 2, 0),

        new Data(3030, 3, 0),
        new Data(3060, 1, 0),
        new Data(3090, 4, 0),

        new Data(3400, 4, 0),
        new Data(3600, 1, 0),
        new Data(3800, 2, 0),
        new Data(4000, 3, 0),
    };
    public static final Data[] TABLE_MON_312 = {
        new Data(10, 1, 0),
        new Data(100, 2, 0),
        new Data(200, 4, 0),
        new Data(300, 3, 0),

        new Data(500, 4, 0),
        new Data(600, 3, 0),
        new Data(700, 1, 0),
        new Data(800, 2, 0),

        new Data(1100, 3, 0),
        new Data(1130, 4, 0),
        new Data(1160, 2, 0),
        new Data(1190, 1, 0),

        new Data(1500, 2, 0),
        new Data(1600, 1, 0),
        new Data(1700, 3, 0),
        new Data(1800, 4, 0),

        new Data(2100, 2, 0),
        new Data(2130, 3, 0),
        new Data(2160, 1, 0),
        new Data(2190, 4, 0),

        new Data(2500, 4, 0),
        new Data(2550, 1, 0),

        new Data(2800, 1, 0),
        new Data(2850, 4, 0),

        new Data(2990, 2, 0),
        new Data(3000, 3, 0),
    };
    public static final Data[] TABLE_MON_313 = {
        new Data(10, 3, 0),
        new Data(90, 2, 0),

        new Data(310, 3, 0),
        new Data(390, 2, 0),

        new Data(400, 1, 0),
        new Data(410, 4, 0),

        new Data(700, 1, 0),
        new Data(710, 4, 0),

        new Data(800, 3, 0),

        new Data(1100, 3, 0),
        new Data(1110, 2, 0),

        new Data(1400, 2, 0),

        new Data(1500, 1, 0),

        new Data(1800, 3, 0),
        new Data(1810, 2, 0),

        new Data(2100, 4, 0),

        new Data(2400, 3, 0),
        new Data(2430, 2, 0),
        new Data(2460, 1, 0),
        new Data(2500, 4, 0),
    };
    public static final Data[] TABLE_MON_314 = {
        new Data(10, 1, 0),
        new Data(100, 3, 0),
        new Data(200, 2, 0),
        new Data(300, 4, 0),

        new Data(600, 4, 0),
        new Data(630, 3, 0),
        new Data(660, 1, 0),
        new Data(690, 2, 0),

        new Data(1000, 3, 0),
        new Data(1100, 1, 0),
        new Data(1200, 2, 0),
        new Data(1300, 4, 0),

        new Data(1700, 1, 0),
        new Data(1800, 2, 0),
        new Data(1900, 4, 0),
        new Data(2000, 3, 0),
        new Data(2100, 4, 0),
        new Data(2200, 2, 0),
        new Data(2300, 3, 0),
        new Data(2400, 1, 0),
    };
    public static final Data[] TABLE_MON_315 = {
        new Data(10, 2, 0),
        new Data(20, 3, 0),
        new Data(190, 1, 0),
        new Data(200, 4, 0),
        new Data(500, 2, 0),
        new Data(530, 4, 0),
        new Data(560, 1, 0),
        new Data(590, 3, 0),
        new Data(900, 4, 0),
        new Data(930, 3, 0),
        new Data(960, 1, 0),
        new Data(990, 2, 0),
        new Data(1300, 1, 0),
        new Data(1330, 4, 0),
        new Data(1360, 2, 0),
        new Data(1390, 3, 0),
        new Data(1700, 2, 0),
        new Data(1730, 3, 0),
        new Data(1760, 4, 0),
        new Data(1800, 1, 0),
    };
    public static final Data[] TABLE_MON_316 = {
        new Data(10, 1, 0),
        new Data(30, 3, 0),
        new Data(60, 2, 0),
        new Data(90, 4, 0),

        new Data(390, 1, 0),
        new Data(400, 4, 0),
        new Data(690, 4, 0),
        new Data(700, 1, 0),

        new Data(1000, 4, 0),

        new Data(1030, 1, 0),
        new Data(1060, 2, 0),
        new Data(1090, 3, 0),

        new Data(1390, 4, 0),
        new Data(1400, 1, 0),
        new Data(1690, 1, 0),
        new Data(1700, 4, 0),

        new Data(1900, 2, 0),
        new Data(1930, 3, 0),
        new Data(1960, 3, 0),
        new Data(2000, 2, 0),
    };
    public static final Data[] TABLE_MON_317 = {
        new Data(10, 4, 0),

        new Data(300, 2, 0),
        new Data(600, 1, 0),
        new Data(900, 3, 0),

        new Data(1200, 2, 0),
        new Data(1500, 3, 0),

        new Data(1800, 3, 0),
        new Data(2100, 2, 0),
        new Data(2400, 1, 0),
        new Data(2500, 4, 0),
        new Data(2600, 2, 0),
        new Data(2700, 3, 0),

        new Data(3000, 4, 0),
        new Data(3100, 1, 0),
        new Data(3200, 3, 0),
        new Data(3300, 2, 0),
        new Data(3600, 1, 0),
        new Data(3700, 3, 0),
        new Data(3900, 4, 0),
        new Data(4000, 2, 0),
    };
    public static final Data[] TABLE_MON_318 = {
        new Data(10, 2, 0),
        new Data(2000, 1, 0),
        new Data(2000, 3, 0),
    };
    public static final Data[] TABLE_MON_319 = {
        new Data(10, 2, 0),
        new Data(100, 3, 0),

        new Data(300, 3, 0),
        new Data(310, 2, 0),

        new Data(500, 4, 0),
        new Data(510, 1, 0),

        new Data(700, 1, 0),
        new Data(710, 4, 0),

        new Data(900, 3, 0),
        new Data(1000, 1, 0),
        new Data(1100, 2, 0),
        new Data(1200, 4, 0),

        new Data(1400, 1, 0),
        new Data(1410, 4, 0),

        new Data(1600, 4, 0),
        new Data(1610, 1, 0),

        new Data(1800, 4, 0),
        new Data(1900, 2, 0),
        new Data(2000, 3, 0),
        new Data(2100, 1, 0),

        new Data(2390, 1, 0),
        new Data(2400, 4, 0),
        new Data(2590, 4, 0),
        new Data(2600, 1, 0),
    };
    public static final Data[] TABLE_MON_320 = {
        new Data(10, 1, 0),
        new Data(300, 4, 0),
        new Data(600, 2, 0),
        new Data(900, 3, 0),
        new Data(1200, 2, 0),
        new Data(1400, 3, 0),
        new Data(1600, 3, 0),
        new Data(1800, 2, 0),
        new Data(2100, 2, 0),
        new Data(2200, 3, 0),
        new Data(2500, 3, 0),
        new Data(2600, 2, 0),
        new Data(2900, 2, 0),
        new Data(3000, 3, 0),
        new Data(3300, 3, 0),
        new Data(3400, 2, 0),
        new Data(3690, 2, 0),
        new Data(3700, 3, 0),
        new Data(3790, 1, 0),
        new Data(3800, 4, 0),
    };
    public static final Data[] TABLE_MON_321 = {
        new Data(10, 4, 0),

        new Data(30, 2, 0),
        new Data(60, 1, 0),
        new Data(90, 3, 0),

        new Data(300, 2, 0),
        new Data(600, 3, 0),
        new Data(900, 4, 0),
        new Data(1200, 2, 0),
        new Data(1500, 1, 0),
        new Data(1800, 3, 0),

        new Data(2090, 2, 0),
        new Data(2100, 3, 0),

        new Data(2390, 3, 0),
        new Data(2400, 2, 0),

        new Data(2490, 1, 0),
        new Data(2500, 4, 0),

        new Data(2790, 4, 0),
        new Data(2800, 1, 0),

        new Data(3100, 2, 0),
        new Data(3400, 3, 0),
    };
    public static final Data[] TABLE_MON_322 = {
        new Data(10, 1, 0),

        new Data(30, 3, 0),
        new Data(60, 2, 0),
        new Data(90, 4, 0),

        new Data(400, 2, 0),
        new Data(430, 4, 0),
        new Data(460, 3, 0),
        new Data(490, 1, 0),

        new Data(800, 2, 0),
        new Data(830, 3, 0),
        new Data(860, 1, 0),
        new Data(890, 4, 0),

        new Data(1300, 3, 0),
        new Data(1330, 1, 0),
        new Data(1360, 2, 0),
        new Data(1390, 4, 0),

        new Data(1700, 4, 0),
        new Data(1730, 2, 0),
        new Data(1760, 3, 0),

        new Data(1800, 1, 0),
    };
    public static final Data[] TABLE_MON_323 = {
        new Data(10, 1, 0),
        new Data(100, 2, 0),
        new Data(200, 4, 0),
        new Data(300, 3, 0),
        new Data(600, 2, 0),
        new Data(800, 3, 0),
        new Data(1000, 1, 0),
        new Data(1200, 2, 0),
        new Data(1500, 3, 0),
        new Data(1700, 4, 0),
        new Data(1900, 2, 0),
        new Data(2100, 3, 0),
        new Data(2400, 4, 0),

        new Data(2600, 1, 0),
        new Data(2800, 1, 0),
        new Data(3000, 4, 0),

        new Data(3300, 2, 0),
        new Data(3550, 3, 0),

        new Data(3750, 1, 0),
        new Data(4000, 4, 0),
    };
    public static final Data[] TABLE_MON_324 = {
        new Data(10, 2, 0),
        new Data(100, 3, 0),
        new Data(200, 3, 0),
        new Data(300, 2, 0),

        new Data(590, 3, 0),
        new Data(600, 2, 0),
        new Data(890, 2, 0),
        new Data(900, 3, 0),
        new Data(1190, 2, 0),
        new Data(1200, 3, 0),

        new Data(1490, 3, 0),
        new Data(1500, 2, 0),

        new Data(1790, 3, 0),
        new Data(1800, 2, 0),
        new Data(2090, 2, 0),
        new Data(2100, 3, 0),

        new Data(2300, 1, 0),

        new Data(2330, 3, 0),
        new Data(2360, 2, 0),

        new Data(2400, 4, 0),

        new Data(2690, 3, 0),

        new Data(2700, 2, 0),
        new Data(2990, 2, 0),
        new Data(3000, 3, 0),

        new Data(3100, 1, 0),
        new Data(3200, 4, 0),
    };
    public static final Data[] TABLE_MON_325 = {
        new Data(10, 2, 0),
        new Data(1800, 1, 0),
        new Data(1800, 3, 0),
    };
    public static final Data[] TABLE_MON_326 = {
        new Data(10, 1, 0),
        new Data(30, 4, 0),
        new Data(60, 2, 0),
        new Data(90, 3, 0),
        new Data(400, 1, 0),
        new Data(500, 4, 0),
        new Data(800, 4, 0),
        new Data(900, 1, 0),
        new Data(1200, 2, 0),
        new Data(1300, 3, 0),
        new Data(1600, 3, 0),
        new Data(1700, 2, 0),
        new Data(2000, 2, 0),
        new Data(2030, 3, 0),
        new Data(2060, 1, 0),
        new Data(2090, 4, 0),
        new Data(2400, 2, 0),
        new Data(2430, 1, 0),
        new Data(2460, 4, 0),
        new Data(2490, 3, 0),
        new Data(2800, 1, 0),
        new Data(2830, 2, 0),
        new Data(2860, 4, 0),
        new Data(2890, 3, 0),
        new Data(3200, 1, 0),
        new Data(3300, 4, 0),
        new Data(3600, 4, 0),
        new Data(3700, 1, 0),
        new Data(3800, 2, 0),
        new Data(4000, 3, 0),
    };
    public static final Data[] TABLE_MON_327 = {
        new Data(10, 1, 0),
        new Data(120, 2, 0),
        new Data(300, 4, 0),
        new Data(310, 3, 0),
        new Data(600, 2, 0),
        new Data(610, 3, 0),
        new Data(1200, 1, 0),
        new Data(1210, 2, 0),
        new Data(1270, 3, 0),
        new Data(1280, 4, 0),
        new Data(1880, 1, 0),
        new Data(1890, 4, 0),
        new Data(2040, 4, 0),
        new Data(2050, 1, 0),
        new Data(2340, 1, 0),
        new Data(2350, 4, 0),
        new Data(2440, 2, 0),
        new Data(2450, 3, 0),
        new Data(2500, 1, 0),
        new Data(2560, 4, 0),
        new Data(2600, 2, 0),
        new Data(2610, 3, 0),
        new Data(2900, 1, 0),
        new Data(2910, 2, 0),
        new Data(2970, 3, 0),
        new Data(2980, 4, 0),
        new Data(3280, 1, 0),
        new Data(3290, 4, 0),
        new Data(3490, 4, 0),
        new Data(3500, 1, 0),
    };
    public static final Data[] TABLE_MON_328 = {
        new Data(10, 3, 0),
        new Data(20, 2, 0),

        new Data(300, 1, 0),
        new Data(590, 4, 0),

        new Data(610, 1, 0),
        new Data(900, 4, 0),

        new Data(1200, 3, 0),
        new Data(1300, 2, 0),

        new Data(1500, 3, 0),
        new Data(1600, 2, 0),

        new Data(2000, 4, 0),
        new Data(2100, 1, 0),

        new Data(2200, 3, 0),
        new Data(2300, 2, 0),

        new Data(2600, 4, 0),
        new Data(2700, 3, 0),
        new Data(2800, 1, 0),
        new Data(2900, 2, 0),

        new Data(3300, 3, 0),
        new Data(3400, 2, 0),
        new Data(3500, 1, 0),
        new Data(3600, 4, 0),
        new Data(4000, 3, 0),
        new Data(4100, 1, 0),
        new Data(4200, 4, 0),
        new Data(4300, 2, 0),
        new Data(4700, 1, 0),
        new Data(4800, 3, 0),
        new Data(4900, 2, 0),
        new Data(5000, 4, 0),
    };
    public static final Data[] TABLE_MON_329 = {
        new Data(10, 2, 0),
        new Data(20, 3, 0),
        new Data(100, 1, 0),
        new Data(200, 4, 0),
        new Data(400, 1, 0),
        new Data(500, 4, 0),
        new Data(600, 2, 0),
        new Data(700, 3, 0),
        new Data(900, 2, 0),
        new Data(1000, 3, 0),

        new Data(1300, 4, 0),
        new Data(1330, 1, 0),
        new Data(1360, 3, 0),
        new Data(1390, 2, 0),

        new Data(1700, 2, 0),
        new Data(1730, 4, 0),
        new Data(1760, 1, 0),
        new Data(1790, 3, 0),

        new Data(2100, 3, 0),
        new Data(2130, 1, 0),
        new Data(2160, 2, 0),
        new Data(2190, 4, 0),

        new Data(2500, 2, 0),
        new Data(2530, 1, 0),
        new Data(2560, 4, 0),
        new Data(2590, 3, 0),

        new Data(2900, 1, 0),
        new Data(2930, 3, 0),
        new Data(2960, 2, 0),
        new Data(3000, 4, 0),
    };
    public static final Data[] TABLE_MON_330 = {
        new Data(10, 1, 0),
    };
    public static final Data[] TABLE_MON_331 = {
        new Data(10, 3, 0),
        new Data(20, 2, 0),
        new Data(300, 3, 0),
        new Data(400, 2, 0),
        new Data(600, 3, 0),
        new Data(700, 2, 0),
        new Data(1000, 3, 0),

        new Data(1290, 3, 0),
        new Data(1310, 2, 0),
        new Data(1600, 2, 0),

        new Data(1690, 1, 0),
        new Data(1700, 4, 0),
        new Data(1990, 1, 0),
        new Data(2000, 4, 0),

        new Data(2300, 2, 0),
        new Data(2600, 2, 0),
        new Data(2700, 3, 0),

        new Data(3000, 3, 0),

        new Data(3100, 1, 0),
        new Data(3200, 4, 0),
        new Data(3400, 1, 0),
        new Data(3500, 4, 0),

        new Data(3600, 3, 0),
        new Data(3700, 2, 0),

        new Data(3900, 2, 0),
        new Data(4000, 3, 0),

        new Data(4100, 2, 0),
        new Data(4200, 3, 0),

        new Data(4500, 3, 0),
        new Data(4600, 2, 0),
    };
    public static final Data[] TABLE_MON_332 = {
        new Data(10, 2, 0),
    };

    public static final Data[] TABLE_MON_401 = {
        new Data(10, 1, 0),

        new Data(100, 2, 0),
        new Data(200, 4, 0),

        new Data(300, 3, 0),
        new Data(600, 2, 0),

        new Data(700, 3, 0),

        new Data(800, 1, 0),

        new Data(900, 4, 0),

        new Data(1200, 2, 0),
        new Data(1210, 3, 0),

        new Data(1500, 2, 0),
        new Data(1510, 3, 0),

        new Data(1700, 4, 0),
        new Data(1710, 1, 0),

        new Data(2000, 4, 0),
        new Data(2010, 1, 0),

        new Data(2300, 2, 0),
        new Data(2400, 3, 0),
        new Data(2500, 1, 0),
        new Data(2600, 4, 0),
    };
    public static final Data[] TABLE_MON_402 = {
        new Data(10, 2, 0),
        new Data(100, 3, 0),

        new Data(300, 3, 0),
        new Data(310, 2, 0),

        new Data(500, 4, 0),
        new Data(510, 1, 0),

        new Data(700, 1, 0),
        new Data(710, 4, 0),

        new Data(900, 3, 0),
        new Data(1000, 1, 0),
        new Data(1100, 2, 0),

        new Data(1200, 4, 0),
        new Data(1400, 1, 0),

        new Data(1410, 4, 0),
        new Data(1600, 4, 0),
        new Data(1610, 1, 0),

        new Data(1800, 4, 0),

        new Data(1900, 2, 0),
        new Data(2000, 3, 0),

        new Data(2100, 1, 0),
        new Data(2390, 1, 0),

        new Data(2400, 4, 0),
        new Data(2590, 4, 0),

        new Data(2600, 1, 0),
        new Data(2690, 2, 0),
        new Data(2700, 3, 0),
        new Data(2990, 3, 0),
        new Data(3000, 2, 0),
    };
    public static final Data[] TABLE_MON_403 = {
        new Data(10, 2, 0),
        new Data(300, 2, 0),
        new Data(400, 3, 0),
        new Data(700, 1, 0),
        new Data(1000, 4, 0),
        new Data(1300, 4, 0),
        new Data(1600, 1, 0),

        new Data(1900, 3, 0),
        new Data(2200, 3, 0),
        new Data(2300, 1, 0),
        new Data(2400, 2, 0),
        new Data(2700, 2, 0),
        new Data(2800, 1, 0),

        new Data(2900, 4, 0),

        new Data(3100, 1, 0),
        new Data(3200, 4, 0),

        new Data(3300, 2, 0),
        new Data(3400, 3, 0),
        new Data(3500, 1, 0),
        new Data(3600, 4, 0),

        new Data(3700, 1, 0),
        new Data(3800, 4, 0),
    };
    public static final Data[] TABLE_MON_404 = {
        new Data(10, 1, 0),

        new Data(100, 2, 0),
        new Data(200, 4, 0),

        new Data(300, 3, 0),
        new Data(500, 4, 0),

        new Data(600, 3, 0),
        new Data(700, 1, 0),

        new Data(800, 2, 0),
        new Data(900, 3, 0),

        new Data(950, 4, 0),

        new Data(1000, 2, 0),
        new Data(1050, 1, 0),

        new Data(1300, 2, 0),
        new Data(1500, 1, 0),
        new Data(1700, 3, 0),

        new Data(1900, 4, 0),
        new Data(2100, 2, 0),

        new Data(2130, 3, 0),
        new Data(2160, 1, 0),
        new Data(2190, 4, 0),

        new Data(2400, 2, 0),
        new Data(2450, 3, 0),

        new Data(2700, 3, 0),
        new Data(2750, 2, 0),

        new Data(3000, 1, 0),
        new Data(3100, 4, 0),

        new Data(3200, 2, 0),
        new Data(3300, 3, 0),
    };
    public static final Data[] TABLE_MON_405 = {
        new Data(10, 1, 0),

        new Data(30, 3, 0),
        new Data(60, 2, 0),
        new Data(90, 4, 0),

        new Data(400, 2, 0),

        new Data(430, 4, 0),

        new Data(460, 3, 0),
        new Data(490, 1, 0),

        new Data(800, 2, 0),
        new Data(830, 3, 0),
        new Data(860, 1, 0),
        new Data(890, 4, 0),

        new Data(1200, 3, 0),
        new Data(1230, 1, 0),
        new Data(1260, 2, 0),

        new Data(1290, 4, 0),

        new Data(1600, 4, 0),
        new Data(1630, 2, 0),
        new Data(1660, 3, 0),

        new Data(1700, 1, 0),
    };
    public static final Data[] TABLE_MON_406 = {
        new Data(10, 2, 0),
        new Data(20, 3, 0),
        new Data(90, 1, 0),
        new Data(100, 4, 0),
        new Data(390, 1, 0),
        new Data(400, 4, 0),
        new Data(700, 2, 0),
        new Data(800, 3, 0),

        new Data(1000, 2, 0),
        new Data(1100, 3, 0),

        new Data(1400, 4, 0),
        new Data(1430, 1, 0),
        new Data(1460, 3, 0),
        new Data(1490, 2, 0),

        new Data(1700, 4, 0),
        new Data(1730, 1, 0),

        new Data(1860, 2, 0),
        new Data(1890, 3, 0),

        new Data(1990, 4, 0),
        new Data(2000, 1, 0),
    };
    public static final Data[] TABLE_MON_407 = {
        new Data(10, 2, 0),
        new Data(1500, 1, 0),
        new Data(1500, 3, 0),
    };
    public static final Data[] TABLE_MON_408 = {
        new Data(10, 4, 0),

        new Data(200, 2, 0),
        new Data(400, 3, 0),

        new Data(600, 1, 0),
        new Data(800, 4, 0),

        new Data(1000, 3, 0),
        new Data(1200, 1, 0),

        new Data(1400, 2, 0),

        new Data(1700, 3, 0),
        new Data(1710, 2, 0),

        new Data(2000, 2, 0),
        new Data(2010, 3, 0),

        new Data(2200, 4, 0),
        new Data(2210, 1, 0),

        new Data(2500, 1, 0),
        new Data(2510, 4, 0),

        new Data(2800, 4, 0),
        new Data(2850, 2, 0),

        new Data(2900, 3, 0),
        new Data(2950, 1, 0),

        new Data(3200, 4, 0),
        new Data(3250, 3, 0),

        new Data(3400, 1, 0),
        new Data(3450, 2, 0),
        new Data(3500, 4, 0),
    };

    public static final Data[] TABLE_MON_409 = {
        new Data(10, 1, 0),

        new Data(30, 2, 0),
        new Data(60, 4, 0),
        new Data(90, 3, 0),

        new Data(400, 2, 0),
        new Data(430, 3, 0),
        new Data(460, 1, 0),
        new Data(490, 4, 0),

        new Data(800, 1, 0),
        new Data(830, 4, 0),
        new Data(860, 2, 0),
        new Data(890, 3, 0),

        new Data(1200, 2, 0),
        new Data(1230, 1, 0),
        new Data(1260, 4, 0),

        new Data(1290, 3, 0),
        new Data(1600, 2, 0),
        new Data(1620, 3, 0),
        new Data(1680, 4, 0),

        new Data(1700, 1, 0),

    };

    public static final Data[] TABLE_MON_410 = {
        new Data(10, 2, 0),
        new Data(20, 3, 0),

        new Data(300, 1, 0),
        new Data(330, 2, 0),

        new Data(360, 3, 0),
        new Data(390, 4, 0),

        new Data(700, 4, 0),
        new Data(730, 3, 0),
        new Data(760, 2, 0),
        new Data(790, 1, 0),

        new Data(1200, 2, 0),
        new Data(1230, 1, 0),
        new Data(1260, 3, 0),
        new Data(1290, 4, 0),

        new Data(1700, 1, 0),
        new Data(1730, 4, 0),
        new Data(1760, 3, 0),
        new Data(1790, 2, 0),

        new Data(1990, 1, 0),
        new Data(2000, 4, 0),
    };

    public static final Data[] TABLE_MON_411 = {
        new Data(10, 2, 0),
        new Data(100, 3, 0),
        new Data(300, 2, 0),
        new Data(500, 1, 0),
        new Data(550, 4, 0),
        new Data(800, 4, 0),
        new Data(850, 1, 0),
        new Data(1000, 3, 0),
        new Data(1100, 2, 0),
        new Data(1300, 3, 0),
        new Data(1500, 1, 0),
        new Data(1550, 4, 0),
        new Data(1800, 4, 0),
        new Data(1850, 1, 0),

        new Data(2100, 2, 0),
        new Data(2130, 4, 0),
        new Data(2160, 1, 0),
        new Data(2190, 3, 0),

        new Data(2490, 1, 0),
        new Data(2500, 4, 0),

        new Data(2600, 2, 0),
        new Data(2700, 3, 0),

        new Data(2800, 2, 0),
        new Data(3000, 1, 0),
        new Data(3050, 4, 0),
        new Data(3300, 4, 0),
        new Data(3350, 1, 0),
        new Data(3400, 3, 0),
        new Data(3550, 2, 0),
        new Data(3600, 3, 0),
    };

    public static final Data[] TABLE_MON_412 = {
        new Data(10, 3, 0),
        new Data(300, 2, 0),
        new Data(600, 3, 0),
        new Data(900, 2, 0),
        new Data(1200, 1, 0),
        new Data(1300, 4, 0),
        new Data(1600, 4, 0),
        new Data(1700, 1, 0),

        new Data(2000, 2, 0),
        new Data(2100, 3, 0),

        new Data(2300, 2, 0),
        new Data(2400, 3, 0),

        new Data(2700, 2, 0),
        new Data(2730, 3, 0),
        new Data(2760, 1, 0),
        new Data(2790, 4, 0),

        new Data(3100, 3, 0),
        new Data(3120, 1, 0),
        new Data(3180, 2, 0),
        new Data(3200, 4, 0),
    };

    public static final Data[] TABLE_MON_413 = {
        new Data(10, 1, 0),

        new Data(30, 3, 0),
        new Data(60, 2, 0),
        new Data(90, 4, 0),

        new Data(300, 4, 0),

        new Data(330, 2, 0),
        new Data(360, 3, 0),
        new Data(390, 1, 0),

        new Data(700, 1, 0),
        new Data(730, 4, 0),
        new Data(760, 2, 0),
        new Data(790, 3, 0),

        new Data(1100, 3, 0),
        new Data(1130, 1, 0),
        new Data(1160, 2, 0),

        new Data(1190, 4, 0),

        new Data(1500, 2, 0),
        new Data(1520, 1, 0),

        new Data(1580, 4, 0),
        new Data(1600, 3, 0),
    };

    public static final Data[] TABLE_MON_414 = {
        new Data(10, 3, 0),
        new Data(20, 2, 0),

        new Data(300, 3, 0),
        new Data(330, 1, 0),

        new Data(360, 4, 0),
        new Data(390, 2, 0),

        new Data(700, 3, 0),
        new Data(730, 2, 0),

        new Data(760, 1, 0),
        new Data(770, 4, 0),

        new Data(1100, 2, 0),
        new Data(1130, 1, 0),

        new Data(1160, 3, 0),
        new Data(1190, 4, 0),

        new Data(1490, 3, 0),
        new Data(1500, 2, 0),

        new Data(1790, 2, 0),
        new Data(1800, 3, 0),

        new Data(2100, 1, 0),
        new Data(2400, 4, 0),
    };
    public static final Data[] TABLE_MON_415 = {
        new Data(10, 2, 0),
        new Data(20, 3, 0),
        new Data(90, 1, 0),
        new Data(100, 4, 0),
        new Data(400, 2, 0),

        new Data(430, 4, 0),

        new Data(460, 1, 0),
        new Data(490, 3, 0),

        new Data(800, 4, 0),
        new Data(830, 3, 0),
        new Data(860, 1, 0),
        new Data(890, 2, 0),

        new Data(1200, 1, 0),
        new Data(1230, 4, 0),
        new Data(1260, 2, 0),
        new Data(1290, 3, 0),

        new Data(1600, 2, 0),
        new Data(1630, 3, 0),
        new Data(1660, 4, 0),
        new Data(1700, 1, 0),
    };
    public static final Data[] TABLE_MON_416 = {
        new Data(10, 1, 0),
    };
    public static final Data[] TABLE_MON_417 = {
        new Data(10, 1, 0),
        new Data(120, 2, 0),
        new Data(310, 4, 0),
        new Data(320, 3, 0),
        new Data(600, 2, 0),
        new Data(610, 3, 0),
        new Data(1200, 1, 0),
        new Data(1210, 4, 0),

        new Data(1290, 3, 0),
        new Data(1300, 2, 0),
        new Data(1590, 2, 0),
        new Data(1600, 3, 0),

        new Data(1800, 4, 0),
        new Data(1810, 1, 0),
        new Data(2100, 1, 0),
        new Data(2110, 4, 0),
        new Data(2200, 2, 0),
        new Data(2210, 3, 0),

        new Data(2390, 1, 0),
        new Data(2400, 4, 0),

        new Data(2600, 3, 0),
        new Data(2610, 2, 0),

        new Data(2800, 1, 0),
        new Data(2810, 4, 0),

        new Data(2990, 2, 0),
        new Data(3000, 3, 0),
    };

    public static final Data[] TABLE_MON_418 = {
        new Data(10, 1, 0),
        new Data(100, 2, 0),
        new Data(200, 4, 0),
        new Data(300, 3, 0),
        new Data(600, 2, 0),
        new Data(610, 3, 0),
        new Data(900, 1, 0),

        new Data(930, 2, 0),
        new Data(960, 3, 0),
        new Data(990, 4, 0),

        new Data(1290, 1, 0),
        new Data(1300, 4, 0),
        new Data(1600, 4, 0),
        new Data(1610, 1, 0),

        new Data(2000, 1, 0),
        new Data(2030, 4, 0),
        new Data(2060, 2, 0),
        new Data(2090, 3, 0),

        new Data(2300, 1, 0),
        new Data(2330, 4, 0),
        new Data(2360, 2, 0),
        new Data(2390, 3, 0),

        new Data(2600, 1, 0),
        new Data(2630, 2, 0),
        new Data(2660, 3, 0),
        new Data(2690, 4, 0),

        new Data(2890, 1, 0),
        new Data(2900, 4, 0),

        new Data(3190, 4, 0),
        new Data(3200, 1, 0),
    };

    public static final Data[] TABLE_MON_419 = {
        new Data(10, 2, 0),

        new Data(290, 2, 0),
        new Data(300, 3, 0),

        new Data(590, 3, 0),
        new Data(600, 1, 0),

        new Data(610, 4, 0),

        new Data(900, 4, 0),
        new Data(910, 1, 0),

        new Data(1200, 3, 0),
        new Data(1230, 1, 0),
        new Data(1260, 2, 0),
        new Data(1290, 4, 0),

        new Data(1500, 3, 0),
        new Data(1530, 1, 0),
        new Data(1560, 4, 0),
        new Data(1590, 2, 0),

        new Data(1790, 1, 0),
        new Data(1800, 4, 0),

        new Data(1990, 4, 0),
        new Data(2000, 1, 0),
    };

    public static final Data[] TABLE_MON_420 = {
        new Data(10, 1, 0),
        new Data(90, 4, 0),
        new Data(310, 1, 0),
        new Data(390, 4, 0),
        new Data(400, 2, 0),
        new Data(410, 3, 0),

        new Data(700, 2, 0),
        new Data(710, 3, 0),
        new Data(800, 1, 0),

        new Data(1100, 1, 0),
        new Data(1110, 4, 0),
        new Data(1400, 4, 0),

        new Data(1500, 2, 0),
        new Data(1530, 1, 0),
        new Data(1560, 3, 0),
        new Data(1590, 4, 0),

        new Data(1900, 1, 0),
        new Data(1930, 4, 0),
        new Data(1960, 2, 0),

        new Data(2000, 3, 0),
    };

    public static final Data[] TABLE_MON_421 = {
        new Data(10, 2, 0),
        new Data(100, 3, 0),
        new Data(200, 3, 0),
        new Data(300, 2, 0),

        new Data(590, 3, 0),
        new Data(600, 2, 0),
        new Data(890, 2, 0),
        new Data(900, 3, 0),
        new Data(1190, 2, 0),
        new Data(1200, 3, 0),

        new Data(1490, 3, 0),
        new Data(1500, 2, 0),

        new Data(1790, 3, 0),
        new Data(1800, 2, 0),
        new Data(2090, 2, 0),
        new Data(2100, 3, 0),

        new Data(2300, 1, 0),

        new Data(2330, 3, 0),
        new Data(2360, 2, 0),

        new Data(2400, 4, 0),

        new Data(2690, 3, 0),
        new Data(2700, 2, 0),

        new Data(2990, 2, 0),
        new Data(3000, 3, 0),
        new Data(3300, 2, 0),
        new Data(3330, 3, 0),

        new Data(3360, 3, 0),
        new Data(3390, 2, 0),

        new Data(3400, 1, 0),
        new Data(3500, 4, 0),
    };

    public static final Data[] TABLE_MON_422 = {
        new Data(10, 4, 0),
        new Data(30, 2, 0),
        new Data(60, 3, 0),
        new Data(90, 1, 0),

        new Data(400, 1, 0),
        new Data(430, 4, 0),
        new Data(460, 2, 0),
        new Data(490, 3, 0),

        new Data(800, 1, 0),
        new Data(830, 3, 0),
        new Data(860, 2, 0),
        new Data(890, 4, 0),

        new Data(1200, 3, 0),
        new Data(1230, 1, 0),
        new Data(1260, 2, 0),
        new Data(1290, 4, 0),

        new Data(1590, 1, 0),
        new Data(1600, 4, 0),
        new Data(1890, 1, 0),
        new Data(1900, 4, 0),
    };

    public static final Data[] TABLE_MON_423 = {
        new Data(10, 1, 0),

        new Data(300, 4, 0),
        new Data(600, 2, 0),
        new Data(900, 3, 0),
        new Data(1200, 2, 0),
        new Data(1400, 3, 0),
        new Data(1600, 3, 0),

        new Data(1800, 2, 0),
        new Data(2090, 4, 0),
        new Data(2100, 2, 0),
        new Data(2390, 3, 0),

        new Data(2400, 1, 0),
        new Data(2690, 2, 0),
        new Data(2700, 3, 0),
        new Data(2990, 3, 0),

        new Data(3000, 2, 0),
        new Data(3290, 2, 0),
        new Data(3300, 3, 0),
        new Data(3390, 1, 0),

        new Data(3400, 4, 0),
    };

    public static final Data[] TABLE_MON_424 = {
        new Data(10, 1, 0),
        new Data(100, 3, 0),
        new Data(200, 2, 0),
        new Data(300, 4, 0),

        new Data(600, 4, 0),
        new Data(630, 3, 0),
        new Data(660, 1, 0),
        new Data(690, 2, 0),

        new Data(1000, 3, 0),
        new Data(1030, 1, 0),
        new Data(1060, 2, 0),
        new Data(1090, 4, 0),

        new Data(1300, 1, 0),
        new Data(1330, 2, 0),
        new Data(1360, 4, 0),
        new Data(1390, 3, 0),

        new Data(1700, 4, 0),
        new Data(1730, 2, 0),
        new Data(1760, 3, 0),
        new Data(1800, 1, 0),
    };

    public static final Data[] TABLE_MON_425 = {
        new Data(10, 1, 0),
        new Data(30, 4, 0),
        new Data(60, 2, 0),
        new Data(90, 3, 0),
        new Data(390, 1, 0),
        new Data(400, 4, 0),
        new Data(690, 4, 0),
        new Data(700, 1, 0),

        new Data(990, 2, 0),
        new Data(1000, 3, 0),

        new Data(1290, 3, 0),
        new Data(1300, 2, 0),

        new Data(1600, 2, 0),
        new Data(1630, 3, 0),
        new Data(1660, 1, 0),
        new Data(1690, 4, 0),

        new Data(2000, 2, 0),
        new Data(2030, 1, 0),
        new Data(2060, 4, 0),
        new Data(2090, 3, 0),

        new Data(2400, 1, 0),
        new Data(2430, 2, 0),
        new Data(2460, 4, 0),
        new Data(2490, 3, 0),

        new Data(2790, 1, 0),
        new Data(2800, 4, 0),

        new Data(3090, 4, 0),
        new Data(3100, 1, 0),
        new Data(3190, 2, 0),
        new Data(3200, 3, 0),
    };

    public static final Data[] TABLE_MON_426 = {
        new Data(10, 4, 0),
        new Data(300, 2, 0),
        new Data(600, 1, 0),
        new Data(900, 3, 0),
        new Data(1200, 2, 0),
        new Data(1500, 3, 0),
        new Data(1800, 3, 0),
        new Data(2100, 2, 0),
        new Data(2400, 1, 0),
        new Data(2500, 4, 0),
        new Data(2600, 2, 0),
        new Data(2700, 3, 0),
        new Data(3000, 4, 0),
        new Data(3100, 1, 0),
        new Data(3200, 3, 0),
        new Data(3300, 2, 0),
        new Data(3500, 1, 0),
        new Data(3700, 3, 0),
        new Data(3900, 4, 0),
        new Data(4100, 2, 0),
        new Data(4400, 4, 0),
        new Data(4600, 1, 0),
        new Data(4800, 3, 0),
        new Data(5000, 2, 0),
        new Data(5300, 1, 0),
        new Data(5700, 3, 0),
        new Data(6100, 4, 0),
        new Data(6500, 2, 0),
        new Data(6800, 4, 0),
        new Data(7000, 1, 0),
    };
    public static final Data[] TABLE_MON_427 = {
        new Data(10, 2, 0),
        new Data(1500, 1, 0),
        new Data(1500, 3, 0),
    };
    public static final Data[] TABLE_MON_428 = {
        new Data(10, 1, 0),
        new Data(100, 2, 0),
        new Data(200, 4, 0),
        new Data(300, 3, 0),
        new Data(600, 2, 0),
        new Data(700, 3, 0),
        new Data(800, 1, 0),
        new Data(900, 4, 0),
        new Data(1200, 3, 0),
        new Data(1300, 4, 0),
        new Data(1400, 2, 0),
        new Data(1500, 1, 0),
        new Data(1800, 4, 0),
        new Data(1900, 1, 0),
        new Data(2200, 1, 0),
        new Data(2300, 4, 0),
        new Data(2600, 2, 0),
        new Data(2700, 3, 0),
        new Data(3000, 3, 0),
        new Data(3100, 2, 0),
        new Data(3400, 2, 0),
        new Data(3500, 3, 0),
        new Data(3600, 4, 0),
        new Data(3700, 1, 0),
        new Data(4000, 1, 0),
        new Data(4100, 4, 0),
        new Data(4200, 2, 0),
        new Data(4300, 3, 0),
        new Data(4700, 1, 0),
        new Data(5000, 4, 0),
    };
    public static final Data[] TABLE_MON_429 = {
        new Data(10, 2, 0),
    };
    public static final Data[] TABLE_MON_430 = {
        new Data(10, 4, 0),
        new Data(100, 2, 0),
        new Data(200, 1, 0),
        new Data(300, 3, 0),
        new Data(600, 2, 0),
        new Data(700, 3, 0),

        new Data(1000, 4, 0),
        new Data(1030, 2, 0),
        new Data(1060, 1, 0),
        new Data(1090, 3, 0),

        new Data(1390, 2, 0),
        new Data(1400, 3, 0),

        new Data(1690, 3, 0),
        new Data(1700, 2, 0),

        new Data(1990, 1, 0),
        new Data(2000, 4, 0),

        new Data(2290, 4, 0),
        new Data(2300, 1, 0),

        new Data(2590, 2, 0),
        new Data(2600, 3, 0),

        new Data(2890, 4, 0),
        new Data(2900, 1, 0),

        new Data(3190, 1, 0),
        new Data(3200, 4, 0),

        new Data(3490, 3, 0),
        new Data(3500, 2, 0),

        new Data(3790, 2, 0),
        new Data(3800, 3, 0),

        new Data(4100, 1, 0),
        new Data(4200, 4, 0),
    };

    public static final Data[] TABLE_MON_431 = {
        new Data(10, 3, 0),
        new Data(20, 2, 0),

        new Data(300, 3, 0),
        new Data(400, 2, 0),

        new Data(600, 3, 0),
        new Data(700, 2, 0),

        new Data(1000, 3, 0),

        new Data(1290, 3, 0),
        new Data(1310, 2, 0),
        new Data(1600, 2, 0),

        new Data(1690, 1, 0),
        new Data(1700, 4, 0),
        new Data(1990, 1, 0),
        new Data(2000, 4, 0),

        new Data(2100, 2, 0),
        new Data(2390, 2, 0),
        new Data(2410, 3, 0),
        new Data(2700, 3, 0),

        new Data(2790, 1, 0),
        new Data(2800, 1, 0),
        new Data(3090, 4, 0),
        new Data(3100, 4, 0),
        new Data(3390, 3, 0),
        new Data(3400, 3, 0),
        new Data(3690, 2, 0),
        new Data(3700, 2, 0),

        new Data(3900, 1, 0),
        new Data(3930, 3, 0),
        new Data(3960, 2, 0),
        new Data(4000, 4, 0),
    };

    public static final Data[] TABLE_MON_432 = {
        new Data(10, 2, 0),
    };

    //
    // patterns
    //
    public static final GroupPattern GROUP_001 = new GroupPattern(0, TABLE_MON_001);
    public static final GroupPattern GROUP_002 = new GroupPattern(1, TABLE_MON_002);
    public static final GroupPattern GROUP_003 = new GroupPattern(2, TABLE_MON_003);
    public static final GroupPattern GROUP_004 = new GroupPattern(3, TABLE_MON_004);
    public static final GroupPattern GROUP_005 = new GroupPattern(4, TABLE_MON_005);
    public static final GroupPattern GROUP_006 = new GroupPattern(5, TABLE_MON_006);
    public static final GroupPattern GROUP_007 = new GroupPattern(6, TABLE_MON_007);
    public static final GroupPattern GROUP_008 = new GroupPattern(7, TABLE_MON_008);
    public static final GroupPattern GROUP_009 = new GroupPattern(8, TABLE_MON_009);
    public static final GroupPattern GROUP_010 = new GroupPattern(9, TABLE_MON_010);
    public static final GroupPattern GROUP_011 = new GroupPattern(10, TABLE_MON_011);
    public static final GroupPattern GROUP_012 = new GroupPattern(11, TABLE_MON_012);
    public static final GroupPattern GROUP_013 = new GroupPattern(12, TABLE_MON_013);
    public static final GroupPattern GROUP_014 = new GroupPattern(13, TABLE_MON_014);
    public static final GroupPattern GROUP_015 = new GroupPattern(14, TABLE_MON_015);
    public static final GroupPattern GROUP_016 = new GroupPattern(15, TABLE_MON_016);
    public static final GroupPattern GROUP_017 = new GroupPattern(16, TABLE_MON_017);
    public static final GroupPattern GROUP_018 = new GroupPattern(17, TABLE_MON_018);
    public static final GroupPattern GROUP_019 = new GroupPattern(18, TABLE_MON_019);
    public static final GroupPattern GROUP_020 = new GroupPattern(19, TABLE_MON_020);
    public static final GroupPattern GROUP_021 = new GroupPattern(20, TABLE_MON_021);
    public static final GroupPattern GROUP_022 = new GroupPattern(21, TABLE_MON_022);
    public static final GroupPattern GROUP_023 = new GroupPattern(22, TABLE_MON_023);
    public static final GroupPattern GROUP_024 = new GroupPattern(29, TABLE_MON_024);
    public static final GroupPattern GROUP_025 = new GroupPattern(23, TABLE_MON_025);
    public static final GroupPattern GROUP_026 = new GroupPattern(24, TABLE_MON_026);
    public static final GroupPattern GROUP_027 = new GroupPattern(25, TABLE_MON_027);
    public static final GroupPattern GROUP_028 = new GroupPattern(26, TABLE_MON_028);
    public static final GroupPattern GROUP_029 = new GroupPattern(27, TABLE_MON_029);
    public static final GroupPattern GROUP_030 = new GroupPattern(30, TABLE_MON_030);
    public static final GroupPattern GROUP_031 = new GroupPattern(28, TABLE_MON_031);
    public static final GroupPattern GROUP_032 = new GroupPattern(31, TABLE_MON_032);
    public static final GroupPattern GROUP_101 = new GroupPattern(0, TABLE_MON_101);
    public static final GroupPattern GROUP_102 = new GroupPattern(1, TABLE_MON_102);
    public static final GroupPattern GROUP_103 = new GroupPattern(2, TABLE_MON_103);
    public static final GroupPattern GROUP_104 = new GroupPattern(3, TABLE_MON_104);
    public static final GroupPattern GROUP_105 = new GroupPattern(4, TABLE_MON_105);
    public static final GroupPattern GROUP_106 = new GroupPattern(5, TABLE_MON_106);
    public static final GroupPattern GROUP_107 = new GroupPattern(6, TABLE_MON_107);
    public static final GroupPattern GROUP_108 = new GroupPattern(7, TABLE_MON_108);
    public static final GroupPattern GROUP_109 = new GroupPattern(8, TABLE_MON_109);
    public static final GroupPattern GROUP_110 = new GroupPattern(9, TABLE_MON_110);
    public static final GroupPattern GROUP_111 = new GroupPattern(10, TABLE_MON_111);
    public static final GroupPattern GROUP_112 = new GroupPattern(11, TABLE_MON_112);
    public static final GroupPattern GROUP_113 = new GroupPattern(12, TABLE_MON_113);
    public static final GroupPattern GROUP_114 = new GroupPattern(13, TABLE_MON_114);
    public static final GroupPattern GROUP_115 = new GroupPattern(14, TABLE_MON_115);
    public static final GroupPattern GROUP_116 = new GroupPattern(15, TABLE_MON_116);
    public static final GroupPattern GROUP_117 = new GroupPattern(16, TABLE_MON_117);
    public static final GroupPattern GROUP_118 = new GroupPattern(17, TABLE_MON_118);
    public static final GroupPattern GROUP_119 = new GroupPattern(18, TABLE_MON_119);
    public static final GroupPattern GROUP_120 = new GroupPattern(19, TABLE_MON_120);
    public static final GroupPattern GROUP_121 = new GroupPattern(20, TABLE_MON_121);
    public static final GroupPattern GROUP_122 = new GroupPattern(21, TABLE_MON_122);
    public static final GroupPattern GROUP_123 = new GroupPattern(22, TABLE_MON_123);
    public static final GroupPattern GROUP_124 = new GroupPattern(29, TABLE_MON_124);
    public static final GroupPattern GROUP_125 = new GroupPattern(23, TABLE_MON_125);
    public static final GroupPattern GROUP_126 = new GroupPattern(24, TABLE_MON_126);
    public static final GroupPattern GROUP_127 = new GroupPattern(25, TABLE_MON_127);
    public static final GroupPattern GROUP_128 = new GroupPattern(26, TABLE_MON_128);
    public static final GroupPattern GROUP_129 = new GroupPattern(27, TABLE_MON_129);
    public static final GroupPattern GROUP_130 = new GroupPattern(30, TABLE_MON_130);
    public static final GroupPattern GROUP_131 = new GroupPattern(28, TABLE_MON_131);
    public static final GroupPattern GROUP_132 = new GroupPattern(31, TABLE_MON_132);

    public static final GroupPattern GROUP_201 = new GroupPattern(1, TABLE_MON_201);
    public static final GroupPattern GROUP_202 = new GroupPattern(5, TABLE_MON_202);
    public static final GroupPattern GROUP_203 = new GroupPattern(4, TABLE_MON_203);
    public static final GroupPattern GROUP_204 = new GroupPattern(6, TABLE_MON_204);
    public static final GroupPattern GROUP_205 = new GroupPattern(2, TABLE_MON_205);
    public static final GroupPattern GROUP_206 = new GroupPattern(20, TABLE_MON_206);
    public static final GroupPattern GROUP_207 = new GroupPattern(8, TABLE_MON_207);
    public static final GroupPattern GROUP_208 = new GroupPattern(7, TABLE_MON_208);
    public static final GroupPattern GROUP_209 = new GroupPattern(19, TABLE_MON_209);
    public static final GroupPattern GROUP_210 = new GroupPattern(0, TABLE_MON_210);
    public static final GroupPattern GROUP_211 = new GroupPattern(22, TABLE_MON_211);
    public static final GroupPattern GROUP_212 = new GroupPattern(11, TABLE_MON_212);
    public static final GroupPattern GROUP_213 = new GroupPattern(14, TABLE_MON_213);
    public static final GroupPattern GROUP_214 = new GroupPattern(25, TABLE_MON_214);
    public static final GroupPattern GROUP_215 = new GroupPattern(12, TABLE_MON_215);
    public static final GroupPattern GROUP_216 = new GroupPattern(3, TABLE_MON_216);
    public static final GroupPattern GROUP_217 = new GroupPattern(27, TABLE_MON_217);
    public static final GroupPattern GROUP_218 = new GroupPattern(30, TABLE_MON_218);
    public static final GroupPattern GROUP_219 = new GroupPattern(23, TABLE_MON_219);
    public static final GroupPattern GROUP_220 = new GroupPattern(13, TABLE_MON_220);
    public static final GroupPattern GROUP_221 = new GroupPattern(10, TABLE_MON_221);
    public static final GroupPattern GROUP_222 = new GroupPattern(18, TABLE_MON_222);
    public static final GroupPattern GROUP_223 = new GroupPattern(15, TABLE_MON_223);
    public static final GroupPattern GROUP_224 = new GroupPattern(28, TABLE_MON_224);
    public static final GroupPattern GROUP_225 = new GroupPattern(26, TABLE_MON_225);
    public static final GroupPattern GROUP_226 = new GroupPattern(24, TABLE_MON_226);
    public static final GroupPattern GROUP_227 = new GroupPattern(29, TABLE_MON_227);
    public static final GroupPattern GROUP_228 = new GroupPattern(16, TABLE_MON_228);
    public static final GroupPattern GROUP_229 = new GroupPattern(17, TABLE_MON_229);
    public static final GroupPattern GROUP_230 = new GroupPattern(9, TABLE_MON_230);
    public static final GroupPattern GROUP_231 = new GroupPattern(21, TABLE_MON_231);
    public static final GroupPattern GROUP_232 = new GroupPattern(31, TABLE_MON_232);

    public static final GroupPattern GROUP_301 = new GroupPattern(6, TABLE_MON_301);
    public static final GroupPattern GROUP_302 = new GroupPattern(4, TABLE_MON_302);
    public static final GroupPattern GROUP_303 = new GroupPattern(5, TABLE_MON_303);
    public static final GroupPattern GROUP_304 = new GroupPattern(11, TABLE_MON_304);
    public static final GroupPattern GROUP_305 = new GroupPattern(1, TABLE_MON_305);
    public static final GroupPattern GROUP_306 = new GroupPattern(26, TABLE_MON_306);
    public static final GroupPattern GROUP_307 = new GroupPattern(8, TABLE_MON_307);
    public static final GroupPattern GROUP_308 = new GroupPattern(29, TABLE_MON_308);
    public static final GroupPattern GROUP_309 = new GroupPattern(2, TABLE_MON_309);
    public static final GroupPattern GROUP_310 = new GroupPattern(3, TABLE_MON_310);
    public static final GroupPattern GROUP_311 = new GroupPattern(22, TABLE_MON_311);
    public static final GroupPattern GROUP_312 = new GroupPattern(7, TABLE_MON_312);
    public static final GroupPattern GROUP_313 = new GroupPattern(12, TABLE_MON_313);
    public static final GroupPattern GROUP_314 = new GroupPattern(15, TABLE_MON_314);
    public static final GroupPattern GROUP_315 = new GroupPattern(24, TABLE_MON_315);
    public static final GroupPattern GROUP_316 = new GroupPattern(13, TABLE_MON_316);
    public static final GroupPattern GROUP_317 = new GroupPattern(17, TABLE_MON_317);
    public static final GroupPattern GROUP_318 = new GroupPattern(19, TABLE_MON_318);
    public static final GroupPattern GROUP_319 = new GroupPattern(0, TABLE_MON_319);
    public static final GroupPattern GROUP_320 = new GroupPattern(14, TABLE_MON_320);
    public static final GroupPattern GROUP_321 = new GroupPattern(18, TABLE_MON_321);
    public static final GroupPattern GROUP_322 = new GroupPattern(20, TABLE_MON_322);
    public static final GroupPattern GROUP_323 = new GroupPattern(21, TABLE_MON_323);
    public static final GroupPattern GROUP_324 = new GroupPattern(16, TABLE_MON_324);
    public static final GroupPattern GROUP_325 = new GroupPattern(9, TABLE_MON_325);
    public static final GroupPattern GROUP_326 = new GroupPattern(28, TABLE_MON_326);
    public static final GroupPattern GROUP_327 = new GroupPattern(10, TABLE_MON_327);
    public static final GroupPattern GROUP_328 = new GroupPattern(23, TABLE_MON_328);
    public static final GroupPattern GROUP_329 = new GroupPattern(27, TABLE_MON_329);
    public static final GroupPattern GROUP_330 = new GroupPattern(30, TABLE_MON_330);
    public static final GroupPattern GROUP_331 = new GroupPattern(25, TABLE_MON_331);
    public static final GroupPattern GROUP_332 = new GroupPattern(31, TABLE_MON_332);

    public static final GroupPattern GROUP_401 = new GroupPattern(5, TABLE_MON_401);
    public static final GroupPattern GROUP_402 = new GroupPattern(0, TABLE_MON_402);
    public static final GroupPattern GROUP_403 = new GroupPattern(8, TABLE_MON_403);
    public static final GroupPattern GROUP_404 = new GroupPattern(7, TABLE_MON_404);
    public static final GroupPattern GROUP_405 = new GroupPattern(20, TABLE_MON_405);
    public static final GroupPattern GROUP_406 = new GroupPattern(27, TABLE_MON_406);
    public static final GroupPattern GROUP_407 = new GroupPattern(9, TABLE_MON_407);
    public static final GroupPattern GROUP_408 = new GroupPattern(4, TABLE_MON_408);
    public static final GroupPattern GROUP_409 = new GroupPattern(3, TABLE_MON_409);
    public static final GroupPattern GROUP_410 = new GroupPattern(26, TABLE_MON_410);
    public static final GroupPattern GROUP_411 = new GroupPattern(6, TABLE_MON_411);
    public static final GroupPattern GROUP_412 = new GroupPattern(22, TABLE_MON_412);
    public static final GroupPattern GROUP_413 = new GroupPattern(13, TABLE_MON_413);
    public static final GroupPattern GROUP_414 = new GroupPattern(23, TABLE_MON_414);
    public static final GroupPattern GROUP_415 = new GroupPattern(24, TABLE_MON_415);
    public static final GroupPattern GROUP_416 = new GroupPattern(30, TABLE_MON_416);
    public static final GroupPattern GROUP_417 = new GroupPattern(1, TABLE_MON_417);
    public static final GroupPattern GROUP_418 = new GroupPattern(10, TABLE_MON_418);
    public static final GroupPattern GROUP_419 = new GroupPattern(11, TABLE_MON_419);
    public static final GroupPattern GROUP_420 = new GroupPattern(12, TABLE_MON_420);
    public static final GroupPattern GROUP_421 = new GroupPattern(16, TABLE_MON_421);
    public static final GroupPattern GROUP_422 = new GroupPattern(2, TABLE_MON_422);
    public static final GroupPattern GROUP_423 = new GroupPattern(14, TABLE_MON_423);
    public static final GroupPattern GROUP_424 = new GroupPattern(15, TABLE_MON_424);
    public static final GroupPattern GROUP_425 = new GroupPattern(28, TABLE_MON_425);
    public static final GroupPattern GROUP_426 = new GroupPattern(17, TABLE_MON_426);
    public static final GroupPattern GROUP_427 = new GroupPattern(19, TABLE_MON_427);
    public static final GroupPattern GROUP_428 = new GroupPattern(21, TABLE_MON_428);
    public static final GroupPattern GROUP_429 = new GroupPattern(29, TABLE_MON_429);
    public static final GroupPattern GROUP_430 = new GroupPattern(18, TABLE_MON_430);
    public static final GroupPattern GROUP_431 = new GroupPattern(25, TABLE_MON_431);
    public static final GroupPattern GROUP_432 = new GroupPattern(31, TABLE_MON_432);

    public static final GroupPattern[] WAVE_PATTERN_STAGE_1 = {
        GROUP_101,  /* 0 */
        GROUP_102,  /* 1 */
        GROUP_103,  /* 2 */
        GROUP_104,  /* 3 */
        GROUP_105,  /* 4 */

        GROUP_106,  /* 5 */
        GROUP_107,  /* 6 */
        GROUP_108,  /* 7 */
        GROUP_109,  /* 8 */
        GROUP_110,  /* 9 */

        GROUP_111,  /* 10 */
        GROUP_112,  /* 11 */
        GROUP_113,  /* 12 */
        GROUP_114,  /* 13 */
        GROUP_115,  /* 14 */

        GROUP_116,  /* 15 */
        GROUP_117,  /* 16 */
        GROUP_118,  /* 17 */
        GROUP_119,  /* 18 */
        GROUP_120,  /* 19 */

        GROUP_121,  /* 20 */
        GROUP_122,  /* 21 */
        GROUP_123,  /* 22 */
        GROUP_124,  /* 23 */
        GROUP_125,  /* 24 */

        GROUP_126,  /* 25 */
        GROUP_127,  /* 26 */
        GROUP_128,  /* 27 */
        GROUP_129,  /* 28 */
        GROUP_130,  /* 29 */

        GROUP_131,  /* 30 */
        GROUP_132,  /* 31 */
    };

    public static final GroupPattern[] WAVE_PATTERN_STAGE_2 = {
        GROUP_201,  /* 0 */
        GROUP_202,  /* 1 */
        GROUP_203,  /* 2 */
        GROUP_204,  /* 3 */
        GROUP_205,  /* 4 */

        GROUP_206,  /* 5 */
        GROUP_207,  /* 6 */
        GROUP_208,  /* 7 */
        GROUP_209,  /* 8 */
        GROUP_210,  /* 9 */

        GROUP_211,  /* 10 */
        GROUP_212,  /* 11 */
        GROUP_213,  /* 12 */
        GROUP_214,  /* 13 */
        GROUP_215,  /* 14 */

        GROUP_216,  /* 15 */
        GROUP_217,  /* 16 */
        GROUP_218,  /* 17 */
        GROUP_219,  /* 18 */
        GROUP_220,  /* 19 */

        GROUP_221,  /* 20 */
        GROUP_222,  /* 21 */
        GROUP_223,  /* 22 */
        GROUP_224,  /* 23 */
        GROUP_225,  /* 24 */

        GROUP_226,  /* 25 */
        GROUP_227,  /* 26 */
        GROUP_228,  /* 27 */
        GROUP_229,  /* 28 */
        GROUP_230,  /* 29 */

        GROUP_231,  /* 30 */
        GROUP_232,  /* 31 */
    };

    public static final GroupPattern[] WAVE_PATTERN_STAGE_3 = {
        GROUP_301,  /* 0  */
        GROUP_302,  /* 1  */
        GROUP_303,  /* 2  */
        GROUP_304,  /* 3  */
        GROUP_305,  /* 4  */

        GROUP_306,  /* 5  */
        GROUP_307,  /* 6  */
        GROUP_308,  /* 7  */
        GROUP_309,  /* 8  */
        GROUP_310,  /* 9  */

        GROUP_311,  /* 10 */
        GROUP_312,  /* 11 */
        GROUP_313,  /* 12 */
        GROUP_314,  /* 13 */
        GROUP_315,  /* 14 */

        GROUP_316,  /* 15 */
        GROUP_317,  /* 16 */
        GROUP_318,  /* 17 */
        GROUP_319,  /* 18 */
        GROUP_320,  /* 19 */

        GROUP_321,  /* 20 */
        GROUP_322,  /* 21 */
        GROUP_323,  /* 22 */
        GROUP_324,  /* 23 */
        GROUP_325,  /* 24 */

        GROUP_326,  /* 25 */
        GROUP_327,  /* 26 */
        GROUP_328,  /* 27 */
        GROUP_329,  /* 28 */
        GROUP_330,  /* 29 */

        GROUP_331,  /* 30 */

        GROUP_332,  /* 31 */
    };
    public static final GroupPattern[] WAVE_PATTERN_STAGE_4 = {
        GROUP_401,  /* 0  */
        GROUP_402,  /* 1  */
        GROUP_403,  /* 2  */
        GROUP_404,  /* 3  */
        GROUP_405,  /* 4  */

        GROUP_406,  /* 5  */
        GROUP_407,  /* 6  */
        GROUP_408,  /* 7  */
        GROUP_409,  /* 8  */
        GROUP_410,  /* 9  */

        GROUP_411,  /* 10 */
        GROUP_412,  /* 11 */
        GROUP_413,  /* 12 */
        GROUP_414,  /* 13 */
        GROUP_415,  /* 14 */

        GROUP_416,  /* 15 */
        GROUP_417,  /* 16 */
        GROUP_418,  /* 17 */
        GROUP_419,  /* 18 */
        GROUP_420,  /* 19 */

        GROUP_421,  /* 20 */
        GROUP_422,  /* 21 */
        GROUP_423,  /* 22 */
        GROUP_424,  /* 23 */
        GROUP_425,  /* 24 */

        GROUP_426,  /* 25 */
        GROUP_427,  /* 26 */
        GROUP_428,  /* 27 */
        GROUP_429,  /* 28 */
        GROUP_430,  /* 29 */

        GROUP_431,  /* 30 */
        GROUP_432,  /* 31 */
    };
    //
    // free version
    //
    public static final GroupPattern[] WAVE_PATTERN_FREE = {
        GROUP_001,  /* 0 */
        GROUP_002,  /* 1 */
        GROUP_003,  /* 2 */
        GROUP_004,  /* 3 */
        GROUP_005,  /* 4 */
        GROUP_006,  /* 5 */
        GROUP_007,  /* 6 */
        GROUP_008,  /* 7 */
        GROUP_009,  /* 8 */
        GROUP_010,  /* 9 */
        GROUP_011,  /* 10 */
        GROUP_012,  /* 11 */
        GROUP_013,  /* 12 */
        GROUP_014,  /* 13 */
        GROUP_015,  /* 14 */
        GROUP_016,  /* 15 */
        GROUP_017,  /* 16 */
        GROUP_018,  /* 17 */
        GROUP_019,  /* 18 */
        GROUP_020,  /* 19 */
    };
    public static final GroupPattern[] WAVE_PATTERN_FREE_2 = {
        GROUP_201,  /* 0 */
        GROUP_202,  /* 1 */
        GROUP_203,  /* 2 */
        GROUP_204,  /* 3 */
        GROUP_205,  /* 4 */
        GROUP_206,  /* 5 */
        GROUP_207,  /* 6 */
        GROUP_208,  /* 7 */
        GROUP_209,  /* 8 */
        GROUP_210,  /* 9 */
        GROUP_211,  /* 10 */
        GROUP_212,  /* 11 */
        GROUP_213,  /* 12 */
        GROUP_214,  /* 13 */
        GROUP_215,  /* 14 */
        GROUP_216,  /* 15 */
        GROUP_217,  /* 16 */
        GROUP_218,  /* 17 */
    };
    //
    // test map
    //
    public static final Data[] TABLE_TEST = {
        new Data(10, 2, 0), // # 00

        new Data(400, 3, 0, 2), // # 01
        new Data(800, 3, 0), // # 02

        new Data(1200, 2, 0, 7), // # 03
        new Data(1500, 4, 0), // # 04

        new Data(1800, 4, 0, 6), // # 05
        new Data(2100, 1, 0), // # 06

        new Data(2400, 1, 0, 10), // # 07
        new Data(2700, 3, 0), // # 08

        new Data(3000, 1, 0, 11), // # 09
        new Data(3300, 2, 0, 3), // # 10

        new Data(3600, 4, 0, 26), // # 11
        new Data(3900, 1, 0, 3), // # 12

        new Data(4200, 1, 0, 24), // # 13
        new Data(4500, 4, 0, 3), // # 14

        new Data(4800, 4, 0, 28), // # 15
        new Data(5100, 4, 0, 3), // # 16

        new Data(5400, 2, 0, 16), // # 17
        new Data(5700, 3, 0, 16), // # 18

        new Data(6000, 2, 0, 19), // # 19
    };
    public static final GroupPattern GROUP_TEST = new GroupPattern(0, TABLE_TEST);
    public static final GroupPattern[] WAVE_TEST = {
        GROUP_TEST,
    };

    //
    // patterns per floor
    //
    public static final GroupPattern[][] WAVE_PATTERN_TABLE = {
        WAVE_PATTERN_STAGE_1,
        WAVE_PATTERN_STAGE_2,
        WAVE_PATTERN_STAGE_3,
        WAVE_PATTERN_STAGE_4,
    };

    public static GroupPattern[] getWaveTable(int floor, boolean isFull) {
        // clamp to the last stage table
        if (floor > WAVE_PATTERN_TABLE.length - 1) {
            floor = WAVE_PATTERN_TABLE.length - 1;
        }

        GroupPattern[] gps;

        //
        // test map
        //
        if (Global.ITO == Global.AppMode.DEV) {
            gps = WAVE_TEST;
        }
        //
        // not test map
        //
        else {
            //
            // free version
            //
            if (!isFull) {
                //
                // tutorial
                //
                if (Global.mIsTutorial) {
                    return WAVE_PATTERN_FREE;
                }
                //
                // free trial
                //
                else if (Global.mIsFreeVersion && Global.mIsTrial) {
                    return WAVE_PATTERN_FREE_2;
                }
            }

            //
            // normal
            //
            gps = WAVE_PATTERN_TABLE[floor];
        }

        return gps;
    }
}
