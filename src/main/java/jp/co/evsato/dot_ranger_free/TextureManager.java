package jp.co.evsato.dot_ranger_free;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Keeps the GL texture names by key: the drawable id for textures from GraphicUtil.loadTexture, a
 * small caller-chosen id for text textures. One key may hold several names (the same drawable in
 * two slots, several DinamicText sharing id 0); deleting the key frees all of them.
 * deleteAll runs on the UI thread, the rest on the GL thread.
 */
public class TextureManager {
	private static final Map<Integer, List<Integer>>	sTextures	= new HashMap<Integer, List<Integer>>();

	public static synchronized void addTexture(int resId, int texName) {
		List<Integer> names = sTextures.get(resId);
		if (names == null) {
			names = new ArrayList<Integer>();
			sTextures.put(resId, names);
		}
		names.add(texName);
	}

	public static synchronized void addText(int id, int texName) {
		addTexture(id, texName);
	}

	/**
	 * A key that holds nothing is ignored. With a null gl only the bookkeeping is dropped.
	 */
	public static synchronized void deleteTexture(GL10 gl, int resId) {
		List<Integer> names = sTextures.remove(resId);
		if (names != null && gl != null) {
			glDelete(gl, names);
		}
	}

	/**
	 * gl is null when MainActivity.onPause comes before the first onSurfaceChanged; the
	 * bookkeeping is cleared all the same.
	 */
	public static synchronized void deleteAll(GL10 gl) {
		if (gl != null) {
			for (List<Integer> names : sTextures.values()) {
				glDelete(gl, names);
			}
		}
		sTextures.clear();
	}

	private static void glDelete(GL10 gl, List<Integer> names) {
		int[] buf = new int[names.size()];
		for (int i = 0; i < buf.length; i++) {
			buf[i] = names.get(i);
		}
		gl.glDeleteTextures(buf.length, buf, 0);
	}
}
