/*
 * Holds three ints; the constructor calls initData, which zeroes all three.
 */
package jp.co.evsato.dot_ranger_free;

public class RankingDataCountry 
{
	public int	score;
	public int	kokki;
	public int	number;
	
	
	public RankingDataCountry()
	{
		initData();
	}
	
	public void initData()
	{
		score = 0;
		kokki = 0;
		number = 0;
	}
}
