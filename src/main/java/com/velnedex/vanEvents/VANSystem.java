/*
 * Buffers analytics events in a local file through VANFileHandler and posts them in batches, as a
 * JSON array, over HTTP POST, behind one shared instance from getInstance. Setup, batch sends,
 * trims and close are queued as VANSystemTask jobs on one single-thread executor, so they run one
 * at a time in the order they were queued. update() queues a send once sendingInterval has passed,
 * and the HTTP reply either queues a trim of delivered events or, after repeated failures, doubles
 * that interval. isSendingEnabled keeps at most one request in flight, and close() defers shutdown
 * until that request finishes. With FIREBASE_TEST_EVENTS on, the stages of each batch are mirrored
 * to Firebase as events.
 */
package com.velnedex.vanEvents;

import com.applovin.impl.adview.j0_2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.Pools;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.EventParams;

import game.core.AppServices;
import game.core.DeviceInfo;
import game.core.FirebaseLogs;

import app.game2.GameData;

public class VANSystem implements Closeable {

    /**
     * When true, batches that are sent, acknowledged or left unsent are reported to Firebase as
     * events named after each VAN event plus a stage suffix; set it through setTestEvents.
     */
    public static boolean FIREBASE_TEST_EVENTS;

    /**
     * Read in the constructor to choose the staging endpoint, so it only affects the URL if set
     * before the first getInstance call; it also turns on console logging of each batch and reply.
     */
    public static boolean DEBUG_VAN = false;
    // true для записи логов в файл
    public static boolean DEBUG_VAN_TO_FILE = false;

    /**
     * Type labels for mapNameToType; no entry there uses CUSTOM.
     */
    public static class EventType {
        public static final String APP = "app";
        public static final String IMPRESSION = "impression";
        public static final String CUSTOM = "custom";

    }

    /**
     * Each of these thirteen names is a key of mapNameToType.
     */
    public class EventName {
        public static final String GAME_START = "game_start";
        public static final String GAME_FINISH = "game_finish";
        public static final String AD_REVENUE = "ad_revenue";
        public static final String APP_OPEN = "app_open";
        public static final String APP_INSTALL = "app_install";
        public static final String ITEM_TRANSACTION = "item_transaction";
        public static final String IAP = "iap";
        public static final String AB_TEST_ASSIGNMENT = "ab_test_assignment";
        public static final String AB_TEST_EXIT = "ab_test_exit";
        public static final String IAP_STARTED = "iap_started";
        public static final String IAP_PROCESSING = "iap_processing";
        public static final String IAP_FAILED = "iap_failed";
        public static final String IAP_VALIDATED = "iap_validated";
    }

    /**
     * AD_REVENUE is the only impression entry; every other name maps to app.
     */
    public static Map<String, String> mapNameToType = new HashMap<String, String>(){{
        put(EventName.GAME_START,EventType.APP);
        put(EventName.GAME_FINISH,EventType.APP);
        put(EventName.AD_REVENUE,EventType.IMPRESSION);
        put(EventName.APP_OPEN,EventType.APP);
        put(EventName.APP_INSTALL,EventType.APP);
        put(EventName.ITEM_TRANSACTION,EventType.APP);
        put(EventName.IAP,EventType.APP);
        put(EventName.AB_TEST_ASSIGNMENT,EventType.APP);
        put(EventName.IAP_STARTED,EventType.APP);
        put(EventName.IAP_PROCESSING,EventType.APP);
        put(EventName.IAP_FAILED,EventType.APP);
        put(EventName.IAP_VALIDATED,EventType.APP);
        put(EventName.AB_TEST_EXIT,EventType.APP);
    }};

    public static final String VS_VERSION  = "7.1.1";
    public static final String TAG = "VANSystem";
    /**
     * Starting gap in milliseconds between batch attempts, and the value resetSendingInterval
     * restores.
     */
    private final int INITIAL_SENDING_INTERVAL = 5 * 1000;

