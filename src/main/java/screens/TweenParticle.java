/*
 * A tween-engine accessor that reads and writes a `Particle`'s position. The tween type picks x, y
 * or both. `getValues` returns how many values it wrote, either 1 or 2, and -1 for an unknown
 * type. `setValues` ignores unknown types.
 */
package screens;

import aurelienribon.tweenengine.TweenAccessor;

public class TweenParticle implements TweenAccessor<Particle> {

	/**
	 * These ids are the tween types passed to `Tween.to`. For `POSITION_XY`, slot 0 holds x and
	 * slot 1 holds y.
	 */
	public static final int POSITION_X = 1;
	public static final int POSITION_Y = 2;
	public static final int POSITION_XY = 3;

	@Override
	public int getValues(Particle target, int tweenType, float[] returnValues) {
		switch (tweenType) {

		case POSITION_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		case POSITION_Y:
			returnValues[0] = target.getY();
			return 1;
		case POSITION_X:
			returnValues[0] = target.getX();
			return 1;

		default:
			return -1;
		}
	}

	@Override
	public void setValues(Particle target, int tweenType, float[] newValues) {
		switch (tweenType) {

		case POSITION_XY:
			target.setX(newValues[0]);
			target.setY(newValues[1]);
			break;
		case POSITION_Y:
			target.setY(newValues[0]);
			break;
		case POSITION_X:
			target.setX(newValues[0]);
			break;

		default:
			break;
		}

	}

}
