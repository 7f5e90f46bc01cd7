package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Stand-in for AndEngine's IEntityModifier: changes an entity over game time.
 */
public interface IEntityModifier {
	/**
	 * Advances by at most the given seconds and returns the seconds it used.
	 */
	float onUpdate(float pSecondsElapsed, Entity pEntity);

	boolean isFinished();

	void reset();
}