    /**
     * Shared parser for sendVanEventsToFirebase; the debug paths in sendToServer make their own
     * readers.
     */
    public final JsonReader reader = new JsonReader();
    /**
     * Created only by the setup job the constructor queues, so it is null until that job has run
     * on the executor.
     */
    private VANFileHandler fileHandler;
    /**
     * Single worker thread: jobs run in the order execute was called, which the close and trim
     * sequencing depends on.
     */
    public ExecutorService executorService;
    // if to report (to firebase) if events can not be sent, but has been saved in cache
    private boolean reportNotSentEvent = false;
    private long lastWritingTrial = 0;
    /**
     * Stamped by every sendEventsBatch call, even one refused after close; starting at 0 makes the
     * first update() queue a send at once.
     */
    private long lastSendingTrial = 0;
    /**
     * False from the moment a batch is handed to the network until sendingDone; canSend checks it
     * first, so no second batch is read or sent meanwhile.
     */
    private boolean isSendingEnabled = true;
    /**
     * Set for good by the first close(); afterwards trackEvent and sendEventsBatch only log, and
     * sendingDone uses it to retry the close.
     */
    private boolean isCloseRequest = false;
    private String serverURL;
    /**
     * Cleared by closeInternal, so a getInstance call after shutdown builds a new system with a
     * fresh executor and file handler.
     */
    private static VANSystem instance;
    /**
     * One event object reused for every write; only trackEventInternal and clearEventData touch
     * it.
     */
    public VANEvent event;

    // Debugging variables
    public StringBuilder eventsThisSession = new StringBuilder();
    // Server communication variables
    private int sendingInterval = INITIAL_SENDING_INTERVAL;
    /**
     * Failures since the last reset; a 2xx reply or onNetworkBack sets it back to 0.
     */
    private int failuresCounter = 0;
    /**
     * From the fourth failure on, each failure doubles the interval: failures 1 to 3 leave 5000
     * ms, the 4th gives 10000 and the 5th 20000.
     */
    private final int FAILURE_THRESHOLD = 4;

    // Event cache params
    private static final String SESSION_COUNT           = "session_count";
    private static final String APP_OPEN_COUNT          = "app_open_count";
    private static final String SESSION_LENGTH          = "session_length_sec";
    private static final String STORAGE_AVAILABLE       = "local_storage_available";
    /**
     * Used as Firebase user property names for connection kind, cache file size and user id.
     */
    private static final String CONNECTIVITY            = "connectivity";
    private static final String CACHE_SIZE              = "cache_size_kb";
    private static final String USER_ID                 = "user_id_van";
    private static final String SENDING_INTERVAL        = "sending_interval";


    /**
     * The constructor picks one of these two endpoints.
     */
    private static final String PROD_URL = "https://api.example/push-analytics";
    private static final String STAGE_URL = "https://api-staging.example/push-analytics";

    // Prevent for creation from outside of class
    private VANSystem(){
        // Precedence: production by default, staging when DEBUG_VAN is set, and the van.url system
        // property, if present, over both.
        serverURL = PROD_URL;
        if(DEBUG_VAN) serverURL = STAGE_URL;
        serverURL = System.getProperty("van.url", serverURL);
        executorService = Executors.newSingleThreadExecutor();
        // Queued before anything else can be, so the file handler exists before any send, trim or
        // close job runs on the same thread.
        executorService.execute(new VANSystemTask(this,0));
        event = new VANEvent();
    }

    /**
     * The second null check under the class lock keeps two threads racing on the first call from
     * building two executors.
     */
    public static VANSystem getInstance() {
        if (instance == null) { // Использование двойной блокировки
            synchronized (VANSystem.class) {
                if (instance == null) {
                    instance = new VANSystem();
                }
            }
        }
        return instance;
    }

