/*
 * A mutable set of text, size, color and paint style that DinamicText compares to decide whether
 * its texture must be repainted.
 */
package jp.co.evsato.dot_ranger_free.Text;

import android.graphics.Paint.Style;

public class TextParameter {
	public String text;
	public int size;
	public int color;
	public Style style;
	
	public TextParameter(String text,int size,int color,Style style){
		// Concatenating with "" turns a null text into the string "null", so equals never meets a
		// null text.
		this.text = "" + text;
		this.size = size;
		this.color = color;
		this.style = style;
	};
	public void setParam(String text,int size,int color,Style style){
		this.text = "" + text;
		this.size = size;
		this.color = color;
		this.style = style;
	}
	public void setParam(TextParameter param){
		this.text = param.text;
		this.size = param.size;
		this.color = param.color;
		this.style = param.style;
	}
	/**
	 * This overloads equals rather than overriding Object.equals; styles are enum constants, so
	 * reference comparison is enough.
	 */
	public boolean equals(TextParameter param){
		if(text.equals(param.text) == false){
			return false;
		}
		if(size != param.size){
			return false;
		}
		if(color != param.color){
			return false;
		}
		if(style != param.style){
			return false;
		}
		return true;
	}

}
