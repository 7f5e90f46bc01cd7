package android.support.v4.util;

import android.util.SparseArray;

/**
 * Stand-in for the support-v4 class of the same name (not served by any registry here): only the
 * members TwoWayView 0.1.4 calls, handing on to the framework.
 */
public class SparseArrayCompat<E> {
	private final SparseArray<E> mArray = new SparseArray<E>();

	public SparseArrayCompat() {
	}

	public void clear() {
		mArray.clear();
	}

	public int indexOfKey(int key) {
		return mArray.indexOfKey(key);
	}

	public void put(int key, E value) {
		mArray.put(key, value);
	}

	public void removeAt(int index) {
		mArray.removeAt(index);
	}

	public int size() {
		return mArray.size();
	}

	public E valueAt(int index) {
		return mArray.valueAt(index);
	}
}
