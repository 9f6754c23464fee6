/*
 * Builds a fixed in-app product catalog of coin packs, a no-ads item, booster bundles, a
 * piggy-bank break and a premium spin, with price labels of type usd. addProduct registers each
 * product in three parallel collections: an id list, an ordered product list and an id-to-product
 * map. The beginner bundle is handled differently: its id is always listed, but the product joins
 * the list and map only while the beginner.offer.purchase preference is false, so a lookup by its
 * id then returns null.
 */
package game.rewards;

import app.task.RecordInfo;
import app.task.RecordLookup;

import app.game2.GameData;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.TreeMap;

public final class ShopCatalog implements RecordLookup.Service {
    public HashMap<String, RecordInfo> productsById = new HashMap<>();
    public LinkedList<RecordInfo> productList = new LinkedList<>();
    public LinkedList<String> productIds = new LinkedList<>();
    
    public ShopCatalog() {
        RecordInfo coins150 = new RecordInfo();
        // Coin packs set priority to the coin count in their name, for example 150 for the 1.99
        // pack, and leave values empty.
        coins150.values = new TreeMap<>();
        coins150.name = "coins.150";
        coins150.enabled = true;
        coins150.priority = 150;
        coins150.label = "1.99";
        coins150.type = "usd";
        
        RecordInfo coins650 = new RecordInfo();
        coins650.values = new TreeMap<>();
        coins650.name = "coins.650";
        coins650.enabled = true;
        coins650.priority = 650;
        coins650.label = "7.99";
        coins650.type = "usd";
        
        RecordInfo coins1800 = new RecordInfo();
        coins1800.values = new TreeMap<>();
        coins1800.name = "coins.1800";
        coins1800.enabled = true;
        coins1800.priority = 1800;
        coins1800.label = "14.99";
        coins1800.type = "usd";
        
        RecordInfo coins4000 = new RecordInfo();
        coins4000.values = new TreeMap<>();
        coins4000.name = "coins.4000";
        coins4000.enabled = true;
        coins4000.priority = 4000;
        coins4000.label = "29.99";
        coins4000.type = "usd";
        
        RecordInfo coins8000 = new RecordInfo();
        coins8000.values = new TreeMap<>();
        coins8000.name = "coins.8000";
        coins8000.enabled = true;
        coins8000.priority = 8000;
        coins8000.label = "54.99";
        coins8000.type = "usd";
        
        // Only noAds and beginnerBundle set visible; noAds also leaves priority at its default.
        RecordInfo noAds = new RecordInfo();
        noAds.values = new TreeMap<>();
        noAds.name = "no.ads";
        noAds.enabled = true;
        noAds.visible = true;
        noAds.label = "7.99";
        noAds.type = "usd";
        
        RecordInfo hardLevelBundle = new RecordInfo();
        hardLevelBundle.values = new TreeMap<>();
        hardLevelBundle.name = "hard.level.bundle";
        hardLevelBundle.enabled = true;
        // Bundle contents map item ids to counts, and the TreeMap keeps the keys sorted.
        hardLevelBundle.values.put("BOOSTER_MORE_PARKING_ID", 1);
        hardLevelBundle.values.put("BOOSTER_RETURN_ID", 1);
        hardLevelBundle.values.put("BOOSTER_SHUFFLE_ID", 1);
        // Two hours in milliseconds, 2*60*60*1000 = 7200000, the unit that LivesManager.startTimer
        // takes.
        hardLevelBundle.values.put("UNLIMITED_LIVES_TIMER_ID", 2 * 60 * 60 * 1000);
        hardLevelBundle.priority = 300;
        hardLevelBundle.label = "4.99";
        hardLevelBundle.type = "usd";
        
        RecordInfo piggyBreak = new RecordInfo();
        piggyBreak.values = new TreeMap<>();
        piggyBreak.name = "piggy.break";
        piggyBreak.enabled = true;
        // piggyBreak shares priority 650 with coins650 but sells for 4.99.
        piggyBreak.priority = 650;
        piggyBreak.label = "4.99";
        piggyBreak.type = "usd";
        
        // spinPremium sets neither priority nor visible, and its values stay empty.
        RecordInfo spinPremium = new RecordInfo();
        spinPremium.values = new TreeMap<>();
        spinPremium.name = "spin.premium";
        spinPremium.enabled = true;
        spinPremium.label = "2.99";
        spinPremium.type = "usd";
        
        RecordInfo beginnerBundle = new RecordInfo();
        beginnerBundle.values = new TreeMap<>();
        beginnerBundle.name = "beginner.bundle";
        beginnerBundle.enabled = true;
        // The beginner bundle holds 1, 2 and 3 boosters of the three kinds, with priority 250 and
        // a 9.99 label.
        beginnerBundle.values.put("BOOSTER_MORE_PARKING_ID", 1);
        beginnerBundle.values.put("BOOSTER_RETURN_ID", 2);
        beginnerBundle.values.put("BOOSTER_SHUFFLE_ID", 3);
        beginnerBundle.visible = true;
        beginnerBundle.priority = 250;
        beginnerBundle.label = "9.99";
        beginnerBundle.type = "usd";
        
        // Registration order fixes the order of productIds and productList, and the
        // beginner.bundle id always comes last.
        addProduct(coins150);
        addProduct(coins650);
        addProduct(coins1800);
        addProduct(coins4000);
        addProduct(coins8000);
        addProduct(noAds);
        addProduct(hardLevelBundle);
        addProduct(piggyBreak);
        addProduct(spinPremium);
        
        productIds.add("beginner.bundle");
        
        // the beginner offer stays listed by id but is only sold until bought once
        if (!GameData.getProfile().prefs.getBoolean("beginner.offer.purchase", false)) {
            productsById.put("beginner.bundle", beginnerBundle);
            productList.add(beginnerBundle);
        }
    }
    
    /**
     * Keeps the three collections in step; a repeated name would add a second list entry while the
     * map keeps only the later product.
     */
    private void addProduct(RecordInfo product) {
        productIds.add(product.name);
        productList.add(product);
        productsById.put(product.name, product);
    }
}
