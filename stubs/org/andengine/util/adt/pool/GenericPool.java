/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. Hands out recycled items before it allocates new ones. */
package org.andengine.util.adt.pool;

import java.util.ArrayDeque;

public abstract class GenericPool<T> {

	private final ArrayDeque<T> availableItems = new ArrayDeque<T>();

	protected abstract T onAllocatePoolItem();

	protected void onHandleObtainItem(final T pItem) {
	}

	protected void onHandleRecycleItem(final T pItem) {
	}

	public synchronized T obtainPoolItem() {
		final T item = this.availableItems.isEmpty() ? this.onAllocatePoolItem() : this.availableItems.pop();
		this.onHandleObtainItem(item);
		return item;
	}

	public synchronized void recyclePoolItem(final T pItem) {
		this.onHandleRecycleItem(pItem);
		this.availableItems.push(pItem);
	}
}
