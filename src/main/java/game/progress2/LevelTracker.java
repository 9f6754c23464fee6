/*
 * Maps a cumulative level number to a world, a level within that world and a level definition to
 * load. The constructor reads the saved level from preferences through refreshWorldState and
 * copies the results into cumulativeLevel, worldLevel and world. Beyond the total of regular
 * levels, setCumulativeLevel cycles through shuffledLevels, a copy of levelOrder shuffled with a
 * seed stored in preferences. shuffledLevels holds nulls until shuffleLevels runs, so that must
 * happen before levels past the regular range are set.
 */
package game.progress2;

import com.badlogic.gdx.utils.Array;
import com.velnedex.save.GameInfo;
import com.velnedex.save.WorldInfo;

import app.util.RandomSource;

import app.game2.GameData;

import game.core.AppServices;

import app.util3.ArrayUtils;

public final class LevelTracker {
	public Integer[] shuffledLevels;
	public int cumulativeLevel;
	public int levelInWorld;
	public int savedCumulativeLevel;
	public WorldInfo world;         // Текущий мир
	public WorldInfo currentWorld;
	public GameInfo gameInfo;
	public RandomSource random;
	public int[] levelOrder = {8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75};
	public int worldLevel; // Уровень в текущем мире
	/** The level whose file is played: the cumulative level, or its pick from the replay order. */
	public int definitionId;
	
	/**
	 * Defaults to 1 when no progress is saved.
	 */
	public static int getSavedCumulativeLevel() {
		return ((GameData) AppServices.game).getSettings().prefs.getInteger("GameLiveProgress_CURRENT_CUMULATIVE_LEVEL", 1);
	}
	
	public void refreshWorldState() {
		savedCumulativeLevel = getSavedCumulativeLevel();
		
		currentWorld = null;
		
		int accumulated = savedCumulativeLevel;
		// Subtracts each world's level count until the remainder fits. For example, with worlds of
		// 10 and 15 levels and saved level 13, 13 exceeds 10 and the remainder 3 fits the second
		// world.
		for (WorldInfo world : gameInfo.worlds) {
			if (accumulated <= world.levels.size) {
				currentWorld = world;
				break;
			}
			accumulated -= world.levels.size;
		}
		// Если уровень за пределами всех миров, берём последний мир
		if (currentWorld == null) {
			Array<WorldInfo> worlds = gameInfo.worlds;
			currentWorld = worlds.size > 0 ? worlds.get(worlds.size - 1) : null;
		}
		
		// Определяем уровень в текущем мире
		accumulated = savedCumulativeLevel;
		boolean found = false;
		// Repeats the subtraction up to the chosen world, giving 13 - 10 = 3 in the example; for a
		// level past every world, the result exceeds the last world's size.
		for (WorldInfo w : gameInfo.worlds) {
			if (w == currentWorld) {
				found = true;
				break;
			}
			accumulated -= w.levels.size;
		}
		
		// found stays false only when there are no worlds, leaving levelInWorld at 0.
		levelInWorld = found ? accumulated : 0;
		
		final int regularLevels = gameInfo.getTotalLevels();
		// The shuffled order is rebuilt only past the regular levels; the seed defaults to 0 if
		// none is stored.
		if (savedCumulativeLevel > regularLevels) {
			long seed = GameData.getPreferences().getLong("GameLiveProgress_CURRENT_RANDOM_SESSION_SEED", 0);
			shuffleLevels(seed);
		}
	}
	
	public void shuffleLevels(long seed) {
		// Refills from levelOrder first, so each shuffle starts from the same base order rather
		// than the previous shuffle.
		for (int i = 0; i < shuffledLevels.length; i++) {
			shuffledLevels[i] = levelOrder[i];
		}
		random.setSeed(seed);
		ArrayUtils.shuffleArrayWith(shuffledLevels, shuffledLevels.length, random);
	}
	
	public LevelTracker(GameInfo gameInfo) {
		// Sized before refreshWorldState runs, since that call may shuffle into it.
		shuffledLevels = new Integer[levelOrder.length];
		random = new RandomSource();
		this.gameInfo = gameInfo;
		refreshWorldState();
		cumulativeLevel = savedCumulativeLevel;
		worldLevel = levelInWorld;
		world = currentWorld;
	}
	
	public void setCumulativeLevel(int level) {
		// Проверяем, находимся ли в пределах регулярных уровней
		final int regularLevels = gameInfo.getTotalLevels();
		if (level <= regularLevels) {
			// Обычный режим
			this.world = gameInfo.calculateWorldByCumulativeLevel(level);
			definitionId = level;
			worldLevel = gameInfo.calculateWorldLevelByCumulativeLevel(level);
		} else {
			// Режим перемешанных уровней
			int shuffledIndex = (level - regularLevels) % shuffledLevels.length;
			int shuffledLevel = shuffledLevels[shuffledIndex];
			
			this.world = gameInfo.calculateWorldByCumulativeLevel(shuffledLevel);
			// cumulativeLevel keeps counting upward while definitionId repeats earlier regular
			// levels.
			definitionId = shuffledLevel;
			worldLevel = gameInfo.calculateWorldLevelByCumulativeLevel(shuffledLevels[shuffledIndex]);
		}
		this.cumulativeLevel = level;
	}
}
