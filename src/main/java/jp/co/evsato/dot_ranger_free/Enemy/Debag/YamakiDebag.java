/*
 * Keeps a shared static list of debug text entries keyed by id and draws them all with alpha
 * blending. textInput changes the text of an entry whose id already exists or appends a new entry,
 * and delete removes every entry with the given id. textOutput draws the entries in list order
 * through one shared DinamicText, so later entries are drawn over earlier ones.
 */
package jp.co.evsato.dot_ranger_free.Enemy.Debag;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Text.DinamicText;

public class YamakiDebag
{
	public static final DinamicText
		TEXT = new DinamicText(350);
	
	public static ArrayList<Param>
		PARAMS = new ArrayList<Param>();
	
	/**
	 * x, y and size are read only when a new entry is created; for a known id they are ignored, so
	 * an entry keeps the position it was first given.
	 */
	public static void textInput(float x, float y, String text, int size, int id)
	{
		for(int i = 0, length = PARAMS.size(); i < length; i++)
		{
			Param param = PARAMS.get(i);
			if(param.id == id)
			{
				PARAMS.get(i).reset(text);
				return;
			}
		}
		
		// The entry is appended after the loop only when no entry with this id was reset
		// above.
		PARAMS.add(new Param(x, y, text, size, id));
	}
	
	/**
	 * Blending is switched on once around the whole loop and switched off afterwards, so every
	 * entry is drawn with source-alpha blending in white fill.
	 */
	public static void textOutput(GL10 gl)
	{
		gl.glEnable(gl.GL_BLEND);
		gl.glBlendFunc(gl.GL_SRC_ALPHA, gl.GL_ONE_MINUS_SRC_ALPHA);
		for(int i = 0, size = PARAMS.size(); i < size; i++)
		{
			Param param = PARAMS.get(i);
			TEXT.draw(gl, param.x, param.y, param.text, param.size, Color.WHITE, Paint.Style.FILL);
		}
		gl.glDisable(gl.GL_BLEND);
	}
	
	public static void delete(int id)
	{
		// 削除しても添え字がずれないように後ろから走査する
		for(int i = PARAMS.size() - 1; i >= 0; i--)
		{
			if(PARAMS.get(i).id == id)
			{
				PARAMS.remove(i);
			}
		}
	}
}
