/*
 * Shows a fading splash logo and, once it is nearly opaque, runs the app's startup on the render
 * thread, then switches to another screen. The constructor sizes a centered square logo, show arms
 * the setup, and render draws each frame until the setup runs in one pass. That pass builds shared
 * static state: asset loaders, shaders, locale bundles, fonts, preference counters, launch
 * analytics, region tables, particle pools and the reward queue. Blocks guarded by a static loaded
 * flag run only while that flag is unset, while the atlas manager, particle pools, fonts and
 * reward queue are rebuilt on every pass. The pass ends by opening either a level screen or the
 * menu.
 */
package app.screens;

import app.effects.CarActor;
import ads.video.VideoReward;
import app.util.EventParams;
import app.spine.AnimationPreset;
import app.AppGlobals;
import app.render.assets.BubbleRegions;
import app.render.assets.GameRegions;
import app.render.assets.ParticlePools;
import game.core.AppServices;
import game.core.AssetHub;
import game.core.AtlasManager;
import game.core.DeviceInfo;
import game.core.Display;
import game.core.EventTracker;
import game.core.FirebaseLogs;
import game.core.GameStats;
import game.core.BackgroundMusicPlayer;
import game.core.SessionInfo;
import game.core.MusicManager;
import game.core.TimeStamp;
import app.game2.GameData;
import app.game2.SoundBank;
import font.FontRegistry;
import font.ShaderHolder;
import app.game.GameScreen;
import app.game.LevelScreen;
import leaderboard.LeaderBoardContest;
import game.progress2.LevelTracker;
import app.locale.LocaleBundles;
import meta.MetaAssets;
import util.ActionUtil;
import app.popup2.LoadingSpinner;
import game.progress.GameSettings;
import game.progress.ItemTracker;
import app.purchase.PurchaseService;
import game.rewards.RewardItem;
import game.rewards.RewardQueue;
import app.session.DailyEvents;
import shop.ShopGrid;
import shop.ShopMenu;
import app.level.loader.LevelLoader;
import widgets.UiManager;

import com.applovin.impl.sdk.m0_2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.ScalableBitmapFont;
import com.badlogic.gdx.graphics.g2d.VelnedexOptimizedSpriteBatch;
import com.badlogic.gdx.graphics.g2d.VelnedexPolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TransformableBitmapFont;
import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pools;
import com.velnedex.save.GameInfo;
import com.velnedex.vanEvents.VANSystem;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.PriorityQueue;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

public final class LoadingScreen extends ScreenAdapter {
	public Texture logoTexture;
	public Batch batch;
	public float logoSize;
	public float logoHeight;
	public float logoX;
	public float logoY;
	/**
	 * Logo opacity, eased from 0 toward 1 by render.
	 */
	public float alpha;
	public AppServices game;
	/**
	 * Set by show and cleared when setup begins; setup only runs while it is true.
	 */
	public boolean started;

