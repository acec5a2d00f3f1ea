package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.data.LanguageItem;
import com.fast.ax.autoclicker.automatictap.ui.activity.LifeBaseActivity;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;
import com.google.android.ads.nativetemplates.TemplateView;

import androidx.core.content.ContextCompat;

import common.VersionFlags;
import app.settings.SettingsStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * First-run language picker. Back is disabled, so the screen is left only through the confirm
 * button or a mapped activity result.
 */
public class LanguageGuideActivity extends LifeBaseActivity {
    public final ArrayList<LanguageItem> languageItems = new ArrayList<>();
    public LanguageItem selectedItem;

    @Override
    @SuppressLint("MissingSuperCall") // 禁止返回键
    public final void onBackPressed() {
    }

    /**
     * This is the display order, shown after the system-default entry at position 0. Each code is
     * compared with the saved "settings.language" value by exact string equality.
     */
    public LanguageGuideActivity() {
        this.languageItems.add(new LanguageItem("en", "English"));
        this.languageItems.add(new LanguageItem("de", "Deutsch"));
        this.languageItems.add(new LanguageItem("es", "Español"));
        this.languageItems.add(new LanguageItem("es-rMX", "español (México)"));
        this.languageItems.add(new LanguageItem("in", "Indonesia"));
        this.languageItems.add(new LanguageItem("ja", "日本語"));
        this.languageItems.add(new LanguageItem("fr", "Français"));
        this.languageItems.add(new LanguageItem("ko", "한국어"));
        this.languageItems.add(new LanguageItem("pt", "português"));
        this.languageItems.add(new LanguageItem("pt-rBR", "português (Brasil)"));
        this.languageItems.add(new LanguageItem("vi", "Tiếng Việt"));
        this.languageItems.add(new LanguageItem("ru", "Русский"));
        this.languageItems.add(new LanguageItem("fil", "Filipino"));
        this.languageItems.add(new LanguageItem("hi", "हिन्दी"));
        this.languageItems.add(new LanguageItem("kk", "қазақ"));
        this.languageItems.add(new LanguageItem("ms", "Melayu"));
        this.languageItems.add(new LanguageItem("pl", "Polski"));
        this.languageItems.add(new LanguageItem("tr", "Türk"));
        this.languageItems.add(new LanguageItem("th", "ภาษาไทย"));
        this.languageItems.add(new LanguageItem("uk", "українська"));
        this.languageItems.add(new LanguageItem("zh-CN", "中文(简体)"));
        this.languageItems.add(new LanguageItem("zh-TW", "中文(繁体)"));
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            Class<?> cls = VersionFlags.getActivityForRequest(requestCode);
            if (cls != null) {
                Intent intent2 = new Intent(LanguageGuideActivity.this, cls);
                if (intent != null) {
                    intent2.putExtras(intent);
                }
                // This is set after putExtras, so any "jump" value carried in the result is
                // overwritten with 0.
                intent2.putExtra("jump", Integer.valueOf(0));
                startActivity(intent2);
                overridePendingTransition(0, 0);
                // Finishing removes this screen from the back stack once the next activity has
                // started.
                finish();
            }
        }
    }
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_language_first);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        TemplateView banner;
        {
            banner = findViewById(R.id.admob_native_template);
            // Refreshes the shared vip flag from settings before this screen uses it.
            VersionFlags.vip = SettingsStore.getBoolean("terminal.info.vv");
            findViewById(R.id.ll_lang_first_bottom).setVisibility(View.GONE);
            findViewById(R.id.banner_line).setVisibility(View.GONE);
        }
        String langCode = SettingsStore.getString("settings.language");
        ArrayList<LanguageItem> items = new ArrayList<>();
        LanguageItem systemDefaultLanguageItem;
        {
            Locale locale = EasyClickApplication.instance.getLocale();
            Configuration configuration = getResources().getConfiguration();
            // This works on a copy, so the activity keeps its own locale. Only the label lookup
            // uses the application locale.
            Configuration configuration2 = new Configuration(configuration);
            configuration2.setLocale(locale);
            // An empty code marks "follow system", which is why an unset or empty saved value
            // selects this entry.
            systemDefaultLanguageItem = new LanguageItem("", createConfigurationContext(configuration2).getResources().getString(R.string.activity_language_system));
            items.add(systemDefaultLanguageItem);
        }
        items.addAll(this.languageItems);
        if (langCode == null || "".equals(langCode)) {
            systemDefaultLanguageItem.setSelect(true);
            selectedItem = systemDefaultLanguageItem;
        } else {
            // Every match is marked. If several match, selectedItem ends up as the last one. If
            // none matches, nothing is selected and selectedItem stays null.
            Iterator<LanguageItem> it = items.iterator();
            while (it.hasNext()) {
                LanguageItem item2 = it.next();
                if (item2.getLocale().equals(langCode)) {
                    this.selectedItem = item2;
                    item2.setSelect(true);
                }
            }
        }

        RecyclerView rv = findViewById(R.id.rv_language);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        LanguageRadioAdapter adapter = new LanguageRadioAdapter(items);
        adapter.addChildClickViewIds(R.id.lg_item_rb);
        LanguageItemClickListener itemClickListener = new LanguageItemClickListener(this, items);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnItemChildClickListener(itemClickListener);
        rv.setAdapter(adapter);
        TextView confirmBtn = findViewById(R.id.btn_language_first_confirm);


        DebouncedClick.setDebouncedClickListener(confirmBtn,
                new DialogActionClickListener2(this, 4));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

}
