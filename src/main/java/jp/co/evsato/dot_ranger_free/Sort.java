package jp.co.evsato.dot_ranger_free;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Sort {
	public static final int ASC = 1;
	public static final int DESC = -1;

	//個別のソートは初期化時に a is smaller than b => - 
	 //他の同じ値 => 0
	// a is larger than b => +
	public static void priority(ArrayList<Actor> actors, final int sort) {
		// If the sort fails, the exception is only logged and the list may be left unsorted.
		try{
		Collections.sort(actors, new Comparator<Object>() {
		@Override
		public int compare(Object obj1, Object obj2) {	
		int val = 0;
		Actor a1 = (Actor) obj1;
		Actor a2 = (Actor) obj2;
			// A sort value of 1 gives ascending priority and -1 gives descending; equal priorities
			// keep their order because Collections.sort is stable.
			if (a1.mPriority < a2.mPriority) {
				val = -1 * sort;
			} else if (a1.mPriority > a2.mPriority) {
				val = 1 * sort;
			} else {
				val = 0;
			}
				return val;
			}
			});
		} catch (Exception ex) {
			Log.d("Sort", "Error @ priority");
		}
	}
	//個別のソートは初期化時に a is smaller than b => - 
	 //他の同じ値 => 0
	// a is larger than b => +
	public static void z(ArrayList<Actor> actors, final int sort) {
		try{
		Collections.sort(actors, new Comparator<Object>() {
		@Override
		public int compare(Object obj1, Object obj2) {	
		int val = 0;
		Actor a1 = (Actor) obj1;
		Actor a2 = (Actor) obj2;
			// Same rule as priority, but using mPosZ, which is typically used to order drawing by
			// depth.
			if (a1.mPosZ < a2.mPosZ) {
				val = -1 * sort;
			} else if (a1.mPosZ > a2.mPosZ) {
				val = 1 * sort;
			} else {
				val = 0;
			}
				return val;
			}
			});
		} catch (Exception ex) {
			Log.d("Sort", "Error @ z");
		}
	}

	private static int[] mNumbers;
	private static int mNumber;// 数値の個数

	/**
	 * 高速ソート
	 * 
	 * @param values
	 *            ソートしたい配列
	 */
	public static int[] QuickSort(int[] values) {
		// Empty or null input returns null rather than an empty array.
		if (values == null || values.length == 0) {
			return null;
		}
		// Sorts in place: the caller's array is changed and is also the one returned. The static
		// state means concurrent calls are not supported.
		mNumbers = values;
		mNumber = values.length;

		/* クイックソート */
		_QuickSort(0, mNumber - 1);
		return mNumbers;
	}

	/**
	 * 再帰関数（staticメソッドからは直接呼ばないようにする）
	 * 
	 * @param left
	 *            範囲の左端
	 * @param right
	 *            範囲の右端
	 */
	public static void _QuickSort(int left, int right) {
		int i = left;
		int j = right;

		/* ピボットの設定 */
		int pivot = mNumbers[left + (right - left) / 2];

		while (i <= j) {// 左右から捜査ループ

			/* ピボット以下の値を左端から検索 */
			while (mNumbers[i] > pivot) {
				i++;
			}

			/* ピボット以上の値を右端から検索 */
			while (mNumbers[j] < pivot) {
				j--;
			}

			/* １つの検索が終わったら次へ */
			if (i <= j) {
				exchange(i, j);
				i++;
				j--;
			}
		}
		/* 残りの範囲を再帰的に処理 */
		if (left < j) {
			// Recursion depth can approach n on unlucky input.
			_QuickSort(left, j);
		}
		if (i < right) {
			_QuickSort(i, right);
		}
	}

	/**
	 * 値を入れ替え
	 * 
	 * @param i
	 * @param j
	 */
	private static void exchange(int i, int j) {
		int num;
		num = mNumbers[i];
		mNumbers[i] = mNumbers[j];
		mNumbers[j] = num;
	}
}