    // Runs only when app is closing, so any added events at this point will not be tracked or saved anyway.
    @Override
    public void close() {
        // The first close queues one last batch attempt; it runs before the close job queued below
        // because the executor is first in, first out.
        if (!isCloseRequest) {
            // Try to send all events
            sendEventsBatch();
        }
        // Trace: if that send job starts a request, the close job finds isSendingEnabled false and
        // does nothing; the reply's sendingDone calls close() again, which skips the send and
        // queues a close that now shuts down. If nothing was sent, the first close job shuts down
        // at once.
        isCloseRequest = true;
        try{
            // After shutdown the executor rejects new jobs; that exception is logged here rather
            // than thrown to the caller.
            executorService.execute(new VANSystemTask(this,2));
        }catch (Exception e){
            FirebaseLogs.logger.logException(e);
        }
    }

    private void closeInternal(){
        try {
            // While a request is in flight sending is disabled and nothing is shut down; the
            // request's callback calls close() again to retry once isSendingEnabled is back to true.
            if (isSendingEnabled) {
                // Jobs already queued still run after shutdown; later execute calls are rejected.
                executorService.shutdown();
                fileHandler.close();
                instance = null;
            }
        }catch (Exception e){
            FirebaseLogs.logger.logException(e);
        }
    }

    // A public API accessible from outside the SDK; run a delete sent events job on an executor
    public void deleteSentEventsFromFile() {
        // Queues action 3, which VANSystemTask handles in its default branch; the HTTP reply calls
        // this after a 2xx or 400 status.
        executorService.execute(new VANSystemTask(this,3));
    }

    // Runs on the executor thread; removes already sent events from the file
    private void deleteSentEventsInternal() {
        try {
            fileHandler.trimSentEvents();
        }catch (Exception e){
            e.printStackTrace();
            FirebaseLogs.logger.logException(e);
        }
    }


    /**
     * The busy flag is checked first, so while a request is in flight the network and file are not
     * queried.
     */
    private boolean canSend() {
        return isSendingEnabled && isNetworkAvailable() && fileHandler.hasContent()&& fileHandler.hasEnoughMem();
    }

    /**
     * Returns whatever the shared event holds as data and cvars to their pools, skipping either
     * one when null.
     */
    private void clearEventData(){
        if(event.getData()!=null)
            Pools.free(event.getData());
        if(event.getCvars()!=null)
            Pools.free(event.getCvars());
    }

    /**
     * Both lifecycle hooks only queue a batch attempt; after close() they log instead.
     */
    public void pause(){
        sendEventsBatch();
    }

    public void resume(){
        sendEventsBatch();
    }

    /**
     * 1 gives Wifi, 2 gives Network, and 0 or any other value gives Offline.
     */
    private String getConnectivity(){
        int connectivity = DeviceInfo.getInstance().getConnectionType();
        if(connectivity == 1){ // Wi-Fi
            return "Wifi";
        }else if(connectivity == 2){ // mobile network
            return "Network";
        }else{
            return "Offline";
        }
    }

    private void initFileHandler(){
        fileHandler = new VANFileHandler();
    }

    //point to use to be called from outside
    public void onNetworkBack(){
        // Resetting first puts the interval back to 5000 ms, so later update calls retry at the
        // normal pace.
        resetSendingInterval();
        sendEventsBatch();
    }

    private boolean isNetworkAvailable() {
        // 0 means no connectivity
        return DeviceInfo.getInstance().getConnectionType() != 0;
    }

    private void sendEventsBatch(){
        Long c = System.currentTimeMillis();
        // The stamp comes before the close check, so even a refused attempt restarts the interval
        // measured by sendingIntervalElapsed.
        lastSendingTrial = c;

        if (isCloseRequest) {
            FirebaseLogs.logger.logException(new Exception("Trying to call sendEventBatch() after calling close()"));
            return;
        }
        // Run the batch sending on the executor thread
        try {
            // The checks and the network call happen in sendEventsBatchInternal on the executor
            // thread.
            executorService.execute(new VANSystemTask(this,1));
        }catch (Exception e){
            e.printStackTrace();
            FirebaseLogs.logger.logException(e);
        }
    }

