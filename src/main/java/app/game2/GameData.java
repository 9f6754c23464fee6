package app.game2;

import app.level.loader.LevelLoader;
import app.locale.LocaleBundles;
import app.popup2.LoadingSpinner;
import app.session.DailyEvents;
import app.task.RecordInfo;
import app.task.RecordLookup;
import ads.video.VideoReward;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas;
import game.core.AppServices;
import game.core.AtlasManager;
import game.core.TimeStamp;
import game.rewards.ShopCatalog;

/**
 * Центральная точка доступа к игровым сервисам: настройкам, каталогу покупок,
 * локализации и атласам.
 */
public final class GameData extends AppServices {

	/**
	 * Creates the shared instance on first call. If instance already holds another AppServices
	 * subclass, the cast throws ClassCastException.
	 */
	public static GameData getInstance() {
		if (instance == null) instance = new GameData();
		return (GameData) instance;
	}

	public static GameData get() { return getInstance(); }

	public static GameData instance() { return getInstance(); }

	public static GameData getGame() { return getInstance(); }

	/** The settings under the other names callers use. */
	public static BoardState getProfile() { return getSettings(); }

	public static BoardState getStorage() { return getSettings(); }

	public static BoardState getPrefs() { return getSettings(); }

	public static BoardState level() { return getSettings(); }

	public final int getSlotCount() { return getSettings().getMaxSlots(); }


	/**
	 * Удобный статический метод для локализации.
	 *
	 * @param key ключ локализации
	 */
	public static String translate(String key) {
		return LocaleBundles.instance.getSecondaryString(key);
	}


	/**
	 * Удобный статический метод для локализации.
	 *
	 * @param key ключ локализации
	 */
	public static String translateKey(String key) {
		return LocaleBundles.instance.getPrimaryString(key);
	}

	/** The text of a key, under the other names callers use. */
	public static String getText(String key) { return translateKey(key); }

	public static String getAltText(String key) { return translateKey(key); }

	public static String localizeLabel(String key) { return translateKey(key); }

	/** The font name of a key, under the other names callers use. */
	public static String getLabelStyle(String key) { return translate(key); }

	public static String getFont(String key) { return translate(key); }

	public static String getTextStyle(String key) { return translate(key); }

	public static String localize(String key) { return translate(key); }

	public static String getString(String key) { return translate(key); }

	public static String get(String key) { return translate(key); }


	/**
	 * Удобный статический метод для доступа к настройкам.
	 */
	public static Preferences getPreferences() {
		// Also creates the settings object if it does not exist yet.
		return getInstance().getSettings().prefs;
	}


	/**
	 * Возвращает TextureRegion для визуального эффекта частиц.<p>
	 *
	 * @return TextureAtlas.AtlasRegion или null
	 */
	public static TextureAtlas.AtlasRegion getParticleRegion() {
		// Гарантирует, что экземпляр создан
		getInstance();
		// Returns null instead of throwing when the particles atlas cannot be loaded.
		final UnifiedTextureAtlas atlasName = AtlasManager.instance.loadAtlas("particles");
		return atlasName == null ? null : atlasName.findRegion("small_blur_ball");
	}


	/**
	 * Возвращает текущие настройки.
	 */
	public static BoardState getCurrentSettings() {
		return getInstance().getSettings();
	}


	/** The glow region of the confetti, score and coin-row particles. */
	public static TextureAtlas.AtlasRegion sparkRegion() { return getParticleRegion(); }

	public static TextureAtlas.AtlasRegion getCoinRegion() { return getParticleRegion(); }


	@Override
	public final RecordLookup.Service createFactory() {
		// Built only once; later calls return the same catalog. An override applies only when the
		// key name + "_id" exists: product "gems" reads "gems_id" and "gems_currency", and the
		// currency keeps its current type if its key is missing.
		if (resourceManager == null) {

			// Создаем каталог и сразу регистрируем его как общий сервис
			RecordLookup.s = resourceManager = new ShopCatalog();

			// Подменяем идентификаторы и валюты из настроек, если они сохранены
			for (final RecordInfo task : ((ShopCatalog) RecordLookup.getService()).productList) {

				final Preferences prefs = ((GameData) instance).getSettings().prefs;
				if (prefs.contains(task.name + "_id")) {
					task.label = prefs.getString(task.name + "_id", task.label);
					task.type  = prefs.getString(task.name + "_currency", task.type);
				}
			}
		}

		return resourceManager;
	}


	public TimeStamp session;

	/** The loading screen's stamp, apart from the session stamp that getSessionThrottled keeps. */
	public TimeStamp timeStamp;

	public long lastSessionTime;

	/**
	 * Возвращает кэшированную метку времени, создавая её при первом вызове.
	 * Если {@code flag} неотрицателен и с последнего обновления прошло больше {@code flag},
	 * метка заменяется копией, которая передаётся в часы {@link TimeStamp#clock}.
	 *
	 * @param flag интервал обновления; отрицательное значение отключает обновление
	 * @return Существующий или новый объект {@link TimeStamp}.
	 */
	public final TimeStamp getSessionThrottled(long flag) {
		// Example with flag 1000 and lastSessionTime 5000: at 6200 the difference 1200 exceeds
		// 1000, so the session is replaced and lastSessionTime becomes 6200; at 5800 the cached
		// session is returned. A negative flag never refreshes. lastSessionTime starts at 0, so
		// the first call refreshes whenever the current time exceeds flag.
		if (session == null) {
			session = new TimeStamp();
		}

		final long now = TimeStamp.clock.nowMillis();
		if (flag >= 0L && now - lastSessionTime > flag) {
			final TimeStamp newSession = session = session.copy();
			TimeStamp.clock.stamp(newSession);
			lastSessionTime = now;
		}
		return session;
	}


	public static BoardState getSettings() {
		// Created on first call and kept; every later call shares this one object.
		if (getInstance().platform == null) {
			getInstance().platform = new BoardState();
		}
		return getInstance().platform;
	}


	/**
	 * Освобождает ресурсы.
	 */
	@Override
	public final void dispose() {
		super.dispose();
		// Clears the static spinner reference, which outlives this instance.
		LoadingSpinner.instance = null;
		// Сбрасываем состояние VideoReward, если оно активно
		if (VideoReward.enabled) {
			VideoReward.delay = 5.0F;
			VideoReward.state = 0;
			VideoReward.callback = null;
			VideoReward.enabled = false;
		}
	}


	public LevelLoader adManager;

	public DailyEvents dailyEvents;


}
