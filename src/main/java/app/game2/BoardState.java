package app.game2;

import com.badlogic.gdx.graphics.Color;

import game.progress.GameSettings;

/**
 * Shared through GameData.getSettings, which creates one instance lazily.
 */
public final class BoardState extends GameSettings {

	/**
	 * Текущий уровень.
	 */
	public int retries = 0;

	/**
	 * Флаг наличия бонуса; добавляет дополнительный слот.
	 */
	public boolean hasBonus = false;


	/**
	 * Рассчитывает максимальное количество слотов с учетом {@link #hasBonus}.
	 *
	 * @return Максимальное число слотов, зависящее от бонусов.
	 */
	public final int getMaxSlots() {
		// Обращение к палитре гарантирует её инициализацию
		Color color = Palette.darkRed;
		// Базовый лимит 7 слотов
		int limit = 7;
		// Активный бонус добавляет дополнительное место
		if (hasBonus) {
			limit++;
		}
		// The result is always 7 or 8; nothing else changes the limit.
		return limit;
	}


}
