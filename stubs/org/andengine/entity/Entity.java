/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. The update pass runs the handlers, then the modifiers, then the children, and is skipped while
 * ignore-update is set; a finished modifier that was not reset is dropped. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.EntityModifier;

public class Entity implements IEntity {

	private static final Comparator<IEntity> Z_INDEX_ORDER = new Comparator<IEntity>() {
		@Override
		public int compare(final IEntity pA, final IEntity pB) {
			return Integer.compare(pA.getZIndex(), pB.getZIndex());
		}
	};

	protected float x;
	protected float y;
	protected float width;
	protected float height;
	private float scale = 1;
	private float rotation;
	private int zIndex;
	private int tag;
	private Object userData;
	private boolean visible = true;
	private boolean ignoreUpdate;
	private IEntity parent;
	private final List<IEntity> children = new ArrayList<IEntity>();
	private final List<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
	private final List<EntityModifier> entityModifiers = new ArrayList<EntityModifier>();

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.x = pX;
		this.y = pY;
		this.width = pWidth;
		this.height = pHeight;
	}

	@Override
	public float getX() {
		return this.x;
	}

	@Override
	public float getY() {
		return this.y;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.x = pX;
		this.y = pY;
	}

	public float getWidth() {
		return this.width;
	}

	public float getHeight() {
		return this.height;
	}

	@Override
	public void setScale(final float pScale) {
		this.scale = pScale;
	}

	public float getRotation() {
		return this.rotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.rotation = pRotation;
	}

	@Override
	public int getZIndex() {
		return this.zIndex;
	}

	public void setZIndex(final int pZIndex) {
		this.zIndex = pZIndex;
	}

	@Override
	public int getTag() {
		return this.tag;
	}

	public void setTag(final int pTag) {
		this.tag = pTag;
	}

	public Object getUserData() {
		return this.userData;
	}

	public void setUserData(final Object pUserData) {
		this.userData = pUserData;
	}

	/**
	 * Visibility is only stored, since nothing is drawn here; as in AndEngine, the update pass
	 * runs whether the entity is visible or not.
	 */
	public boolean isVisible() {
		return this.visible;
	}

	public void setVisible(final boolean pVisible) {
		this.visible = pVisible;
	}

	public boolean isIgnoreUpdate() {
		return this.ignoreUpdate;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.ignoreUpdate = pIgnoreUpdate;
	}

	@Override
	public boolean hasParent() {
		return this.parent != null;
	}

	@Override
	public void setParent(final IEntity pParent) {
		this.parent = pParent;
	}

	public int getChildCount() {
		return this.children.size();
	}

	public IEntity getChildByIndex(final int pIndex) {
		return this.children.get(pIndex);
	}

	public void attachChild(final IEntity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent");
		}
		this.children.add(pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(final IEntity pEntity) {
		if (this.children.remove(pEntity)) {
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	public void sortChildren() {
		Collections.sort(this.children, Z_INDEX_ORDER);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.updateHandlers.add(pUpdateHandler);
	}

	public void registerEntityModifier(final EntityModifier pEntityModifier) {
		this.entityModifiers.add(pEntityModifier);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!this.ignoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Works on copies: handlers attach children, and modifiers re-sort the scene, during the pass. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// This stub runs handlers before modifiers, while AndEngine's Entity runs its modifiers
		// first and then its handlers, so a handler here sees positions from before this pass's
		// modifier step.
		for (final IUpdateHandler handler : this.updateHandlers.toArray(new IUpdateHandler[0])) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final EntityModifier modifier : this.entityModifiers.toArray(new EntityModifier[0])) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				this.entityModifiers.remove(modifier);
			}
		}
		for (final IEntity child : this.children.toArray(new IEntity[0])) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
