/*
 * Converts between degrees and radians, finds the angle and distance between two points, and
 * rotates a point about a pivot. sin and cos read 360-entry tables that init must fill first.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.PointF;

public class Trigon {

  public static final double PI = 3.14159265358979323846;
  public static float[] mSin;
  public static float[] mCos;
  public static final boolean PLUS = true;
  public static final boolean MINUS = false;
  /**
   * Degrees per radian (about 57.3), so dividing degrees by it gives radians and multiplying
   * radians by it gives degrees.
   */
  public static final double RAD_180 = 180.0 / PI;

  public static void init(){
	  mSin = new float[360];
	  mCos = new float[360];
	  for(int i=0; i<360; i++){
		  mSin[i] = (float)Math.sin(i / RAD_180);
		  mCos[i] = (float)Math.cos(i / RAD_180);
	  }
  }
  
  /**
   * Valid only for whole degrees 0 to 359 after init has run; other values fall outside the table.
   */
  public static float sin(int deg){
	  return mSin[deg];
  }
  
  public static float cos(int deg){
	  return mCos[deg];
  }

  public static double DegFToRad( float degF ) {
    return ( degF / RAD_180 );
  }

  public static float RadToDegF( double rad ) {
    return (float)( RAD_180 * rad );
  }

  // atan(x)를 0~359도로 변환한다. plus가 false이면 180도 반대 방향
  public static float SafeAtan( double x, boolean plus ) {
    // Adding 360 keeps the sum positive, so the int cast with the 0.5 rounds it. For example, x =
    // -1 gives -45 + 360.5 = 315.5, so 315, or 135 when plus is false.
    return (float)( (int)( Math.atan(x) * RAD_180 + 360.0 + (plus ? 0.0:180.0) + 0.5 ) % 360 );
  }

  public static double floatRoundOff( double x ) {
    final long N = 100000;  // 반올림한 소수점 길이
    return ( (double)( (int)( ( x * N ) + 0.5 / N ) ) / N );
  }

  // x1,y1에서 x2,y2에 있는 점과의 각도를 계산해줍니다.
  public static int getTargetDeg(float x1, float y1, float x2, float y2){
	  float x = x2 - x1;
	  float y = y2 - y1;
	  // atan2 yields -180 to 180; adding 360 and taking % 360 maps that to 0..359, so dx = 0, dy =
	  // -1 gives -90, then 270.
	  return ((int)RadToDegF(Math.atan2(y, x)) + 360) % 360;
  }
  
  public static float getDistance(float x1, float y1, float x2, float y2){
	  float x = x2 - x1;
	  float y = y2 - y1;
	  return (float)Math.sqrt(x * x + y * y);
  }
  
  /**
   X座標とY座標を回転させる
   @param x1 移動させる点
   @param y1 移動させる点
   @param x0 回転の軸となる点
   @param y0 回転の軸となる点
   @param angle 角度(deg)
   @return 回転後の座標を返す
   */
  public static PointF rotationAxes(float x1, float y1, float x0, float y0, float angle) {
  	float baseX1 = x1 - x0;
  	float baseY1 = y1 - y0;
  	//角度をラジアンに変換
  	float rad = (float) (Math.PI * angle/180);
  	//回転して元の座標に足す
  	float x2 = (float) (baseX1 * Math.cos(rad) - baseY1 * Math.sin(rad) + x0);
  	float y2 = (float) (baseX1 * Math.sin(rad) + baseY1 * Math.cos(rad) + y0);
  	return (new PointF (x2, y2));
  }
}
