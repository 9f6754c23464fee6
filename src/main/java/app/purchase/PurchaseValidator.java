/*
 * Keeps pending purchase records in a map keyed by record id, restored from the local file
 * purchaseValidator.json at construction and written back through save(). validate() sends a GET
 * with the sku and purchase token to a validation endpoint. On a 200 reply that says the purchase
 * is valid, it reports the purchase to several analytics sinks and posts a PurchaseCompletion to
 * the UI thread. Any 200 reply then drops the record from the shared instance and saves. Failed,
 * cancelled or non-200 requests leave the record stored for a later attempt.
 */
package app.purchase;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.velnedex.vanEvents.VANSystem;

import app.util.EventParams;
import app.util.JsonBuilder;
import app.game2.Palette;
import app.game.LevelScreen;
import app.screens.ActiveScreen;
import app.task.RecordInfo;
import app.task.RecordLookup;
import game.core.UiThreadLauncherCallback;
import game.core.AppServices;
import game.core.FirebaseLogs;
import game.core.LauncherHolder;
import game.core.PurchaseCompletion;
import game.core.AnalyticsTracker;
import game.core.AnalyticsTask;
import game.rewards.LivesManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

public final class PurchaseValidator
{
    public static PurchaseValidator instance;
    /**
     * Raw map from record id String to PurchaseRecord; the constructor fills it, the 200 handler
     * removes from it, and save() serializes it.
     */
    public HashMap records = new HashMap();

    public PurchaseValidator()
    {
        synchronized (this)
        {
            try
            {
                // With no file the map stays empty; a parse error is printed and the map keeps
                // whatever entries were read before it.
                if (Gdx.files.local("purchaseValidator.json").exists())
                {
                    String jsonBlueprint = Gdx.files.local("purchaseValidator.json").readString();
                    JsonReader reader = new JsonReader();
                    // child() of the root object is its first entry; each entry's name becomes the
                    // key and only purchaseToken and skuDetail are read back, so restored records
                    // have a null orderId.
                    JsonValue data = reader.parse(jsonBlueprint).child();
                    while (data != null)
                    {
                        PurchaseValidator.PurchaseRecord record = new PurchaseValidator.PurchaseRecord();
                        record.purchaseToken = data.getString("purchaseToken");
                        record.skuDetail = data.getString("skuDetail");
                        this.records.put(data.name(), record);
                        data = data.next();
                    }
                }
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }

        }
    }

