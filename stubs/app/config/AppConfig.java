// Stand-in for an SDK's settings object, named app.config.AppConfig by the first commit's SDK fragments (app/lifecycle2,
// app/service, app/net/firebase): type only, with the fields they read and write. No game job reaches it.
package app.config;

public final class AppConfig {
    public static final AppConfig instance = new AppConfig();
    public static AppConfig current = instance;

    public boolean enabled;
    public boolean inForeground;
    public boolean networkEnabled;
}
