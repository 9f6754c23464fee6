/*
 * Maps each booster ID string to a price and an amount, and reads a saved unlock flag for each
 * booster; an unknown ID gets 0 from both switches.
 */
package app.game2;

import game.core.AppServices;
import game.progress.ItemTracker;

public final class BoosterData extends ItemTracker {

	/**
	 * A null ID throws NullPointerException, since a switch on a String calls its hashCode first.
	 */
	public static int getBoosterCost(String boosterId) {

		switch (boosterId) {

			case "BOOSTER_RETURN_ID":
				return 40;

			case "BOOSTER_MORE_PARKING_ID":
				return 120;

			case "BOOSTER_SHUFFLE_ID":
				return 20;

			default:
				return 0;
		}
	}


	public static int getBoosterAmount(String boosterId) {

		switch (boosterId) {

			case "BOOSTER_RETURN_ID":
				return 5;

			case "BOOSTER_MORE_PARKING_ID":
				return 10;

			case "BOOSTER_SHUFFLE_ID":
				return 15;

			default:
				return 0;
		}
	}


	/**
	 * Проверяет статус разблокировки указанного бустера.
	 *
	 * @param boosterId ID бустера
	 * @return {@code true}, если бустер разблокирован
	 */
	public static boolean isBoosterUnlocked(String boosterId) {
		return ((GameData) AppServices.instance).getSettings().getFlag(boosterId + "_unlcok");
	}


}
