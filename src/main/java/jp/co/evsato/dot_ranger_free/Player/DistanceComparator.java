package jp.co.evsato.dot_ranger_free.Player;

import java.util.Comparator;

public class DistanceComparator implements Comparator<Distance>{
	public static final int ASC = 1;
	public static final int DESC = -1;
	private int sort = ASC;

	public DistanceComparator(int sort) {
		this.sort = sort;
	}

	@Override
	public int compare(Distance obj0, Distance obj1) {
		// Values are rounded to int before comparing, so values less than 0.5 apart can tie. With
		// sort = 1, the smaller sql orders first.
		return ((int)(obj0.sql + 0.5f) - (int)(obj1.sql + 0.5f)) * this.sort;
	}
}
