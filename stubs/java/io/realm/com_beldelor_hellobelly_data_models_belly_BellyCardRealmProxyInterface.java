// Stand-in for the accessor interface Realm's annotation processor generates for BellyCard (see Realm.java);
// the model implements it by hand.
package io.realm;

import java.util.Date;

/**
 * Declares a getter and setter pair per field of the card model; keywords and tags each have both
 * a string-list and a plain string field.
 */
public interface com_beldelor_hellobelly_data_models_belly_BellyCardRealmProxyInterface {
    Date realmGet$createdAt();

    void realmSet$createdAt(Date value);

    String realmGet$description();

    void realmSet$description(String value);

    boolean realmGet$favourite();

    void realmSet$favourite(boolean value);

    long realmGet$id();

    void realmSet$id(long value);

    String realmGet$imageUrl();

    void realmSet$imageUrl(String value);

    RealmList<String> realmGet$keywords();

    void realmSet$keywords(RealmList<String> value);

    String realmGet$keywordsString();

    void realmSet$keywordsString(String value);

    String realmGet$locale();

    void realmSet$locale(String value);

    boolean realmGet$opened();

    void realmSet$opened(boolean value);

    int realmGet$position();

    void realmSet$position(int value);

    int realmGet$pregnancyWeek();

    void realmSet$pregnancyWeek(int value);

    String realmGet$promoLink();

    void realmSet$promoLink(String value);

    String realmGet$promoLinkTitle();

    void realmSet$promoLinkTitle(String value);

    String realmGet$promoLogoImageUrl();

    void realmSet$promoLogoImageUrl(String value);

    String realmGet$promoLogoLink();

    void realmSet$promoLogoLink(String value);

    int realmGet$pushDayNum();

    void realmSet$pushDayNum(int value);

    String realmGet$sharingUrl();

    void realmSet$sharingUrl(String value);

    String realmGet$state();

    void realmSet$state(String value);

    RealmList<String> realmGet$tags();

    void realmSet$tags(RealmList<String> value);

    String realmGet$tagsString();

    void realmSet$tagsString(String value);

    String realmGet$title();

    void realmSet$title(String value);

    Date realmGet$updatedAt();

    void realmSet$updatedAt(Date value);
}
