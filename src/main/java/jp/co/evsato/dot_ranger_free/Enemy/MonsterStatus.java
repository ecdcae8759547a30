/*
 * A plain holder for one monster type's table values, set entirely by the constructor.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

public class MonsterStatus{
		
		public int			No;
		public int 			feature;	// 特殊能力
		public int			texture;
		public String		name;
		public double			hp;
		public float			v;			// 移動力
		public int			encount;	// 出現ライン指定
		public int			exp;		// 経験値
		public int			stage;
		public float		size;		// 大きさ
		
		/**
		 * Encount comes before Velocity in the parameters, unlike the field order, so tables built
		 * with this constructor must follow the parameter order.
		 */
		public MonsterStatus( int no, String Name, double Hp, int Encount, float Velocity,
				int _exp, int _Feature, int _stage, int _texture, float _size ){
			No			= no;
			
			name		= Name;
			hp			= Hp;
			
			encount		= Encount;
			v			= Velocity;
			exp			= _exp;
			feature		= _Feature;
			
			stage		= _stage;
			texture		= _texture;
			size		= _size;
			
			texture		= _texture;
			size		= _size;
		}
	}
