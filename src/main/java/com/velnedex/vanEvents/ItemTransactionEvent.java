/*
 * Describes one item transaction for analytics as a pooled object. createTransaction or
 * createTransactionWithLevel take an instance from the libGDX pool and fill in item, direction,
 * placement, unit count and balance, and callers may set the other public fields.
 * convertToParamsAndFree copies every field into an EventParams under its field name and returns
 * the instance to the pool. reset restores the constructor's defaults, so string fields that were
 * never set are sent as the literal NULL marker. The nested enums supply the strings that are
 * sent.
 */
package com.velnedex.vanEvents;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

import game.progress2.LevelTracker;
import app.util.EventParams;

public class ItemTransactionEvent implements Pool.Poolable
{
    /**
     * Marker sent for string fields that were never set. The field is not final, so reassigning it
     * changes the default used by later constructions and resets.
     */
    public static String NULL = "NULL";
    public TransactionItem item;
    public TransactionType transaction_type;
    public float unit_cost;
    public int nb_units;
    public float total_price;
    public Placement placement;
    public String currency_used;
    public String iap_local_currency;
    public String sub_placement;
    public String placement_id;
    public String level;
    public int balance;

    /**
     * Uses the same four string defaults as reset, so new and recycled instances send identical
     * values.
     */
    public ItemTransactionEvent()
    {
        currency_used = NULL;
        iap_local_currency = NULL;
        sub_placement = NULL;
        placement_id = NULL;
    }

    /**
     * item, transaction_type and placement must be set, because their string values are read
     * directly. After this call the instance is back in the pool, and the caller must not touch it
     * again.
     */
    public EventParams convertToParamsAndFree()
    {
        EventParams ev = EventParams.create();
        ev.put("item", item.item);
        ev.put("item_type", item.item_type);
        ev.put("transaction_type", transaction_type.type);
        ev.put("unit_cost", unit_cost);
        ev.put("nb_units", nb_units);
        ev.put("total_price", total_price);
        ev.put("currency_used", currency_used);
        ev.put("placement", placement.name);
        ev.put("sub_placement", sub_placement);
        ev.put("placement_id", placement_id);
        ev.put("level", level);
        ev.put("balance", balance);
        ev.put("iap_local_currency", iap_local_currency);

        // The pool calls reset when freeing, so every field has to be read before this line.
        Pools.free(this);

        return ev;
    }

    @Override
    public void reset()
    {
        item = null;
        transaction_type = null;
        unit_cost = 0;
        nb_units = 0;
        total_price = 0;
        placement = null;
        currency_used = NULL;
        sub_placement = NULL;
        placement_id = NULL;
        iap_local_currency = NULL;
        // level goes back to null, not to the NULL marker used for the other strings.
        level = null;
        balance = 0;
    }

    /**
     * Maps an inventory SKU to its item. Any other SKU, including ones for moves or lives, gives
     * null.
     */
    public static TransactionItem fromInventory(String sku)
    {
        switch (sku)
        {
            case "COINS_ID":
                return TransactionItem.coins;
            case "BOOSTER_MORE_PARKING_ID":
                return TransactionItem.parking;
            case "BOOSTER_SHUFFLE_ID":
                return TransactionItem.shuffle;
            case "BOOSTER_RETURN_ID":
                return TransactionItem.back;
            default:
                return null;
        }
    }

    /**
     * Same as createTransaction, then records the saved cumulative level as a decimal string, e.g.
     * 42 becomes "42".
     */
    public static ItemTransactionEvent createTransactionWithLevel(TransactionItem item, TransactionType transactionType,
                                                                  Placement placement, int nb_units, int ballance)
    {
        ItemTransactionEvent transaction = createTransaction(item,
                transactionType, placement, nb_units, ballance);
        transaction.level = ((LevelTracker.getSavedCumulativeLevel()) + "");

        return transaction;
    }

    public static ItemTransactionEvent createTransaction(TransactionItem item, TransactionType transactionType,
                                                         Placement placement, int nb_units, int ballance)
    {
        // The pool may return a recycled instance. It was reset when freed, so unit_cost,
        // total_price and the marker strings hold defaults until the caller sets them.
        ItemTransactionEvent transaction = Pools.get(ItemTransactionEvent.class).obtain();
        transaction.item = item;
        transaction.transaction_type = transactionType;
        transaction.placement = placement;
        transaction.nb_units = nb_units;
        transaction.balance = ballance;
        return transaction;
    }

    /**
     * Each constant carries the item name that is sent and its type string; moves is sent as
     * revive and back as return.
     */
    public enum TransactionItem
    {
        coins("coins", ItemTypes.soft_currency),
        moves("revive", ItemTypes.other),
        lives("lives", ItemTypes.consumable),
        back("return", ItemTypes.consumable),
        shuffle("shuffle", ItemTypes.consumable),
        parking("parking", ItemTypes.consumable);

        public final String item;
        public final String item_type;

        TransactionItem(String itemName, ItemTypes types)
        {
            item = itemName;
            item_type = types.type;
        }
    }

    public enum TransactionType
    {
        in("in"),
        out("out");

        public final String type;

        TransactionType(String type)
        {
            this.type = type;
        }
    }

    /**
     * weekly is sent as weekly_contest; every other constant sends its own name.
     */
    public enum Placement
    {
        shop("shop"),
        game_install("game_install"),
        first_gift("first_gift"),
        hard_level_offer("hard_level_offer"),
        in_game_play("in_game_play"),
        game_win("game_win"),
        weekly("weekly_contest"),
        piggy_break("piggy_break"),
        spin_wheel("spin_wheel"),
        out_of_space("out_of_space"),
        lives("lives"),
        debug("debug"),
        general("general");

        public final String name;

        Placement(String name)
        {
            this.name = name;
        }
    }

    public enum ItemTypes
    {
        soft_currency("soft_currency"),
        consumable("consumable"),
        other("other");
        public final String type;

        ItemTypes(String type)
        {
            this.type = type;
        }
    }
}
