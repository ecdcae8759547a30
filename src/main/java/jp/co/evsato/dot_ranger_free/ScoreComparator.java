package jp.co.evsato.dot_ranger_free;

import java.util.Comparator;

/**
 * スコア昇順/降順ソート
 */


public class ScoreComparator implements Comparator<RankingData> {
    /* 昇順 */
    public static final int ASC = 1;
    /** 降順 */
    public static final int DESC = -1;
	//個別のソートは初期化時に a is smaller than b => - 
	 //他の同じ値 => 0
	// a is larger than b => +
	private int sort = ASC;

    /**
     * Pass ASC (1) or DESC (-1); any other value also scales the result.
     */
    public ScoreComparator(int sort) {
        this.sort = sort;
    }

    @Override
    public int compare(RankingData lhs, RankingData rhs)
    {
        // 第１ソート
        int ret = lhs.score - rhs.score;

        // Multiplying by -1 reverses the order. The difference lhs.score - rhs.score can overflow
        // for scores far apart in sign and then give the wrong sign.
        ret *= sort;
        return ret;
    }

}
