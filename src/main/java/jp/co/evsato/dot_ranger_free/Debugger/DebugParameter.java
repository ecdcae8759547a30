/*
 * Holds one debug text entry: its lookup id, the string drawn and its canvas position, empty and
 * zero by default.
 */
package jp.co.evsato.dot_ranger_free.Debugger;

public class DebugParameter {

	public String id;
	public String text;
	public float y;
	public float x;
	
	//========================
	public DebugParameter() {
		this.id = "";
		this.text = "";
		this.y = 0;
		this.x = 0;
	}
	
	//===========================
	//	End of Class
	//===========================
}
