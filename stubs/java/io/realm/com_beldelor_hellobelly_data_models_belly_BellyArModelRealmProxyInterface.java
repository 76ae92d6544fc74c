// Stand-in for the accessor interface Realm's annotation processor generates for BellyArModel (see Realm.java);
// the model implements it by hand.
package io.realm;

import java.util.Date;

public interface com_beldelor_hellobelly_data_models_belly_BellyArModelRealmProxyInterface {
    String realmGet$description();

    void realmSet$description(String value);

    long realmGet$downloadId();

    void realmSet$downloadId(long value);

    int realmGet$endWeek();

    void realmSet$endWeek(int value);

    long realmGet$id();

    void realmSet$id(long value);

    String realmGet$modelUrl();

    void realmSet$modelUrl(String value);

    String realmGet$previewUrl();

    void realmSet$previewUrl(String value);

    int realmGet$startWeek();

    void realmSet$startWeek(int value);

    String realmGet$title();

    void realmSet$title(String value);
}
