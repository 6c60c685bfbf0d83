/*
 * Static numeric helpers; the level screen uses manhattanDistance for its tap test. When the class
 * first loads, a static block fills sine, cosine and tangent tables with one float per whole
 * degree from 0 to 90, converting each degree j to radians as π·j/180.
 */
package app.levelselect;

public final class MathUtils {
	private static float[] sinTable;
	private static float[] cosTable;
	private static float[] tanTable;
	
	static {
		MathUtils.sinTable = new float[91];
		MathUtils.cosTable = new float[91];
		MathUtils.tanTable = new float[91];
		for (int j = 0; j <= 90; ++j) {
			MathUtils.sinTable[j] = (float)Math.sin(Math.PI * j / 180.0);
			MathUtils.cosTable[j] = (float)Math.cos(Math.PI * j / 180.0);
			MathUtils.tanTable[j] = (float)Math.tan(Math.PI * j / 180.0);
		}
	}

	public static float clamp(final float value, final float min, final float max) {
		if (value <= min) {
			return min;
		}
		if (value >= max) {
			return max;
		}
		return value;
	}

	public static boolean contains(final int[] array, final int value) {
		for (int i = 0; i < array.length; ++i) {
			if (array[i] == value) {
				return true;
			}
		}
		return false;
	}

	public static float lerp(final float from, final float to, final float t) {
		return from + t * (to - from);
	}

	/**
	 * Sums both axis gaps as floats, then truncates toward zero: (0,0) to (3.7,2.6) gives 6.3,
	 * returned as 6.
	 */
	public static int manhattanDistance(final Vector2 first, final Vector2 second) {
		return (int)(Math.abs(first.x - second.x) + Math.abs(first.y - second.y));
	}

	public static int absDifference(final float first, final float second) {
		return (int)Math.abs(first - second);
	}

	// moves current towards target by a fixed step of 32; delta is not used
	public static float stepTowards(final float current, final float target, final float delta) {
		// From 10 toward 50 it returns 42. From 40 the step would reach 72, past the target, so it
		// returns 50. The same holds going down.
		if (current == target) {
			return current;
		}
		int direction = 1;
		if (target < current) {
			direction = -1;
		}
		float next;
		if ((next = current + direction * 32.0f) > target && 1 == direction) {
			next = target;
		}
		else if (next < target && -1 == direction) {
			next = target;
		}
		return next;
	}
}