    /**
     * Either sends one batch read from the file or, when sending is blocked, reports that batch to
     * Firebase once per arming of reportNotSentEvent.
     */
    private void sendEventsBatchInternal() {
        if (canSend()) {
            // Set here and reset by the HTTP callback (after a reply, on this executor); the flag is the
            // only guard against overlapping sends.
            isSendingEnabled = false;
            sendToServer(fileHandler.getEventsBatch());
            // Arms a single unsent report for the next blocked attempt.
            if(FIREBASE_TEST_EVENTS){
                reportNotSentEvent = true;
            }
        }else{
            // Offline is reported first, then waiting for the previous request; when only
            // hasEnoughMem failed, nothing is reported but the flag is still cleared.
            if(FIREBASE_TEST_EVENTS && reportNotSentEvent && fileHandler.hasContent()){
                String evt = fileHandler.getEventsBatch();
                if(!isNetworkAvailable()) {
                    sendVanEventsToFirebase(evt, "no_snd_offline");
                }else if(!isSendingEnabled){
                    sendVanEventsToFirebase(evt, "no_snd_wait_prv");
                }
                reportNotSentEvent = false;
            }
        }
    }

    /** After a request's reply, failure or cancel: sending is on again, and a close that waited for it retries. */
    private void sendingDone() {
        isSendingEnabled = true;

        // close() here finds isCloseRequest already set, so it skips the final send and just
        // queues the close job, which now sees sending enabled.
        if (isCloseRequest) {
            try{
                close();
            }catch (Exception e){
                FirebaseLogs.logger.logException(e);
            }
        }
    }

    /**
     * The cache size goes in as a string built from getFileSizeKb; any failure is logged instead
     * of thrown.
     */
    private void updateFirebaseUserProperties(){
        try {
            FirebaseLogs.logger.setUserProperties(
                new String[]{CONNECTIVITY, getConnectivity()},
                new String[]{CACHE_SIZE, ""+fileHandler.getFileSizeKb()},
                new String[]{USER_ID, GameData.getSettings().getUserID()}
            );
        }
        catch (Exception e) {
            FirebaseLogs.logger.logException(e);
        }

    }

    /**
     * Missing params are passed as null; both short overloads end in the three-argument form.
     */
    public void trackEvent(String eventName){
        trackEvent(eventName, null, null);
    }

    public void trackEvent(String eventName, EventParams dataParams) {
        trackEvent(eventName, dataParams, null);
    }

    public void trackEvent(String eventName, EventParams dataParams, EventParams customParams){
        // Armed before the close check, so even a rejected event enables the next unsent report.
        if(FIREBASE_TEST_EVENTS){
            reportNotSentEvent = true;
        }
        if (isCloseRequest) {
            String msg = "Trying to call trackEvent() after calling close(). Event name: " + eventName;
            // No job will take these params after close, so they are described in the message and
            // then freed to their pools here.
            if (dataParams != null) {
                msg+=", data params: "+dataParams.toString();
                Pools.free(dataParams);
            }

            if (customParams != null) {
                msg+=", cvars params: "+customParams.toString();
                Pools.free(customParams);
            }

            FirebaseLogs.logger.logException(new Exception(msg));
            return;
        }

        // Run trackEvent() on the executor thread so the caller doesn't wait
        try {
            // If the executor rejects the job, as it does after shutdown, the exception is logged
            // and the params are not freed.
            executorService.execute(new j0_2(this, dataParams, customParams, eventName, 7));
        }catch (Exception e){
            e.printStackTrace();
            FirebaseLogs.logger.logException(e);
        }


    }

