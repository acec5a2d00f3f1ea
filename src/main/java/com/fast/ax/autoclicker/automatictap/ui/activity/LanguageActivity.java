/*
 * LanguageActivity lets the user pick an app language from a radio list; the choice takes effect
 * only when the user leaves through the toolbar back button. The list starts with a system entry
 * whose code is empty, labelled in the application's stored locale, followed by a fixed set of
 * codes. The current choice comes from the "settings.language" setting and is marked selected.
 * Taps go to LanguageSelectListener. applyLanguage saves a changed code, pushes the matching
 * Locale through LocaleUtil to this activity, the application and a running accessibility service,
 * then restarts MainActivity in a fresh task.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.data.LanguageItem;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.LanguageRadioAdapter;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.MainActivity;
import com.fast.ax.autoclicker.automatictap.util.LocaleUtil;

import java.util.ArrayList;
import java.util.Locale;

import app.settings.SettingsStore;

/**
 * Activity for selecting the application language.
 * Displays a list of supported languages and allows the user to choose one.
 * The selected language is applied when the user leaves the screen.
 */
public class LanguageActivity extends BaseActivity {

  /**
   * Fixed choices in display order; codes such as "es-rMX" and "zh-CN" are the exact strings saved
   * in settings and compared in applyLanguage, which maps the region ones to language/country
   * locales.
   */
  public final ArrayList<LanguageItem> languageItems;
  /**
   * Stays null until initView finds a matching entry; applyLanguage does nothing while it is null.
   */
  public LanguageItem selectedItem;

  public LanguageActivity() {
    super();
    ArrayList items;
    items = new ArrayList();
    items.add(new LanguageItem("en", "English"));
    items.add(new LanguageItem("de", "Deutsch"));
    items.add(new LanguageItem("es", "Español"));
    items.add(new LanguageItem("es-rMX", "español (México)"));
    items.add(new LanguageItem("in", "Indonesia"));
    items.add(new LanguageItem("ja", "日本語"));
    items.add(new LanguageItem("fr", "Français"));
    items.add(new LanguageItem("ko", "한국어"));
    items.add(new LanguageItem("pt", "português"));
    items.add(new LanguageItem("pt-rBR", "português (Brasil)"));
    items.add(new LanguageItem("vi", "Tiếng Việt"));
    items.add(new LanguageItem("ru", "Русский"));
    items.add(new LanguageItem("fil", "Filipino"));
    items.add(new LanguageItem("hi", "हिन्दी"));
    items.add(new LanguageItem("kk", "қазақ"));
    items.add(new LanguageItem("ms", "Melayu"));
    items.add(new LanguageItem("pl", "Polski"));
    items.add(new LanguageItem("tr", "Türk"));
    items.add(new LanguageItem("th", "ภาษาไทย"));
    items.add(new LanguageItem("uk", "українська"));
    items.add(new LanguageItem("zh-CN", "中文(简体)"));
    items.add(new LanguageItem("zh-TW", "中文(繁体)"));
    items.add(new LanguageItem("ar", "اللغة العربية"));
    this.languageItems = items;
    this.selectedItem = null;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.activity_language;
  }

