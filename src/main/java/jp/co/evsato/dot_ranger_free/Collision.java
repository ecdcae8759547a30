package jp.co.evsato.dot_ranger_free;

/**
 * Hit tests in the 320x480 screen space. Rectangles are given as top-left corner and size, circles
 * as centre and radius.
 */
public class Collision {
	/**
	 * Circle against circle: true when the circle of radius r at (x, y) touches or overlaps the
	 * circle of radius cr at (cx, cy).
	 */
	public static boolean isPointInside(float x, float y, float r, float cx, float cy, float cr) {
		float dx = x - cx;
		float dy = y - cy;
		// Squared distances avoid a square root. For example, centres 5 apart with radii 2 and 3
		// give 25 <= 25, which counts as a touch.
		return dx * dx + dy * dy <= (r + cr) * (r + cr);
	}

	/**
	 * A point with a tolerance of pw to each side and ph above and below, against the rectangle
	 * (rx, ry, rw, rh). Touching edges count as inside.
	 */
	public static boolean isPointInside(float px, float py, float pw, float ph,
			float rx, float ry, float rw, float rh) {
		return px + pw >= rx && px - pw <= rx + rw
			&& py + ph >= ry && py - ph <= ry + rh;
	}

	/**
	 * True when the two rectangles overlap. Rectangles that only share an edge do not.
	 */
	public static boolean isRectangleInside(float x1, float y1, float w1, float h1,
			float x2, float y2, float w2, float h2) {
		// Strict < keeps shared edges out: x 0 with width 10 and x 10 only touch, so they do not
		// overlap.
		return x1 < x2 + w2 && x2 < x1 + w1
			&& y1 < y2 + h2 && y2 < y1 + h1;
	}
}
