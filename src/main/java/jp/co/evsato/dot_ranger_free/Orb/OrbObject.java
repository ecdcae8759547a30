/*
 * Simulates a bouncing object in a pseudo-3D box, where x and y are the ground position and z is
 * the height. Callers keep the state in an Info. Each frame they call move for friction and
 * gravity, then collision to clamp and bounce, then anime. anime steps through the five sprite
 * cells once after a landing is close. getSpritePos turns the current cell index into texture
 * offsets.
 */
package jp.co.evsato.dot_ranger_free.Orb;

import android.graphics.PointF;

public class OrbObject {
	 private static final float GRAVITY = 0.2f;
	 private float MOVEBLE_PLACE_RIGHT;
	 private float MOVEBLE_PLACE_LEFT;
	 private float MOVEBLE_PLACE_TOP;
	 private float MOVEBLE_PLACE_BOTTOM;
	 public static final int IMAGE1 = 0;
	 public static final int IMAGE2 = 1;
	 public static final int IMAGE3 = 2;
	 public static final int IMAGE4 = 3;
	 public static final int IMAGE5 = 4;
	 /**
	  * These are the texture offsets of the five sprite cells, each 0.125 apart along the top row.
	  */
	 public static final PointF[] sSpritePos = {
		 new PointF(0    ,0), 
		 new PointF(0.125f ,0),
		 new PointF(0.25f ,0),
		 new PointF(0.375f ,0),
		 new PointF(0.5f ,0) 
	 };
	 public static final int[] BOUND_MOTION = { IMAGE1, IMAGE2, IMAGE3, IMAGE4, IMAGE5 };
	 
	 public OrbObject(float move_place_right, float move_place_left, float move_place_top, float move_place_bottom){
		 MOVEBLE_PLACE_RIGHT = move_place_right;
		 MOVEBLE_PLACE_LEFT = move_place_left;
		 MOVEBLE_PLACE_TOP = move_place_top;
		 MOVEBLE_PLACE_BOTTOM = move_place_bottom;
	}
	 
	 public class Info{
		public float x;
		public float y;
		public float z;
		public float vx;
		public float vy;
		public float vz;
		public float width;
		public float height;
		public int frame;
		public int timer;
		public int index;
		public boolean isPlay;
		public int texture;

		public Info(float x1, float y1, float z1, float vx1, float vy1,
				float vz1, float w, float h, int fr, int ti, int id,
				boolean ip, int tex) {
			x = x1;
			y = y1;
			z = z1;
			vx = vx1;
			vy = vy1;
			vz = vz1;
			width = w;
			height = h;
			frame = fr;
			timer = ti;
			index = id;
			isPlay = ip;
			texture = tex;
		}
		
		public float getPosX(){
			return x;
		}
		public float getPosY(){
			return y;
		}
		public float getWidth(){
			return width;
		}
		public float getHeight(){
			return height;
		}
		public void setPosX(float x){
			this.x = x;
		}
		public void setPosY(float y){
			this.y = y;
		}
		public void setWidth(float w){
			this.width = w;
		}
		public void setHeight(float h){
			this.height = h;
		}
	} 
	
	 public void move(Info info){
		 // Ground speed loses 1% per frame, and vz drops by 0.2 per frame.
		 info.vx *= 0.99f;
		 info.vy *= 0.99f;
		 info.vz -= GRAVITY;
		 info.x += info.vx;
		 info.y += info.vy;
		 info.z += info.vz;
	 }
	 
	 public void collision(Info info){
		 if(info.x < MOVEBLE_PLACE_LEFT){
			 info.x = MOVEBLE_PLACE_LEFT;
			 info.vx *= -1;
		 }
		 if(info.x + info.width > MOVEBLE_PLACE_RIGHT){
			 info.x = MOVEBLE_PLACE_RIGHT - info.width;
			 info.vx *= -1;
		 }
		 if(info.y < MOVEBLE_PLACE_TOP){
			 info.y = MOVEBLE_PLACE_TOP;
			 info.vy *= -1;
		 }
		 if(info.y + info.height > MOVEBLE_PLACE_BOTTOM){
			 info.y = MOVEBLE_PLACE_BOTTOM - info.height;
			 info.vy *= -1;
		 }
		 // This only applies while falling. Below the floor, z snaps to 0 and vz reverses at 80%
		 // strength, so -3 becomes 2.4.
		 if(info.vz < 0){
			 if(info.z<0){
				 info.z = 0;
				 info.vz *= -0.8f;
			 }
			 // If z, projected three frames ahead at the current vz, would be below the floor, the
			 // sprite animation is started.
			 float temp = info.z + info.vz*3;
			 if(temp < 0){
				 info.isPlay = true;
			 }
		 }
	 }
	 
	 public void anime(Info info){
		if(info.isPlay){
			action(info);
		}
	 }
	 public void action(Info info){
		 // The index advances once every three calls, as frame runs 0, 1, 2. After IMAGE5 it wraps
		 // to 0 and stops, so one pass takes 15 calls.
		 if(info.frame++==2){
			 info.frame=0;
			 info.index++;
			 if(info.index>BOUND_MOTION.length-1){
				 info.index = 0;
				 info.isPlay = false;
			 }
		 }
	 }
	 public PointF getSpritePos(int index){
		 return sSpritePos[index];
	 }
	}