  @Override
  public final void initView() {
    setToolbarTitle(R.string.activity_language);
    setNavigationBack(R.mipmap.v2_toolbar_back);

    findViewById(R.id.ll_lang_first_bottom).setVisibility(View.GONE);
    findViewById(R.id.banner_line).setVisibility(View.GONE);

    String languageCode = SettingsStore.getString("settings.language");
    ArrayList<LanguageItem> mLanguageItems = new ArrayList<>();
    // The system label is fetched through a temporary context set to the application's stored
    // locale, so it appears in that language rather than the currently applied one.
    Locale localeNone = EasyClickApplication.instance.getLocale();
    Configuration configuration = getResources().getConfiguration();
    Configuration configurationTmp = new Configuration(configuration);
    configurationTmp.setLocale(localeNone);
    Context contextTmp = createConfigurationContext(configurationTmp);
    String systemLocale = contextTmp.getResources().getString(R.string.activity_language_system);
    LanguageItem languageItemSystem = new LanguageItem("", systemLocale);
    mLanguageItems.add(languageItemSystem);
    mLanguageItems.addAll(languageItems);
    // An unset or empty setting selects the system entry; otherwise every entry whose code equals
    // the saved one is marked, so a saved code missing from the list leaves selectedItem null.
    if (languageCode == null || "".equals(languageCode)) {
      selectedItem = languageItemSystem;
      languageItemSystem.setSelect(true);
    } else {
      for (LanguageItem li : mLanguageItems) {
        if (li.getLocale().equals(languageCode)) {
          selectedItem = li;
          li.setSelect(true);
        }
      }
    }

    RecyclerView recyclerView = findViewById(R.id.rv_language);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    LanguageRadioAdapter languageRadioAdapter = new LanguageRadioAdapter(mLanguageItems);
    languageRadioAdapter.addChildClickViewIds(R.id.lg_item_rb);
    languageRadioAdapter.setOnItemChildClickListener(new LanguageSelectListener(this, mLanguageItems));
    recyclerView.setAdapter(languageRadioAdapter);
  }

  @Override
  public final void setNavigationBack(int navigationIcon) {
    Toolbar toolbar = findViewById(R.id.base_tool_bar);
    if (toolbar != null) {
      // The navigationIcon argument is not used here; the listener is LanguageBackClickListener so
      // that leaving goes through applyLanguage.
      toolbar.setNavigationIcon(R.mipmap.v2_toolbar_back);
      toolbar.setNavigationOnClickListener(new LanguageBackClickListener(this));
    }
  }

  public final void applyLanguage() {
    // If the choice equals the saved code nothing is stored or restarted, so backing out without a
    // change only finishes the screen.
    if (selectedItem != null && !selectedItem.getLocale().equals(SettingsStore.getString("settings.language"))) {
      SettingsStore.putString("settings.language", selectedItem.getLocale());
      Configuration config = getResources().getConfiguration();
      // For example, "pt-rBR" is saved as is but applied as new Locale("pt", "BR"), because new
      // Locale("pt-rBR") would treat the whole string as a language.
      Locale newLocale = new Locale(selectedItem.getLocale());
      if ("".equals(selectedItem.getLocale())) {
        // The system entry's empty code falls back to the application's stored locale.
        newLocale = EasyClickApplication.instance.getLocale();
      }
      // Region-qualified codes are mapped to language/country locales.
      if ("zh-CN".equals(selectedItem.getLocale())) {
        newLocale = Locale.SIMPLIFIED_CHINESE;
      } else if ("zh-TW".equals(selectedItem.getLocale())) {
        newLocale = Locale.TRADITIONAL_CHINESE;
      } else if ("pt-rBR".equals(selectedItem.getLocale())) {
        newLocale = new Locale("pt", "BR");
      } else if ("es-rMX".equals(selectedItem.getLocale())) {
        newLocale = new Locale("es", "MX");
      }

      LocaleUtil.currentLocale = newLocale;
      // The new locale is applied to this activity, the application and, only when it is running,
      // the accessibility service, so all three switch together.
      LocaleUtil.applyLocale(this, true);
      LocaleUtil.applyLocale(EasyClickApplication.instance, true);
      if (MyAccessibilityService.isRunning) {
        LocaleUtil.applyLocale(EasyClickApplication.instance.getAccessibilityService(), true);
      }

      Intent intent = new Intent(this, MainActivity.class);
      // NEW_TASK together with CLEAR_TASK removes the existing task's activities, so every screen
      // is rebuilt under the new locale.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
  }

  /**
   * Empty body: back presses that reach onBackPressed are ignored, so the toolbar button is the
   * path that applies the language.
   */
  @Override
  public final void onBackPressed() {
  }
}
