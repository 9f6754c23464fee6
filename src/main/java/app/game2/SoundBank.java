/*
 * Loads 42 sound files when it is built and keeps them in an int-keyed map under fixed IDs from 0
 * to 41. Other code reads them through the map that getSounds returns. Because the constructor
 * loads every file at once, the instance can only be created after Gdx.files and Gdx.audio are
 * ready.
 */
package app.game2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.IntMap;

import game.core.EventTracker;

/**
 * Хранилище игровых звуков. Реализует SoundMapProvider.
 */
public final class SoundBank extends EventTracker implements EventTracker.SoundMapProvider {

	/**
	 * Карта звуков, где ключом является ID звука.
	 */
	public final IntMap<Sound> sounds = new IntMap<>(42);


	/**
	 * Конструктор. Загружает все ресурсы из папки "sound//" при создании экземпляра.
	 */
	public SoundBank() {
		// Each key is the ID that callers use to look up a sound. Keys 0 to 41 give 42 entries,
		// which matches the map's initial capacity, so the map does not need to grow.
		sounds.put(0,  loadSound("level_win.mp3"));
		sounds.put(1,  loadSound("level_fail.mp3"));
		sounds.put(2,  loadSound("3stars.mp3"));
		sounds.put(3,  loadSound("star1.mp3"));
		sounds.put(4,  loadSound("star2.mp3"));
		sounds.put(5,  loadSound("star3.mp3"));
		sounds.put(6,  loadSound("chest.mp3"));
		sounds.put(7,  loadSound("coins_count.mp3"));
		sounds.put(8,  loadSound("hint.mp3"));
		sounds.put(9,  loadSound("match.mp3"));
		sounds.put(10, loadSound("menu_click.mp3"));
		sounds.put(11, loadSound("tile_click.mp3"));
		sounds.put(12, loadSound("tiles_swipe1.mp3"));
		sounds.put(13, loadSound("tiles_swipe2.mp3"));
		sounds.put(14, loadSound("tiles_swipe3.mp3"));
		sounds.put(15, loadSound("swipe.mp3"));
		sounds.put(16, loadSound("add_tile.mp3"));
		sounds.put(17, loadSound("item_recive.mp3"));
		sounds.put(18, loadSound("item_pop.mp3"));
		sounds.put(19, loadSound("item_transition.mp3"));
		sounds.put(20, loadSound("clock_sleep.mp3"));
		sounds.put(21, loadSound("prize_squash.mp3"));
		sounds.put(22, loadSound("prize_open.mp3"));
		sounds.put(23, loadSound("level_up.mp3"));
		sounds.put(24, loadSound("coin.mp3"));
		sounds.put(25, loadSound("booster_shuffle.mp3"));
		sounds.put(26, loadSound("booster_undo.mp3"));
		sounds.put(27, loadSound("car_click.mp3"));
		sounds.put(28, loadSound("car_match.mp3"));
		sounds.put(29, loadSound("click.mp3"));
		sounds.put(30, loadSound("game_over.mp3"));
		sounds.put(31, loadSound("get_item.mp3"));
		sounds.put(32, loadSound("mode_barrel.mp3"));
		sounds.put(33, loadSound("mode_gate.mp3"));
		sounds.put(34, loadSound("mode_lock_open.mp3"));
		sounds.put(35, loadSound("stage_move.mp3"));
		sounds.put(36, loadSound("unclick.mp3"));
		sounds.put(37, loadSound("victory.mp3"));
		sounds.put(38, loadSound("hard_level.mp3"));
		sounds.put(39, loadSound("woosh_item.mp3"));
		sounds.put(40, loadSound("car_unclick.mp3"));
		// This is the highest ID; a new sound would take the next free key, 42.
		sounds.put(41, loadSound("lucky_spin.mp3"));
	}



	/**
	 * Builds an internal path from the fixed "sound//" prefix plus the name, so "coin.mp3" becomes
	 * "sound//coin.mp3". Each call creates a new Sound object.
	 */
	public static Sound loadSound(String fileName) {
		FileHandle handle = Gdx.files.internal("sound//" + fileName);
		return Gdx.audio.newSound(handle);
	}


	/**
	 * Возвращает карту звуков.
	 *
	 * @return карта, где ключом является int ID звука.
	 */
	@Override
	public final IntMap<Sound> getSounds() {
		// Returns the live map and not a copy, so callers see and can change the same entries.
		return sounds;
	}


}
