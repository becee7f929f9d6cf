package privitec.day.dp.helper;

import java.util.NavigableMap;
import java.util.Random;
import java.util.TreeMap;

/**
 * Picks items at random with a chance in proportion to their weights. An item whose weight is 0
 * or less is never picked.
 */
public class RandomCollection<E> {
	private final NavigableMap<Double, E> map = new TreeMap<Double, E>();
	private final Random random = new Random();
	private double total = 0;

	public RandomCollection<E> add(double weight, E result) {
		if (weight <= 0) {
			return this;
		}
		total += weight;
		// Keys are running totals: weights 3 then 1 give keys 3 and 4.
		map.put(total, result);
		return this;
	}

	public E next() {
		double value = random.nextDouble() * total;
		// Value lies in [0, total), so a key above it always exists unless nothing was added.
		return map.higherEntry(value).getValue();
	}
}