    /**
     * When writing is refused it logs why and frees both params to their pools instead of writing.
     */
    private void trackEventInternal(EventParams dataParams , EventParams customParams, String eventName) {
        boolean canWrite = fileHandler.canWrite();

        if (!canWrite) {
            String msg;
            if (fileHandler.isLocalStorageAvailable) {
                // The file size is reported next to a fixed 10240 KB figure, i.e. 10 MB.
                msg = "Cannot write to file. Local storage available: " + fileHandler.isLocalStorageAvailable + ". File size: " + fileHandler.getFileSizeKb() + "KB. File size limit: " + 10240 + "KB";
            } else {
                msg = "Cannot write to file. Local storage available: " + fileHandler.isLocalStorageAvailable + ".";
            }
            FirebaseLogs.logger.logException(new Exception(msg));
            if (dataParams != null)
                Pools.free(dataParams);

            if (customParams != null)
                Pools.free(customParams);

        } else {
            // The params are reset in place rather than freed, and clearEventData then frees what
            // the shared event holds.
            event.setValues(eventName,dataParams,customParams);
            fileHandler.writeEvent(event);
            updateFirebaseUserProperties();
            if(FIREBASE_TEST_EVENTS){
                sendVanEventToFirebase(event.getName(), event.id, "cached");
            }
            if (dataParams != null)
                dataParams.reset();

            if (customParams != null)
                customParams.reset();
            clearEventData();
        }
    }

    // Single events are not reported; only the event name is checked
    public void sendVanEventToFirebase(String vanEventName, String eventId, String suff){
        vanEventName.equals(EventName.AD_REVENUE);
    }

    /**
     * Logs one Firebase event per batch element, named name_suffix with an event_id field.
     */
    private void sendVanEventsToFirebase(String events, String suff){
        updateFirebaseUserProperties();
        try {
            JsonValue jsonVal = reader.parse(events);
            if (jsonVal != null) {
                // One slot per batch element, so skipped elements leave null slots: for
                // [game_start id a, ad_revenue id b] with suffix sent it holds
                // game_start_sent{event_id=a}, then null.
                EventParams[] evtParams = new EventParams[(int) jsonVal.size];
                String vanEventName;
                String eventId;
                for (int i = 0; i < (int) jsonVal.size; i++) {
                    final JsonValue child = jsonVal.get(i);
                    // An element lacking a name or id field makes get return null and asString
                    // throw, which drops the whole report into the catch below.
                    vanEventName = child.get("name").asString();
                    eventId = child.get("id").asString();
                    if (vanEventName != null && eventId != null) {
                        if(vanEventName.equals(EventName.AD_REVENUE)){
                            continue;
                        }else{
                            EventParams evtP = new EventParams();
                            evtP.name = vanEventName + "_" + suff;
                            evtP.put("event_id",eventId);
                            evtParams[i] = evtP;
                        }
                    }
                }
                FirebaseLogs.logger.logEvents(evtParams);
            }
        }catch (Exception e){
            FirebaseLogs.logger.logException(e);
        }


    }

    /**
     * Sending stays disabled until one of the three listener methods reaches sendingDone.
     */
    private void sendToServer(final String eventsBatch) {
        // Debug output parses the batch a second time to list event names; an element without a
        // name shows as not_found.
        if (DEBUG_VAN) {
            JsonValue json = new JsonReader().parse(eventsBatch);
            StringBuilder eventNames = new StringBuilder();
            eventNames.append("Sending " + json.size + " events with names: ");
            if (json.isArray()) {
                for (int i = 0; i < json.size; i++) {
                    eventNames.append(json.get(i).getString("name", "not_found") + ", ");
                }
                eventNames.append("\n" + eventsBatch + "\n");
            }
            System.out.println(TAG+" Sending event: " + eventNames.toString());

        }

        if (DEBUG_VAN_TO_FILE) {
            JsonValue json = new JsonReader().parse(eventsBatch);
            if (json.isArray()) {
                eventsThisSession.append("Sending " + json.size + " events with names: ");
                for (int i = 0; i < json.size; i++) {
                    eventsThisSession.append(json.get(i).getString("name", "not_found") + ", ");
                }
                eventsThisSession.append("\n" + eventsBatch + "\n");
            }
        }




        final Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.POST);
        request.setUrl(serverURL);
        request.setContent(eventsBatch);
        request.setHeader("Content-Type", "application/json");
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                int statusCode = httpResponse.getStatus().getStatusCode();
                if (DEBUG_VAN)
                    Gdx.app.log(TAG, "Got response: " + statusCode + " with message: " + httpResponse.getResultAsString());
                if (DEBUG_VAN_TO_FILE)
                    eventsThisSession.append("Got response: " + statusCode + " with message: " + httpResponse.getResultAsString() + "\n");