    public final void validate(String purchaseToken, String sku, final String recordId)
    {
        Color primaryColor = Palette.primary;
        // When the system property purchase.validation.url is set it replaces the default base
        // address; sku and token are appended to the query as given.
        String httpUrl = System.getProperty("purchase.validation.url", "https://server.studio.example/purchases/item/validate") + "?skuId=" + sku + "&purchaseToken=" + purchaseToken + "&packageName=" + "YOUR_PACKAGE_NAME";
        Net.HttpRequest www = new Net.HttpRequest("GET");
        www.setUrl(httpUrl);
        www.setHeader("client_platform", "android");
        // A timeout of 20000 ms ends in failed(), which does nothing, so the record stays pending.
        www.setTimeOut(20000);
        Gdx.net.sendHttpRequest(www, new Net.HttpResponseListener()
        {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse)
            {
                int status = httpResponse.getStatus().getStatusCode();
                // Any other status skips both the analytics and the removal below.
                if (status == 200)
                {
                    String sData = httpResponse.getResultAsString();
                    JsonReader reader = new JsonReader();
                    JsonValue result = reader.parse(sData);
                    // A 200 reply with isPurchaseValid false sends no events, yet still falls
                    // through to the removal below.
                    if (result.getBoolean("isPurchaseValid"))
                    {
                        // The record is read from this object's map, while the removal below acts
                        // on the shared instance.
                        PurchaseValidator.PurchaseRecord record = (PurchaseValidator.PurchaseRecord) PurchaseValidator.this.records.get(recordId);
                        RecordInfo detail = RecordLookup.getRecord(record.skuDetail);
                        EventParams params = EventParams.create();
                        params.put("purchase_transaction_uuid", recordId);
                        params.put("price", Float.valueOf(detail.label));
                        params.put("currency", detail.type);
                        params.put("product_id", record.skuDetail);
                        params.put("product_name", record.skuDetail);
                        params.put("purchase_transaction_id", record.orderId);
                        // enabled true maps to "Consumable", false to "NonConsumable"; the same
                        // rule is used for all three event payloads.
                        params.put("purchase_type", detail.enabled ? "Consumable" : "NonConsumable");
                        params.put("is_purchase_restoration", false);
                        VANSystem.getInstance().trackEvent("iap_validated", params);
                        EventParams firstParams = EventParams.create();
                        firstParams.put("purchase_transaction_uuid", recordId);
                        firstParams.put("price", Float.valueOf(detail.label));
                        firstParams.put("currency", detail.type);
                        firstParams.put("product_id", record.skuDetail);
                        firstParams.put("product_name", record.skuDetail);
                        firstParams.put("purchase_transaction_id", record.orderId);
                        firstParams.put("purchase_type", detail.enabled ? "Consumable" : "NonConsumable");
                        firstParams.put("is_purchase_restoration", false);
                        VANSystem.getInstance().trackEvent("iap", firstParams);
                        AnalyticsTracker.tracker.trackRevenue(Float.valueOf(detail.label), "YOUR_EVENT_TOKEN", detail.type);
                        EventParams params1 = EventParams.create();
                        params1.put("purchase_transaction_uuid", recordId);
                        params1.put("price", Float.valueOf(detail.label));
                        params1.put("currency", detail.type);
                        params1.put("product_id", record.skuDetail);
                        params1.put("product_name", record.skuDetail);
                        params1.put("purchase_transaction_id", record.orderId);
                        params1.put("purchase_type", detail.enabled ? "Consumable" : "NonConsumable");
                        params1.put("is_purchase_restoration", false);
                        params1.put("user_level", AppServices.game.progress.cumulativeLevel);
                        params1.put("world_level", AppServices.game.progress.worldLevel);
                        LevelScreen domainLevel = (LevelScreen) ActiveScreen.current;
                        // Floor is levelIndex plus one, e.g. index 0 gives floor 1; with no
                        // current screen it is 1.
                        params1.put("floor", domainLevel != null ? domainLevel.levelIndex + 1 : 1);
                        params1.put("lives", LivesManager.getInstance().getAvailableLives());
                        params1.name = "iap";
                        FirebaseLogs.logger.logEvent(params1);

                        UiThreadLauncherCallback launcher = (UiThreadLauncherCallback) LauncherHolder.launcher;
                        // The price is passed in hundredths, e.g. a label of "2.5" gives 250.
                        PurchaseCompletion completion = new PurchaseCompletion(detail.type, (int) (Float.valueOf(detail.label) * 100.0F), detail.enabled ? "Consumable" : "NonConsumable", record.skuDetail, params1);
                        launcher.launcher.runOnUiThread(completion);
                    }

                    // Drop the answered record from the pending ones
                    PurchaseValidator validator;
                    // The class lock is taken first to get or create the shared instance, then
                    // that instance's lock is taken for the update.
                    synchronized (PurchaseValidator.class)
                    {
                        if (PurchaseValidator.instance == null)
                        {
                            PurchaseValidator.instance = new PurchaseValidator();
                        }

                        validator = PurchaseValidator.instance;
                    }
                    synchronized (validator)
                    {
                        // Removing and saving under one lock keeps the written file in step with
                        // the map.
                        validator.records.remove(recordId);
                        validator.save();
                    }
                }

            }

            // Failures and cancellations do nothing, so the record stays in the map and in the
            // file.
            @Override
            public void failed(Throwable t)
            {
            }

            @Override
            public void cancelled()
            {
            }
        });
    }

    /**
     * Synchronized on the instance, matching the lock used around removal in validate().
     */
    public final synchronized void save()
    {
        JsonBuilder writer = new JsonBuilder();
        Iterator itr = this.records.keySet().iterator();

        while (itr.hasNext())
        {
            String id = (String) itr.next();
            PurchaseValidator.PurchaseRecord r = (PurchaseValidator.PurchaseRecord) this.records.get(id);
            writer.putSerializable(id, r);
        }

        // The writer is closed before its buffer is read; the closed flag stops a second close.
        if (!writer.closed)
        {
            try
            {
                writer.writer.close();
                writer.closed = true;
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        // The serialized JSON of all records is handed to an AnalyticsTask, whose run() executes
        // on the calling thread.
        String content = writer.buffer.toString();
        (new Thread(new AnalyticsTask(content, 3))).run();
    }

    /**
     * Writes its three fields under the same key names the constructor reads back.
     */
    public static final class PurchaseRecord implements JsonBuilder.JsonSerializable
    {
        public String purchaseToken;
        public String skuDetail;
        public String orderId;

        @Override
        public final void writeTo(JsonBuilder writer)
        {
            writer.putValue(this.purchaseToken, "purchaseToken");
            writer.putValue(this.skuDetail, "skuDetail");
            writer.putValue(this.orderId, "orderId");
        }
    }
}