	public LoadingScreen(VelnedexOptimizedSpriteBatch batch, AppServices game) {
		super();
		// Both logo sides equal the shorter window side, giving a centered square; a 1080x1920
		// window gives a 1080 logo at x 0, y 420.
		this.logoHeight = this.logoSize = Math.min(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		this.logoX = (Gdx.graphics.getWidth() - this.logoSize) / 2;
		this.logoY = (Gdx.graphics.getHeight() - this.logoHeight) / 2;
		this.alpha = 0;
		this.started = false;
		this.batch = batch;
		this.game = game;
		// The texture belongs to this screen and is freed in dispose; linear filtering smooths it
		// when scaled to the window.
		Texture texture = this.logoTexture = new Texture("textures/logo.png");
		Texture.TextureFilter filter = Texture.TextureFilter.Linear;
		texture.setFilter(filter, filter);
	}

	public void dispose() {
		this.logoTexture.dispose();
	}

	public void render(float delta) {
		Gdx.gl20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		// Clears the colour and depth buffers to white each frame before drawing the logo.
		Gdx.gl.glClear(16384 | 256);
		// Fade the logo in; once it is nearly opaque the one-time setup runs
		this.alpha = (1 - this.alpha) / 10 + this.alpha;
		// Starting at 0 the opacity runs 0.1, 0.19, 0.271, each step closing a tenth of the gap to
		// 1; it first passes 0.95 on the 29th frame, since 0.9 to the 29th is about 0.047.
		this.batch.begin();
		this.batch.setColor(1.0f, 1.0f, 1.0f, this.alpha);
		this.batch.draw(this.logoTexture, this.logoX, this.logoY, this.logoSize, this.logoHeight);
		this.batch.end();
		// Nothing else happens until show has armed the flag, so setup never runs on a screen that
		// was not shown.
		if(!this.started) {
			return;
		}

		// Setup waits for the threshold, so the logo is drawn nearly opaque in this frame before
		// the setup work runs.
		if(this.alpha < 0.95f) {
			return;
		}

		// Cleared before any setup step, so a later render call cannot run the setup a second
		// time.
		this.started = false;
		AppServices game = this.game;
		game.getClass();
		// The hub gets its own atlas loader and is marked initialized; the particle atlas below is
		// loaded through this loader.
		AssetHub hub = AssetHub.getInstance();
		InternalFileHandleResolver hubResolver = new InternalFileHandleResolver();
		hub.loader = new AtlasManager(hubResolver);
		AssetHub.initialized = true;
		// Shaders, locale bundles and the font registry are built only while
		// AppGlobals.initialized is false; an existing registry is disposed and replaced, and the
		// flag is set at the end of the block.
		if(!AppGlobals.initialized) {
			AppGlobals.shaderProgram = new ShaderProgram(Gdx.files.internal("shaders//distanceField.vert"), Gdx.files.internal("shaders//distanceField.frag"));
			AppGlobals.fontShaders = new ShaderHolder();
			InternalFileHandleResolver localeResolver = new InternalFileHandleResolver();
			if(LocaleBundles.instance != null) {
				LocaleBundles.instance = null;
			}

			LocaleBundles bundles = new LocaleBundles(localeResolver);
			LocaleBundles.instance = bundles;
			FileHandle textsHandle = localeResolver.resolve("i18n/texts");
			FileHandle fontsHandle = bundles.resolver.resolve("i18n/fonts");
			FileHandle miscHandle = bundles.resolver.resolve("i18n/misc");
			bundles.cache = new ObjectMap<>();
			Locale.getDefault().getLanguage();
			// An empty-language locale makes each createBundle call load the base bundle file, so
			// the texts do not follow the device locale; the misc bundle's game_locale key then
			// supplies the locale stored on the bundles.
			Locale rootLocale = new Locale("");
			bundles.bundle = I18NBundle.createBundle(textsHandle, rootLocale);
			bundles.secondaryBundle = I18NBundle.createBundle(fontsHandle, rootLocale);
			bundles.locale = I18NBundle.createBundle(miscHandle, rootLocale).get("game_locale");
			InternalFileHandleResolver fontResolver = new InternalFileHandleResolver();
			FontRegistry registry = FontRegistry.instance;
			if(registry != null) {
				registry.dispose();
				FontRegistry.instance = null;
			}

			registry = new FontRegistry(fontResolver);
			FontRegistry.instance = registry;
			AppGlobals.fontRegistry = registry;
			AppGlobals.initialized = true;
		}

		// Level data comes from maps/worlds.json and the level tracker is built on it before
		// anything below reads progress.
		game.gameInfo = GameInfo.fromJson(Gdx.files.internal("maps/worlds.json").readString("UTF-8"));
		game.progress = new LevelTracker(game.gameInfo);
		// The cast requires the services instance to be a GameData; otherwise it throws
		// ClassCastException.
		GameData gameData = (GameData)game;
		// Session creation, preference counters and launch analytics all run while holding the
		// GameData lock.
		synchronized(gameData) {
			gameData.sessionInfo = new SessionInfo();
			Preferences initPrefs = gameData.getSettings().prefs;
			// init.counter counts setup passes and is flushed at once, so the increment is saved
			// even if later setup fails.
			initPrefs.putInteger("init.counter", initPrefs.getInteger("init.counter", 0) + 1).flush();
			GameSettings settings = gameData.getSettings();
			// A random UUID user id is generated and saved only when none is stored, and only then
			// is it passed to the Firebase logger.
			if(!settings.prefs.contains("user.id")) {
				String userId = UUID.randomUUID().toString();
				settings.prefs.putString("user.id", userId).flush();
				FirebaseLogs.logger.setUserId(userId);
			}

			// app_install is tracked with device memory while first.session is missing or true;
			// app_open is tracked on every pass.
			if(gameData.getSettings().prefs.getBoolean("first.session", true)) {
				EventParams installParams = EventParams.create();
				installParams.put("total_memory_mbyte", DeviceInfo.getInstance().getTotalMemoryMb());
				VANSystem.getInstance().trackEvent("app_install", installParams);
			}

			VANSystem.getInstance().trackEvent("app_open");
		}

		// A fallback purchase backend is installed when none was set, so the flush below always
		// has a target.
		if(PurchaseService.backend == null) {
			PurchaseService.backend = new PurchaseService.FallbackPurchaseService();
		}

		PurchaseService.backend.flush();
		AppGlobals.initGraphics();
		// Runs only while the static flag is unset: static.init.counter is incremented, flushed
		// and read back into currentStage, so the third such start gives currentStage 3.
		if(!AppServices.staticInitialized) {
			AppServices.staticInitialized = true;
			Preferences staticPrefs = gameData.getSettings().prefs;
			staticPrefs.putInteger("static.init.counter", staticPrefs.getInteger("static.init.counter", 0) + 1).flush();
			AppServices.currentStage = gameData.getSettings().prefs.getInteger("static.init.counter", 0);
		}

		// Per-round statistics start from empty values for the new session.
		GameStats.gameRoundId = "";
		GameStats.softCurrencyUsed = 0;
		GameStats.gameStartMillis = 0L;
		GameStats.gameCount = 0;
		GameStats.movesUsed = 0;
		GameStats.level = -1;
		// Video rewards are switched on and their accumulated total zeroed on each pass.
		if(!VideoReward.enabled) {
			VideoReward.enabled = true;
		}

		VideoReward.accumulated = 0.0;
		// A new polygon batch and UI manager are created on each pass, replacing any earlier ones.
		gameData.polygonBatch = new VelnedexPolygonSpriteBatch();
		gameData.uiManager = new UiManager();
		// The sound bank becomes EventTracker's source, with one count slot per sound it holds.
		SoundBank levelData = new SoundBank();
		EventTracker.source = levelData;
		EventTracker.counts = new int[levelData.getSounds().size];
		int counterTotal = MusicManager.counter;
		ExecutorService executor = MusicManager.executor;
		// Both tasks are submitted to MusicManager's executor and run asynchronously from this
		// render call.
		executor.submit(new BackgroundMusicPlayer());
		executor.submit(new m0_2(2));
		gameData.timeStamp = new TimeStamp();
		gameData.dailyEvents = new DailyEvents();
		LevelTracker tracker = gameData.progress;
		// adManager holds a LevelLoader built on the progress tracker; the first-run branch below
		// calls its load.
		gameData.adManager = new LevelLoader(tracker);
		LoadingSpinner.instance = null;
		// Game regions are looked up only while GameRegions.loaded is false, and the flag is set
		// before the lookups.
		if(!GameRegions.loaded) {
			GameRegions.loaded = true;
			GameRegions.atlas = AssetHub.getAtlas("in_game_atlas");
			GameRegions.frontRegions = new Array<>();
			GameRegions.inactiveCarRegions = new Array<>();
			GameRegions.carFrames = new Array[9];
			GameRegions.reversedCarFrames = new Array[9];
			int colorIndex = 1;
			// Colour indices 1 to 9 map to names, 9 falling to the default yellow; each name fills
			// slot colorIndex - 1, so index 3, brown, gives carFrames[2] from the car_brown
			// regions.
			while(colorIndex <= 9) {
				String color = "";
				switch(colorIndex) {
					case 1: {
						color = "blue";
						break;
					}
					case 2: {
						color = "green";
						break;
					}
					case 3: {
						color = "brown";
						break;
					}
					case 4: {
						color = "cyan";
						break;
					}
					case 5: {
						color = "orange";
						break;
					}
					case 6: {
						color = "pink";
						break;
					}
					case 7: {
						color = "purple";
						break;
					}
					case 8: {
						color = "red";
						break;
					}
					default: {
						color = "yellow";
						break;
					}
				}

				GameRegions.frontRegions.add(GameRegions.atlas.findRegion(color + "_front", -1));
				GameRegions.inactiveCarRegions.add(GameRegions.atlas.findRegion("car_inactive_" + color));
				GameRegions.carFrames[colorIndex - 1] = GameRegions.atlas.findRegions("car_" + color, false);
				// The reversed set passes fifteen indices in descending order, 14 down to 0, with
				// the flag true.
				GameRegions.reversedCarFrames[colorIndex - 1] = GameRegions.atlas.findRegions(androidx.appcompat.graphics.drawable.a_2.l("car_", color), new int[]{14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0}, true);
				++colorIndex;
			}

			GameRegions.keyRegions = new Array<>();
			GameRegions.lockRegions = new Array<>();
			int keyIndex = 0;
			// Key and lock regions share the order silver, bronze, gold, green, so keyRegions[i]
			// and lockRegions[i] are the same colour.
			while(keyIndex < 4) {
				String keyColor = null;
				switch(keyIndex) {
					case 0: {
						keyColor = "silver";
						break;
					}
					case 1: {
						keyColor = "bronze";
						break;
					}
					case 2: {
						keyColor = "gold";
						break;
					}
					case 3: {
						keyColor = "green";
						break;
					}
				}

				GameRegions.keyRegions.add(GameRegions.atlas.findRegion("key_" + keyColor));
				GameRegions.lockRegions.add(GameRegions.atlas.findRegion("lock_" + keyColor));
				++keyIndex;
			}

			GameRegions.blockerRegions = new Array<>();
			keyIndex = 0;
			// The loop bound of 1 loads only blocker_0.
			while(keyIndex < 1) {
				GameRegions.blockerRegions.add(GameRegions.atlas.findRegion("blocker_" + keyIndex));
				++keyIndex;
			}

			GameRegions.shadowSharp = GameRegions.atlas.findRegion("shadow_sharp");
			GameRegions.boardTile = GameRegions.atlas.findRegion("board_tile");
			UnifiedTextureAtlas bubbleAtlas = GameRegions.atlas;
			new BubbleRegions(bubbleAtlas);
			GameRegions.barrel = GameRegions.atlas.findRegion("barrel");
			GameRegions.atlas.findRegion("parking");
			GameRegions.skidmarks = GameRegions.atlas.findRegion("skidmarksV2");
			GameRegions.smokeEmitter = GameRegions.atlas.findRegion("emitter_smoke_car");
			GameRegions.garage = GameRegions.atlas.findRegion("garage");
			GameRegions.garageShadow = GameRegions.atlas.findRegion("garage_shadow");
			GameRegions.garageBack = GameRegions.atlas.findRegion("garage_back");
			GameRegions.garageBackShadow = GameRegions.atlas.findRegion("garage_back_shadow");
			GameRegions.garageSide = GameRegions.atlas.findRegion("garage_side");
			GameRegions.garageSideShadow = GameRegions.atlas.findRegion("garage_side_shadow");
			TextureAtlas.AtlasRegion sideRegion = GameRegions.atlas.findRegion("garage_side");
			// The flipped garage side is a copy, so the atlas region used for garageSide stays
			// unflipped.
			GameRegions.garageSideFlipped = new TextureRegion(sideRegion);
			GameRegions.garageSideFlipped.flip(true, false);
			GameRegions.garageSideShadowFlipped = new TextureAtlas.AtlasRegion(GameRegions.atlas.findRegion("garage_side_shadow"));
			// The shadow is also flipped through a copy, so the atlas region stays unflipped.
			GameRegions.garageSideShadowFlipped.flip(true, false);
			GameRegions.atlas.findRegion("gate_base");
			GameRegions.atlas.findRegion("gate_pin");
			GameRegions.atlas.findRegion("gate_pin_vertical");
			GameRegions.gateLeftClosed = GameRegions.atlas.findRegion("mode_gate_left_closed");
			GameRegions.gateLeftOpen = GameRegions.atlas.findRegion("mode_gate_left_open");
			GameRegions.gateRightClosed = GameRegions.atlas.findRegion("mode_gate_right_closed");
			GameRegions.gateRightOpen = GameRegions.atlas.findRegion("mode_gate_right_open");
			GameRegions.gateTopClosed = GameRegions.atlas.findRegion("mode_gate_top_closed");
			GameRegions.gateTopOpen = GameRegions.atlas.findRegion("mode_gate_top_open");
			GameRegions.gateBottomClosed = GameRegions.atlas.findRegion("mode_gate_bottom_closed");
			GameRegions.gateBottomOpen = GameRegions.atlas.findRegion("mode_gate_bottom_open");
			UnifiedTextureAtlas gateAtlas = GameRegions.atlas;
			GameRegions.gatePreset = new AnimationPreset(gateAtlas, 2);
			GameRegions.buildingLeft = GameRegions.atlas.findRegion("building_left");
			GameRegions.buildingRight = GameRegions.atlas.findRegion("building_right");
			GameRegions.bush = GameRegions.atlas.findRegion("bush");
			GameRegions.bench = GameRegions.atlas.findRegion("bench");
			GameRegions.boot = GameRegions.atlas.findRegion("boot");
			GameRegions.bushesLeft = GameRegions.atlas.findRegion("bushes_left");
			GameRegions.bushFront = GameRegions.atlas.findRegion("bush_front");
			GameRegions.buildingBigFront = GameRegions.atlas.findRegion("building_big_front");
			GameRegions.buildingSmallFront = GameRegions.atlas.findRegion("building_small_front");
			GameRegions.trees = GameRegions.atlas.findRegion("trees");
			GameRegions.box = GameRegions.atlas.findRegion("box");
			GameRegions.barrier = GameRegions.atlas.findRegion("barrier");
			GameRegions.barrierHorizontal = GameRegions.atlas.findRegion("barrier_hor");
			GameRegions.atlas.findRegion("editor_pick");
			UnifiedTextureAtlas sceneryAtlas = GameRegions.atlas;
			GameRegions.sceneryPreset = new AnimationPreset(sceneryAtlas, 1);
			// Sixteen CarActor instances are created up front in the shared pool.
			Pools.get(CarActor.class).fill(16);
		}

		InternalFileHandleResolver atlasResolver = new InternalFileHandleResolver();
		// Any earlier atlas manager is disposed before a new one replaces it, so each pass loads
		// atlases through a fresh manager.
		AtlasManager previousManager = AtlasManager.instance;
		if(previousManager != null) {
			previousManager.dispose();
			// Common fonts built on those atlases are dropped so they are reloaded below.
			for(String fontKey : AppGlobals.fontRegistry.groups.get("common")) {
				AppGlobals.fontRegistry.fonts.remove(AppGlobals.fontRegistry.entries.get(fontKey).name);
			}
		}

		AtlasManager.instance = new AtlasManager(atlasResolver);
		// Particle pools from an earlier pass are disposed before being rebuilt, and loaded is set
		// again once they exist.
		if(ParticlePools.loaded) {
			ParticlePools.dispose();
		}

		// AssetHub.initialized was set earlier in this method, so on this path the check passes.
		if(!AssetHub.initialized) {
			throw new IllegalStateException("AssetsHandler is not initialized");
		}

		// The particle atlas gains a reference through addRef while ParticlePools holds it; every
		// pool below and the blur circle come from this atlas.
		UnifiedTextureAtlas particleAtlas = AssetHub.getInstance().loader.loadAtlas("particles");
		particleAtlas.addRef();
		ParticlePools.atlas = particleAtlas;
		ParticlePools.sparklePool = ParticlePools.createPool("sparkle.p", "sparkle.p", particleAtlas, 32, 64);
		ParticlePools.barrelExplosionPool = ParticlePools.createPool("barrel_explosion.p", "barrel_explosion.p", ParticlePools.atlas, 32, 64);
		ParticlePools.matchExplosionPool = ParticlePools.createPool("match_explosion.p", "match_explosion.p", ParticlePools.atlas, 32, 64);
		ParticlePools.lockUnlockPool = ParticlePools.createPool("lock_unlock.p", "lock_unlock.p", ParticlePools.atlas, 32, 64);
		ParticlePools.blurCircle = ParticlePools.atlas.findRegion("white_blur_circle");
		ParticlePools.loaded = true;
		FontRegistry fontRegistry = AppGlobals.fontRegistry;
		// Fonts still in the map are skipped; when the atlas manager was replaced the common fonts
		// were removed above, so all of them are rebuilt against the new atlases.
		for(String fontKey : fontRegistry.groups.get("common")) {
			FontRegistry.FontEntry entry = fontRegistry.entries.get(fontKey);
			if(fontRegistry.fonts.containsKey(entry.name)) {
				continue;
			}

			// Static fonts pair a .fnt file under the registry root with an atlas region, left
			// null when loadAtlas returns null; dynamic fonts take their region from the unified
			// atlas, with no null check, and their data from DeviceInfo.openStream.
			if(!entry.dynamic) {
				FileHandle fntHandle = fontRegistry.root.resolve(androidx.activity.d.q("fonts/").append(entry.name).append(".fnt").toString());
				AtlasManager atlasManager = AtlasManager.instance;
				String atlasName = entry.atlasName;
				String regionName = entry.regionName;
				UnifiedTextureAtlas fontAtlas = atlasManager.loadAtlas(atlasName);
				TextureAtlas.AtlasRegion fontRegion = fontAtlas == null ? null : fontAtlas.findRegion(regionName);
				TransformableBitmapFont bitmapFont = new TransformableBitmapFont(fntHandle, fontRegion);
				fontRegistry.fonts.put(entry.name, bitmapFont);
			}
			else {
				TextureAtlas.AtlasRegion fontRegion = AtlasManager.instance.loadUnifiedAtlas(entry.atlasName).findRegion(entry.regionName);
				InputStream fontStream = DeviceInfo.openStream(entry.name);
				ScalableBitmapFont scalableFont = new ScalableBitmapFont(fontStream, fontRegion, false, true);
				fontRegistry.fonts.put(entry.name, scalableFont);
			}
		}

		fontRegistry = AppGlobals.fontRegistry;
		// Styled fonts are generated from game_font.ttf at a size scaled by Display.scaleX times
		// Display.scaleY, then scaled back down to their base size when drawn.
		FileHandle ttfHandle = fontRegistry.root.resolve("fonts//game_font.ttf");
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(ttfHandle);
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.minFilter = parameter.magFilter = Texture.TextureFilter.Linear;
		parameter.hinting = FreeTypeFontGenerator.Hinting.AutoFull;
		parameter.genMipMaps = false;
		if(fontRegistry.styles.size != 0) {
			// All styles share one packer of 2048x2048 RGBA8888 pages with 4-pixel padding, kept
			// on the registry; the pages hold the glyph textures, so each font is set not to own
			// its texture.
			parameter.packer = fontRegistry.packer = new PixmapPacker(2048, 2048, Pixmap.Format.RGBA8888, 4, false);
			for(ObjectMap.Entry styleEntry : fontRegistry.styles) {
				FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = new FreeTypeFontGenerator.FreeTypeBitmapFontData();
				fontData.regions = new Array<>();
				// The pixel size is truncated to int, so the scale is recomputed from it: sizeBase
				// 30 with scaleX 1.25 and scaleY 1 gives size 37, scale 37 / 30 = 1.233, and
				// target and data scales of about 0.811.
				parameter.size = ((int)(((FontRegistry.FontStyle)styleEntry.value).sizeBase * Display.scaleX * Display.scaleY));
				parameter.color = new Color(((FontRegistry.FontStyle)styleEntry.value).color);
				// Border width and shadow offsets use the same product; the offsets are rounded
				// rather than truncated.
				parameter.borderWidth = (((FontRegistry.FontStyle)styleEntry.value).borderWidth * Display.scaleX * Display.scaleY);
				parameter.borderColor = new Color(((FontRegistry.FontStyle)styleEntry.value).borderColor);
				parameter.borderStraight = ((FontRegistry.FontStyle)styleEntry.value).borderStraight;
				parameter.characters = ((FontRegistry.FontStyle)styleEntry.value).characters;
				parameter.shadowColor = new Color(((FontRegistry.FontStyle)styleEntry.value).shadowColor);
				parameter.shadowOffsetX = Math.round(((FontRegistry.FontStyle)styleEntry.value).shadowOffsetX * Display.scaleX * Display.scaleY);
				parameter.shadowOffsetY = Math.round(((FontRegistry.FontStyle)styleEntry.value).shadowOffsetY * Display.scaleX * Display.scaleY);
				float scale = (float)parameter.size / ((FontRegistry.FontStyle)styleEntry.value).sizeBase;
				generator.generateData(parameter, fontData);
				// Regions are updated after generation so the glyphs packed into the pages get
				// textures before the font is built from them.
				parameter.packer.updateTextureRegions(fontData.regions, parameter.minFilter, parameter.magFilter, parameter.genMipMaps);
				Array<TextureRegion> regions = fontData.regions;
				TransformableBitmapFont styledFont = new TransformableBitmapFont(fontData, regions, false);
				styledFont.setTargetScale(1.0f / scale);
				styledFont.setDataScale(1.0f / scale);
				styledFont.setOwnsTexture(false);
				fontRegistry.fonts.put((String)styleEntry.key, styledFont);
			}

			generator.dispose();
		}

		// Meta atlases, their animation presets and the shop singletons are set up only while
		// MetaAssets.loaded is false; each shop singleton is created only if none exists.
		if(!MetaAssets.loaded) {
			MetaAssets.loaded = true;
			MetaAssets.metaAtlas = AssetHub.getAtlas("meta_atlas");
			MetaAssets.popupAtlas = AssetHub.getAtlas("popup_atlas");
			MetaAssets.boosterTutorialAtlas = AssetHub.getAtlas("booster_tutorial_atlas");
			UnifiedTextureAtlas popupAtlas = MetaAssets.popupAtlas;
			MetaAssets.popupPreset = new AnimationPreset(popupAtlas, 4);
			UnifiedTextureAtlas popupAtlasSecondary = MetaAssets.popupAtlas;
			MetaAssets.popupSecondaryPreset = new AnimationPreset(popupAtlasSecondary, 3);
			UnifiedTextureAtlas tutorialAtlas = MetaAssets.boosterTutorialAtlas;
			MetaAssets.boosterTutorialPreset = new AnimationPreset(tutorialAtlas, 0);
			ActionUtil.load();
			if(ShopGrid.instance == null) {
				ShopGrid.instance = new ShopGrid();
			}

			if(ShopMenu.instance == null) {
				ShopMenu.instance = new ShopMenu();
			}
		}

		// The contest is fetched only once it is unlocked.
		if(LeaderBoardContest.isUnlocked()) {
			LeaderBoardContest.getContest();
		}

		// The reward queue is replaced by an empty one with initial capacity 24, tied to the
		// current cumulative level, with its count and pending map reset.
		PriorityQueue<RewardItem> previousQueue = RewardQueue.pendingQueue;
		com.applovin.exoplayer2.g.f.e comparator = new com.applovin.exoplayer2.g.f.e(11);
		RewardQueue.pendingQueue = new PriorityQueue<>(24, comparator);
		RewardQueue.level = GameData.getInstance().progress.cumulativeLevel;
		RewardQueue.rewardCount = 0;
		RewardQueue.pendingMap = new HashMap<>();
		// On a first run (level 1, never yet advanced from the menu into a level) the first gift is
		// granted and the level opens directly. Otherwise the menu opens.
		if(gameData.progress.cumulativeLevel == 1 && !gameData.getSettings().loadFlag("flag.first.advance")) {
			RewardQueue.resetAll();
			ItemTracker.getCoins();
			LevelTracker levelTracker = gameData.progress;
			levelTracker.setCumulativeLevel(levelTracker.cumulativeLevel);
			gameData.adManager.load();
			LevelScreen levelScreen = new LevelScreen();
			// The level screen replaces the current one through the shared Game, and the replaced
			// screen is disposed only after setScreen, which hides it first.
			GameDisposable screenOwner = GameData.getInstance().screenSwitcher;
			Screen previousScreen = screenOwner.game.getScreen();
			screenOwner.game.setScreen(levelScreen);
			if(previousScreen != null) {
				previousScreen.dispose();
			}
		}
		else {
			GameScreen.enter();
		}
	}

	/**
	 * Arms the setup in render; the logo keeps fading in whether or not it is armed.
	 */
	public void show() {
		this.started = true;
	}
}
