package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * Stand-in for AndEngine's Entity. Nothing is drawn here; the scene graph is real: positions are
 * relative to the parent, scale goes about the scale centre and rotation about the rotation
 * centre, and an update runs the update handlers, the entity modifiers and then the children.
 */
public class Entity {
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	protected float mX;
	protected float mY;
	private float mScaleX = 1;
	private float mScaleY = 1;
	protected float mScaleCenterX;
	protected float mScaleCenterY;
	private float mRotation;
	protected float mRotationCenterX;
	protected float mRotationCenterY;
	private boolean mVisible = true;

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public Entity getParent() {
		return this.mParent;
	}

	/**
	 * Unlike AndEngine, which throws IllegalStateException when the entity already has a parent,
	 * this stub does no check. It re-parents the entity and leaves it in the old parent's child
	 * list too.
	 */
	public void attachChild(final Entity pEntity) {
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	/**
	 * When there is no parent, this stub dereferences null and throws NullPointerException.
	 * AndEngine's detachSelf returns false instead.
	 */
	public void detachSelf() {
		this.mParent.mChildren.remove(this);
		this.mParent = null;
	}

	public void detachChildren() {
		for (final Entity child : this.mChildren) {
			child.mParent = null;
		}
		this.mChildren.clear();
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setX(final float pX) {
		this.mX = pX;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public void setScaleCenterY(final float pScaleCenterY) {
		this.mScaleCenterY = pScaleCenterY;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (final IEntityModifier entityModifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished()) {
				this.mEntityModifiers.remove(entityModifier);
			}
		}
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Returns the point in this entity's own coordinates, or null where a scale of 0 on this
	 * entity or a parent leaves no such point.
	 */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] parent = (this.mParent == null) ? new float[] { pX, pY } : this.mParent.convertSceneToLocalCoordinates(pX, pY);
		if (parent == null || this.mScaleX == 0 || this.mScaleY == 0) {
			return null;
		}
		final double angle = Math.toRadians(this.mRotation);
		final float cos = (float) Math.cos(angle);
		final float sin = (float) Math.sin(angle);
		final float dx = parent[0] - this.mX - this.mRotationCenterX;
		final float dy = parent[1] - this.mY - this.mRotationCenterY;
		final float x = this.mRotationCenterX + dx * cos + dy * sin;
		final float y = this.mRotationCenterY - dx * sin + dy * cos;
		return new float[] { this.mScaleCenterX + (x - this.mScaleCenterX) / this.mScaleX, this.mScaleCenterY + (y - this.mScaleCenterY) / this.mScaleY };
	}

	/**
	 * Each call here returns a new array. AndEngine's conversion methods return a shared static
	 * buffer that the next call overwrites.
	 */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final double angle = Math.toRadians(this.mRotation);
		final float cos = (float) Math.cos(angle);
		final float sin = (float) Math.sin(angle);
		final float dx = this.mScaleCenterX + (pX - this.mScaleCenterX) * this.mScaleX - this.mRotationCenterX;
		final float dy = this.mScaleCenterY + (pY - this.mScaleCenterY) * this.mScaleY - this.mRotationCenterY;
		final float x = this.mX + this.mRotationCenterX + dx * cos - dy * sin;
		final float y = this.mY + this.mRotationCenterY + dx * sin + dy * cos;
		return (this.mParent == null) ? new float[] { x, y } : this.mParent.convertLocalToSceneCoordinates(x, y);
	}
}
