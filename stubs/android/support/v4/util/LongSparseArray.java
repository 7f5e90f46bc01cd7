package android.support.v4.util;

/**
 * Stand-in for the support-v4 class of the same name (not served by any registry here): only the
 * members TwoWayView 0.1.4 calls, handing on to the framework.
 */
public class LongSparseArray<E> {
	private final android.util.LongSparseArray<E> mArray = new android.util.LongSparseArray<E>();

	public LongSparseArray() {
	}

	public void clear() {
		mArray.clear();
	}

	public void delete(long key) {
		mArray.delete(key);
	}

	public long keyAt(int index) {
		return mArray.keyAt(index);
	}

	public void put(long key, E value) {
		mArray.put(key, value);
	}

	public void setValueAt(int index, E value) {
		mArray.setValueAt(index, value);
	}

	public int size() {
		return mArray.size();
	}

	public E valueAt(int index) {
		return mArray.valueAt(index);
	}
}
