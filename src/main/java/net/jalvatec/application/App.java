package net.jalvatec.application;

/**
 * The older Java version's holder of its object graph; the component is made on first use, since the
 * running application (TWPlusApplication) does not build it at its start.
 */
public class App {
    private static AppComponent appComponent;

    public static synchronized AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = new AppComponent();
        }
        return appComponent;
    }
}