                // Success trims the file and clears the backoff; any other status grows the
                // backoff without queuing a trim, except 400, whose batch is trimmed as well so it
                // is not resent.
                if (statusCode >= 200 && statusCode < 300) {
                    if(FIREBASE_TEST_EVENTS){
                        sendVanEventsToFirebase(eventsBatch, "acknowledged");
                    }
                    deleteSentEventsFromFile();
                    resetSendingInterval();
                } else {
                    maybeIncreaseSendingInterval();
                    //400 - ошибка в данных запроса
                    if (statusCode == 400) {
                        deleteSentEventsFromFile();
                    }
                }

                // Set on the executor, after the trim queued above: a batch queued before it would
                // otherwise send the delivered events a second time.
                executorService.execute(VANSystem.this::sendingDone);
            }


            @Override
            public void failed(Throwable t) {
                isNetworkAvailable();
                // failed and cancelled run sendingDone directly on the callback thread rather than
                // through the executor.
                maybeIncreaseSendingInterval();
                sendingDone();
            }

            @Override
            public void cancelled() {
                FirebaseLogs.logger.logException(new Exception("Sending cancelled"));
                maybeIncreaseSendingInterval();
                sendingDone();
            }
        });


        // Reported right after the request is handed to Gdx.net, before any reply arrives.
        if(FIREBASE_TEST_EVENTS){
            sendVanEventsToFirebase(eventsBatch, "sent");
        }



    }

    // if conditions met, increase sending interval timer
    private void maybeIncreaseSendingInterval() {
        // Only a reset lowers the interval again.
        failuresCounter++;
        if (failuresCounter >= FAILURE_THRESHOLD) {
            sendingInterval *= 2;
        }
    }

    // resets sending interval
    private void resetSendingInterval() {
        sendingInterval = INITIAL_SENDING_INTERVAL;
        failuresCounter = 0;
    }


    /**
     * Only the time check runs on the caller's thread; the send itself is queued.
     */
    public void update() {
        // sends a batch once the sending interval has passed
        if (sendingIntervalElapsed())
            sendEventsBatch();
    }

    // Checks whether the current sending interval (5000 milliseconds initially) has passed since the last attempt
    private boolean sendingIntervalElapsed(){
        // Strictly greater: with the 5000 ms interval, an attempt exactly 5000 ms after the last
        // is not yet due, one at 5001 ms is.
        return System.currentTimeMillis() - lastSendingTrial > sendingInterval;
    }

    public static void setTestEvents(boolean enabled) {
        FIREBASE_TEST_EVENTS = enabled;
    }

    // Entry points for the jobs run on the executor thread
    public static void runDeleteSentEvents(VANSystem system) {
        system.deleteSentEventsInternal();
    }

    public static void runSendEventsBatch(VANSystem system) {
        system.sendEventsBatchInternal();
    }

    public static void runInitFileHandler(VANSystem system) {
        system.initFileHandler();
    }

    public static void runClose(VANSystem system) {
        system.closeInternal();
    }

    public static void runTrackEvent(VANSystem system, EventParams dataParams, EventParams customParams, String eventName) {
        system.trackEventInternal(dataParams, customParams, eventName);
    }
}
