/*
 * Holds one debug text entry: a screen position, the text, a size and an id, where reset replaces
 * only the text and keeps the first position and size.
 */
package jp.co.evsato.dot_ranger_free.Enemy.Debag;

public class Param
{
	float x, y;
	String text;
	int size, id;
	
	public Param(float x, float y, String text, int size, int id)
	{
		this.x = x;
		this.y = y;
		this.text = text;
		this.size = size;
		this.id = id;
	}
	
	public void reset(String text)
	{
		this.text = text;
	}
}
