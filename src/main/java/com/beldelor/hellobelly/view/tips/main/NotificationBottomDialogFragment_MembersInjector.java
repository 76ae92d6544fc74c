/*
 * Gives a NotificationBottomDialogFragment its tips preferences by assigning them to the
 * fragment's field. The single provider is kept from construction. Each injectMembers call takes
 * one value from it and passes it to the static setter, which callers can also use directly to set
 * the field by hand.
 */
package com.beldelor.hellobelly.view.tips.main;

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationBottomDialogFragment_MembersInjector
    implements MembersInjector<NotificationBottomDialogFragment> {
  private final Provider<TipsAppPreferences> preferencesProvider;

  public NotificationBottomDialogFragment_MembersInjector(
      Provider<TipsAppPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<NotificationBottomDialogFragment> create(
      Provider<TipsAppPreferences> preferencesProvider) {
    return new NotificationBottomDialogFragment_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(NotificationBottomDialogFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(
      NotificationBottomDialogFragment instance, TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
