/*
 * Maps ISO country codes to 1-based flag numbers and turns those numbers into texture coordinates
 * inside 512x512 flag sheets. Each sheet is a grid of 7 columns by 10 rows, so one sheet holds 70
 * flags. Each cell is 72x48 pixels, and a 64x40 picture sits 4 pixels in from its corner. A caller
 * gets a number from getKokkiNo, can filter it with checkKokkiNo, then passes it to
 * getKokkiTexU/getKokkiTexV and getImgNoW to choose the cell and the sheet.
 */
package jp.co.evsato.dot_ranger_free;

public class CountryConvert
{

	//--- Define ------------------------------------------------

	/* 国旗画像 -------------------- */
	private static final float FLAG_FILE_W = 512f;		// 国旗画像ファイルのサイズ
	private static final float FLAG_FILE_H = 512f;
	private static final float FLAG_IMG_X = 4f;		// 切出し位置
	private static final float FLAG_IMG_Y = 4f;
	private static final float FLAG_IMG_W = 64f;	// 表示サイズ
	private static final float FLAG_IMG_H = 40f;
	/**
	 * Cell pitch: the 64x40 picture plus an 8-pixel gap in each direction.
	 */
	private static final float FLAG_IMG_NEXT_W = 72f;	// 次へ進む時の大きさ
	private static final float FLAG_IMG_NEXT_H = 48f;	// 次へ進む時の大きさ
	/**
	 * 4/512 = 0.0078125. The width and height below work out to 64/512 = 0.125 and 40/512 =
	 * 0.078125.
	 */
	private static final float FLAG_TEX_U = FLAG_IMG_X/FLAG_FILE_W;		// UVオフセット
	private static final float FLAG_TEX_V = FLAG_IMG_Y/FLAG_FILE_H;
	private static final float FLAG_TEX_W = FLAG_IMG_W/FLAG_FILE_W;	// UV幅
	private static final float FLAG_TEX_H = FLAG_IMG_H/FLAG_FILE_H;
	/**
	 * 7 x 10 = 70 flags per sheet. getKokkiTexV wraps and getImgNoW switches sheets at this count.
	 */
	private static final int FLAG_W_CNT_MAX = 7;
	private static final int FLAG_H_CNT_MAX = 10;
	/**
	 * checkKokkiNo accepts numbers up to this value, and getKokkiNo bounds its search by it when
	 * kokki is true. Country_List holds exactly 135 codes.
	 */
	private static final int USED_KOKKI_MAX = 135;		//もし使用する国旗数を制限したい場合ここを変更する

	/**
	* 国名リスト(ISO)
	*/
	private static final String[] Country_List =
	{"JP","US","KR","HK","SG","PH","CN","TH","CH","ID","TW"
	,"DE","GB","IT","CA","FR","SE","ES","AR","AU","IL"
	,"IN","DK","FI","MX","IE","BE","BR","PL","PT","NO"
	,"CZ","RU","NZ","MY","IS","UA","EE","AT","NL","GH"
	,"CM","CY","GR","KE","CI","SK","SI","SN","NI","HU"
	,"BG","MT","LV","LT","RO","LU","ZA","AZ","CR","PG"
	,"CO","PY","DZ","SA","FJ","AL","ZM","BF","AW","JM"
	,"VN","AM","ZW","BJ","AO","LK","VE","AG","RS","BY"
	,"YE","TJ","BZ","AE","TZ","PE","UG","TN","HN","UZ"
	,"CL","BA","UY","TT","BW","EC","TM","BO","SV","TR"
	,"MK","OM","TG","ML","AN","DO","KZ","NG","MZ","QA"
	,"NA","MD","KH","NE","MA","CV","NP","MU","GA","HT"
	,"JO","KG","BS","LA","GW","BD","RW","KW","BH","LB"
	,"HR","PK","GT","PA"
	};



	// kokki が true の場合は USED_KOKKI_MAX までの国だけを検索する
	// 見つからない場合は 0 を返す
	public int getKokkiNo(String countryID, boolean kokki)
	{
		int image_num = 0;
		// The match ignores case and stops at the first hit, so "us" finds index 1 and returns 2.
		// A null or unknown code never matches and leaves the result at 0.
		for(int i = 0; (i < Country_List.length) && ((kokki == false) || (i <= USED_KOKKI_MAX)); ++i) {
			if(Country_List[i].equalsIgnoreCase(countryID)) {
				image_num = i + 1;
				break;
			}
		}
		return image_num;
	}

	public int checkKokkiNo(int Kokki)
	{
		// Numbers above the cap collapse to 0, the same value used for "not found"; anything else,
		// zero or negative included, passes through unchanged.
		if (Kokki > USED_KOKKI_MAX) return 0;
		return Kokki;
	}

	public int getKokkiMaxNo()
	{
		return USED_KOKKI_MAX;
	}

	public int getKokkiWCnt()
	{
		return FLAG_W_CNT_MAX;
	}

	public float getKokkiTexU(int flag){
		// Column is (flag-1) % 7. For example, flag 9 gives column 1 and U = (4 + 72) / 512 =
		// 0.1484375. flag must be at least 1, or the modulo turns negative.
		return (FLAG_IMG_X + FLAG_IMG_NEXT_W * (( flag -1 ) % FLAG_W_CNT_MAX))/FLAG_FILE_W;
	}

	public float getKokkiTexV(int flag){
		// Row is ((flag-1) % 70) / 7. Flag 9 gives row 1 and V = (4 + 48) / 512 = 0.1015625. Flag
		// 71 wraps to row 0, which is why getImgNoW must pick the second sheet.
		return (FLAG_IMG_Y + FLAG_IMG_NEXT_H * ( (( flag -1 ) % (FLAG_W_CNT_MAX * FLAG_H_CNT_MAX)) / FLAG_W_CNT_MAX))/FLAG_FILE_H;
	}

	public float getKokkiImgW(){
		return FLAG_IMG_W;
	}

	public float getKokkiImgH(){
		return FLAG_IMG_H;
	}

	public float getKokkiTexH(){
		return FLAG_TEX_H;
	}

	public float getKokkiTexW(){
		return FLAG_TEX_W;
	}

	/**
	 * Flags 1 to 70 give 17 and flags 71 and up give 18, matching the 70-per-sheet wrap in
	 * getKokkiTexV.
	 */
	public int getImgNoW(int flag)
	{
		// 1枚の画像に収まる国旗数を超えたら次の画像
		if((FLAG_W_CNT_MAX * FLAG_H_CNT_MAX) < flag ){
			return 18;
		}else{
			return 17;			// def
		}
	}



}
