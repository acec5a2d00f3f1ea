/*
 * Builds the FAQ screen by reading the faq.json asset fully into memory, parsing it with Gson into
 * a list of FAQItem, and inflating one row per item into the faq_list container. Each item's title
 * and content are string resource names, resolved at runtime so the text follows the app locale.
 * Each row's content view and icon are handed to a FaqToggleListener set on that row.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.data.FAQItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Activity that displays a list of frequently asked questions.
 * It loads FAQ data from a local JSON asset file and presents it in an expandable list.
 */
public class FAQActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    public final void initView() {
        setToolbarTitle(R.string.home_menu_faq);
        setNavigationBack(R.mipmap.v2_toolbar_back);

        Gson gson = new Gson();
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;

        try {
            int bytesRead;
            byte[] buffer = new byte[1024];
            outputStream = new ByteArrayOutputStream();
            inputStream = getAssets().open("faq.json");
            // Copies in 1024-byte chunks until read returns -1; an exception midway is only
            // printed, leaving whatever bytes were copied so far.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ioe) {
            }
        }

        String jsonString = "";
        if (outputStream != null) {
            // new String(byte[]) uses the platform default charset, which is UTF-8 on Android.
            jsonString = new String(outputStream.toByteArray());
        }

        // The anonymous TypeToken subclass keeps the generic List<FAQItem> type, so Gson builds
        // FAQItem objects instead of generic maps.
        Type type = new TypeToken<List<FAQItem>>(){}.getType();
        List<FAQItem> faqDtos = gson.fromJson(jsonString, type);
        ViewGroup viewGroup = findViewById(R.id.faq_list);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        for (FAQItem dto : faqDtos) {
            View view = layoutInflater.inflate(R.layout.faq_item_layout, viewGroup, false);
            // inflate is called with attachToRoot false, so addView is what actually places the
            // row in the list.
            viewGroup.addView(view);
            TextView titleView = view.findViewById(R.id.faq_title);
            // getIdentifier looks the name up among this package's string resources; each title
            // and content must name an existing string, since an unknown name gives 0 and
            // getString(0) throws Resources.NotFoundException.
            titleView.setText(getString(getResources().getIdentifier(dto.getTitle(), "string", getPackageName())));
            TextView contentView = view.findViewById(R.id.faq_content);
            contentView.setText(getString(getResources().getIdentifier(dto.getContent(), "string",getPackageName())));
            ImageView imageView = view.findViewById(R.id.iv_faq_icon);
            view.setOnClickListener(new FaqToggleListener(contentView, imageView));
        }
        viewGroup.invalidate();
    }
}
