/*
 * Builds one analytics event record. setValues stores the event name, its type looked up in
 * VANSystem's name table, and the data and custom-variable params. It then fills the public fields
 * from device info, saved settings prefs, the level tracker and the current session. Game-scope
 * values are set first, then per-event values such as a fresh random id, the creation time and the
 * session length. The public fields become the stored event through VANFileHandler's writeFields.
 */
package com.velnedex.vanEvents;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.sql.Timestamp;
import java.util.Locale;
import java.util.UUID;

import game.progress2.LevelTracker;

import app.util.EventParams;

import app.game2.GameData;

import game.core.AppServices;
import game.core.DeviceInfo;
import game.core.FirebaseLogs;
import game.core.SessionInfo;

public class VANEvent
{
    //GENERIC EVENT INFO
    public String id;//uuid - unique ID of event
    public String name;
    public int user_game_count;//number - amount of User's game attempts
    public String created_at;//datetime - device clock time of event creation time
    public int session_count;//number - amount of User's game sessions
    public String vs_version;//string - VAN SDK version

    public String user_id;//developers uuid
    public EventParams data;//object - submitted event parameters
    public EventParams cvars;//object - custom variables
    public String idfa_authorization_status;
    public String advertising_id;//string - advertising ID of device, at most 36 chars
    public boolean limit_ad_tracking;
    public String manufacturer;
    public String model;
    public String platform;//OS name
    public String os_version;
    public String developer_device_id;
    public String bundle_id;
    public String app_version;
    public int app_open_count;
    public String locale;
    public String connectivity;
    public String screen_resolution;
    public String ab_test_uuid;
    public String cohort_uuid;
    public String attribution_platform;
    public int session_length;//number - User's current session length in seconds
    public String mediation;//string - Mediation network for ads
    public String install_store;

    public String current_level;//string
    public String session_id;//string - id of the current session
    public String type;

    /**
     * Calling it again on the same instance replaces everything its setters assign, so an instance
     * can be reused for another event.
     */
    public void setValues(String eventName, EventParams dataParams, EventParams cvarsParams)
    {
        name = eventName;
        type = VANSystem.mapNameToType.get(name);
        data = dataParams;
        cvars = cvarsParams;

        setGameScopeValues();

        setCurrentLevel();
        setEventID();
        setCreatedAt();
        setLocale();
        setConnectivity();
        setSessionCount();
        // Runs before setSessionLength. When no session exists, this call logs the problem and
        // creates one, so setSessionLength then measures from the new session instead of logging a
        // second time.
        setSessionID();
        setUserGameCount();
        setSegmentUUID();
        setABTestUUID();
        setCohortUUID();
        setVersionUUID();
        setSessionLength();
    }

    private void setVersionUUID()
    {
    }

    private void setCohortUUID()
    {
        // Always the fixed value none, while ab_test_uuid below is always null.
        cohort_uuid = "none";
    }

    private void setABTestUUID()
    {
        ab_test_uuid = null;
    }

    private void setSegmentUUID()
    {
    }

    private void setGameScopeValues()
    {
        setVsVersion();
        setUserID();
        setBundleID();
        setAppVersion();
        setAppOpenCount();
        setScreenResolution();
        setManufacturer();
        setModel();
        setPlatform();
        setOSVersion();
        setDeveloperDeviceID();
        setIDFAAuthorizationStatus();
        setAdvertisingID();
        setLimitAdTracking();

        setMediation();
        setAttributionUserID();
        setAttributionPlatform();
        setInstallStore();
        setInstallDate();
    }

    private void setInstallDate()
    {
    }

    private void setInstallStore()
    {
        // Reports the package that installed the app, as returned by DeviceInfo.
        install_store = DeviceInfo.getInstance().getInstallerPackage();
    }

    private void setAttributionPlatform()
    {
        attribution_platform = "adjust";
    }

    private void setAttributionUserID()
    {
    }

    private void setMediation()
    {
        mediation = "maxads";
    }

    private void setLimitAdTracking()
    {
        limit_ad_tracking = DeviceInfo.getInstance().isLimitAdTrackingEnabled();
    }

    private void setIDFAAuthorizationStatus()
    {
        idfa_authorization_status = "0";
    }

    private void setDeveloperDeviceID()
    {
        if (Gdx.app.getType() == Application.ApplicationType.iOS)
        {
            developer_device_id = "";
        }
        else
        {
            developer_device_id = "";
        }
    }

    private void setOSVersion()
    {
        os_version = DeviceInfo.getInstance().getOsVersion();
    }

    private void setPlatform()
    {
        platform = DeviceInfo.getInstance().getPlatformName();
    }

    private void setModel()
    {
        model = DeviceInfo.getInstance().getModel();
    }

    private void setManufacturer()
    {
        manufacturer = DeviceInfo.getInstance().getManufacturer();
    }

