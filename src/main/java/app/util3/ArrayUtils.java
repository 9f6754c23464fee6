package app.util3;

import com.badlogic.gdx.math.MathUtils;

import app.effects.BoardCell;
import app.effects.Bubble;
import app.util.RandomSource;

import java.util.ArrayList;

public final class ArrayUtils {

	public static BoardCell[] cells = new BoardCell[96];

	public static Bubble[] blocks = new Bubble[96];



	/**
	 * Перемешивает содержимое списка: каждый элемент меняется местами
	 * со случайным элементом среди предшествующих (вариант Саттоло).
	 *
	 * @param list список, который нужно перемешать
	 */
	public static void shuffleList(ArrayList list) {

		for (int i = list.size() - 1; i > 0; i--) {
			// random(i - 1) is inclusive, so j is in 0..i-1 and never i; every element leaves its
			// place. With 3 items, i=2 picks j 0 or 1, then i=1 always swaps with 0.
			int j = MathUtils.random(i - 1);
			Object t = list.get(j);
			list.set(j, list.get(i));
			list.set(i, t);
		}
	}


	/**
	 * Перемешивает содержимое массива: каждый элемент меняется местами
	 * со случайным элементом среди предшествующих (вариант Саттоло).
	 *
	 * @param array массив, который нужно перемешать
	 */
	public static <T> void shuffleArray(T[] array) {
		for (int i = array.length - 1; i > 0; i--) {
			// Same range as shuffleList; arrays with fewer than two items stay unchanged.
			int j = MathUtils.random(i - 1);
			T temp = array[j];
			array[j] = array[i];
			array[i] = temp;
		}
	}


	/**
	 * Перемешивает первые {@code count} элементов массива с помощью алгоритма Фишера-Йетса,
	 * используя предоставленный источник случайных чисел.
	 *
	 * <p>Метод мутирует массив {@code array} на месте (in-place).
	 * {@code count} не должен превышать длину массива.</p>
	 *
	 * @param <T>    тип элементов массива
	 * @param array  массив для перемешивания
	 * @param count  количество первых элементов, которые нужно перемешать.
	 *               Только эти элементы будут затронуты операцией.
	 * @param random источник случайных чисел, предоставляющий метод {@link RandomSource#nextInt(int)}
	 */
	public static <T> void shuffleArrayWith(T[] array, int count, RandomSource random) {
		int i = count;
		// A count of 0 or less does nothing; a count above the length throws
		// ArrayIndexOutOfBoundsException.
		while (--i >= 0) {
			final int j = random.nextInt(i + 1);
			final T   t = array[i];
			array[i] = array[j];
			array[j] = t;
		}
	}


}
