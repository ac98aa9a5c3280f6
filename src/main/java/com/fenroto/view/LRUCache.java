package com.fenroto.view;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps at most maxSize entries; when full, the least recently used one is dropped first.
 */
public class LRUCache<K, V> {
	private final Map<K, V> map;

	public LRUCache(final int maxSize) {
		// Access order moves each read entry to the end, so the eldest is the least recently used.
		map = new LinkedHashMap<K, V>(16, 0.75f, true) {
			@Override
			protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
				return size() > maxSize;
			}
		};
	}

	public synchronized V get(K key) {
		return map.get(key);
	}

	public synchronized V put(K key, V value) {
		return map.put(key, value);
	}
}