    private void setScreenResolution()
    {
        // Formatted as width, x, height, e.g. 1080x1920.
        screen_resolution = DeviceInfo.getInstance().getScreenWidth() + "x" + DeviceInfo.getInstance().getScreenHeight();
    }

    private void setAppOpenCount()
    {
        // Read from the settings prefs, falling back to 0 when the key is absent. session_count
        // and user_game_count below are read the same way.
        app_open_count = GameData.getSettings().prefs.getInteger("init.counter", 0);
    }

    private void setAppVersion()
    {
        app_version = DeviceInfo.getInstance().getAppVersion();
    }

    /**
     * Whole seconds since the session started, truncated by integer division: 90500 ms gives 90.
     * With no session, it logs an IllegalStateException, creates one and reports 0.
     */
    private void setSessionLength()
    {
        if (AppServices.instance.sessionInfo == null)
        {
            FirebaseLogs.logger.logException(new IllegalStateException("Initialize sessionCounter before calling getSessionLength()"));

            // The second null check inside the lock stops two threads that both saw null from each
            // creating a session.
            synchronized (AppServices.instance)
            {
                if (AppServices.instance.sessionInfo == null)
                {
                    AppServices.instance.sessionInfo = new SessionInfo();
                }
            }
            session_length = 0;
            return;
        }
        long newTime = System.currentTimeMillis();
        long differenceInMillis = newTime - AppServices.instance.sessionInfo.sessionStartMillis;

        session_length = (int) (differenceInMillis / 1000L);
    }

    /**
     * Copies the current session id. With no session, it logs, creates one the same way as
     * setSessionLength and sends an empty id for this event.
     */
    private void setSessionID()
    {
        if (AppServices.instance.sessionInfo == null)
        {
            FirebaseLogs.logger.logException(new IllegalStateException("Initialize sessionCounter before calling getSessionID()"));
            synchronized (AppServices.instance)
            {
                if (AppServices.instance.sessionInfo == null)
                {
                    AppServices.instance.sessionInfo = new SessionInfo();
                }
            }
            session_id = "";
            return;
        }
        session_id = AppServices.instance.sessionInfo.sessionId;
    }

    private void setSessionCount()
    {
        session_count = GameData.getSettings().prefs.getInteger("session.counter", 0);
    }

    private void setConnectivity()
    {
        // Code 1 maps to Wifi and 2 to Network. Any other value, including 0, maps to Offline.
        int connec = DeviceInfo.getInstance().getConnectionType();
        if (connec == 1)
            connectivity = "Wifi";
        else if (connec == 2)
            connectivity = "Network";
        else
            connectivity = "Offline";
    }

    private void setCurrentLevel()
    {
        // The saved cumulative level across all worlds, as a decimal string.
        current_level = ((LevelTracker.getSavedCumulativeLevel()) + "");
    }

    private void setEventID()
    {
        // A new random UUID for every setValues call, so each event gets its own id.
        id = UUID.randomUUID().toString();
    }

    private void setUserGameCount()
    {
        user_game_count = GameData.getSettings().prefs.getInteger("attempts.all.levels", 0);
    }

    private void setLocale()
    {
        locale = Locale.getDefault().toString();
    }

    /**
     * java.sql.Timestamp prints the device's local time as year-month-day hours:minutes:seconds
     * with a fractional-seconds part.
     */
    private void setCreatedAt()
    {
        long difference = System.currentTimeMillis();
        Timestamp timestamp = new Timestamp(difference);
        created_at = timestamp.toString();
    }

    private void setUserID()
    {
        user_id = GameData.getSettings().getUserID();
    }

    /**
     * Cut to the first 36 characters, the length of a standard UUID string, so a longer id loses
     * its tail.
     */
    private void setAdvertisingID()
    {
        advertising_id = DeviceInfo.getInstance().getAdvertisingId();
        if (advertising_id.length() > 36)
        {
            advertising_id = advertising_id.substring(0, 36);
        }
    }

    private void setVsVersion()
    {
        vs_version = "7.1.1";
    }

    private void setBundleID()
    {
        DeviceInfo.getInstance().getBundleId();
        bundle_id = "velnedex.parking.traffic";
    }

    public String getName()
    {
        return name;
    }

    public EventParams getData()
    {
        return data;
    }

    public EventParams getCvars()
    {
        return cvars;
    }

    @Override
    public String toString()
    {
        // Lists only the name, the two test ids, the type and the params, not the device fields.
        // super.toString adds the class name and hash code.
        String result = "VANEvent: " + super.toString() + "\n";
        result += "name:" + name + "\n";
        result += "cohort_uuid:" + cohort_uuid + "\n";
        result += "ab_test_uuid:" + ab_test_uuid + "\n";
        result += "type: " + type + "\n";
        result += "data: " + data + "\n";
        result += "cvars: " + cvars + "\n";
        return result;
    }
}
