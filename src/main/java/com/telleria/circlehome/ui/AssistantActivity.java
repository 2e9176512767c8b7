/*
 * Presents the voice-assistant connection on an ItemListActivity screen. createItemInfo supplies
 * the header texts, icon and colour, createClickListener opens a product page inside
 * ConnectionWebViewActivity, and createAdapter supplies a list of five rows. The adapter builds a
 * view holder per view type: type 0 uses a description layout, and types 1 to 4 share an option
 * layout filled with an icon, a feature label and an example command. The toolbar acts as a back
 * button, and the status bar takes the assistant background colour.
 */
package com.telleria.circlehome.ui;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.utils.AppLog;
import com.valsaro.familycontrols.R;

public class AssistantActivity extends ItemListActivity {

    @Override
    protected ItemInfo createItemInfo() {
        return new ItemInfo(R.string.assistant_shortdesc,
                R.string.assistant_longdesc,
                R.string.manage,
                R.drawable.ic_amazon_alexa,
                250,
                R.color.statusbarassistant);
    }

    @Override
    protected View.OnClickListener createClickListener() {
        // The URL travels as an intent extra under the EXTRA_CONNECTIONURL key, so the receiving
        // web activity must read that same key. The application context is enough to build the
        // explicit intent.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getApplicationContext();
                Intent intent = new Intent();
                intent.setClass(context, ConnectionWebViewActivity.class);
                intent.putExtra("com.telleria.circlehome.EXTRA_CONNECTIONURL",
                        "https://www.amazon.com/dp/B06XDC1L6G");
                startActivity(intent);
            }
        };
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new OptionsAdapter();
    }

    @Override
    protected void setupToolbar() {
        /* initialize toolbar */
        setActionBar(new ActionBarBuilder()
                .setTitle(R.string.assistant)
        );

        setStatusBarColor(R.color.assistantbg);

        // Any tap on the toolbar, not only its navigation icon, goes back.
        toolbar.setOnClickListener(new View.OnClickListener() {

        @Override
            public void onClick(View v) {
                AssistantActivity.this.onBackPressed();
            }

        });
    }

    private class OptionsAdapter extends BaseListAdapter {

        protected OptionsAdapter() {
        }

        @Override
        public void loadItems() {
            // Adds the values 0 to 4, five rows in all; createViewHolder recognises exactly the
            // view types 0 to 4.
            for (int i=0; i<5; i++) {
                items.add(i);
            }
        }

        @Override
        protected ItemViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {

            // view type 0 is the Alexa description, the others are feature options
            boolean isAlexaOption = (viewType == 0);

            int resourceLayout = isAlexaOption ? R.layout.item_alexa_us_desc : R.layout.item_assistant_option;
            View view = inflater.inflate(resourceLayout, parent, false);

            ItemViewHolder voiceOption;

            // Content is set here, once, from the view type, so a holder's texts and icon are
            // fixed when it is created.
            if (isAlexaOption) {
                voiceOption = new AlexaViewHolder(view);
                AlexaViewHolder alexaHolder = (AlexaViewHolder)voiceOption;
                alexaHolder.descView.setText(R.string.alexa_us_desc);
            } else {
                voiceOption = new OptionViewHolder(view);
                OptionViewHolder optionHolder = (OptionViewHolder)voiceOption;

                int iconId;
                // Only labelId needs an initial value, because the default branch assigns the icon
                // and example but not the label. An unknown type therefore shows an empty label, a
                // placeholder icon and an empty example.
                int labelId = R.string.empty;
                int exampleId;
                switch (viewType) {

                    case 1: {
                        iconId = R.drawable.ic_feature_timelimits;
                        labelId = R.string.feature_timelimits;
                        exampleId = R.string.alexa_timelimits_command_1;
                        break;
                    }
                    case 2: {
                        iconId = R.drawable.ic_feature_usage;
                        labelId = R.string.feature_usage;
                        exampleId = R.string.alexa_usage_command_1;
                        break;
                    }
                    case 3: {
                        iconId = R.drawable.ic_feature_bedtime;
                        labelId = R.string.feature_bedtime;
                        exampleId = R.string.alexa_bedtime_command_1;
                        break;
                    }
                    case 4: {
                        iconId = R.drawable.ic_feature_offtimes;
                        labelId = R.string.feature_offtimes;
                        exampleId = R.string.alexa_offtime_command_1;
                        break;
                    }
                    default: {
                        AppLog.warn(TAG, "onCreateViewHolder unrecognized viewtype");
                        iconId = R.drawable.ic_radio_button_unchecked_black_24dp;
                        exampleId = R.string.empty;
                        break;
                    }

                }

                optionHolder.iconView.setImageResource(iconId);
                optionHolder.labelView.setText(labelId);
                optionHolder.exampleView.setText(exampleId);
            }

            return voiceOption;
        }

        /**
         * Holds the three views of the option layout, each looked up once by id.
         */
        public class OptionViewHolder extends ItemViewHolder {

            TextView labelView;
            TextView exampleView;
            ImageView iconView;

            public OptionViewHolder(View itemView) {
                super(itemView);

                labelView = (TextView) itemView.findViewById(R.id.txtAssistantOptionLabel);
                exampleView = (TextView) itemView.findViewById(R.id.txtAssistantOptionExample);
                iconView = (ImageView) itemView.findViewById(R.id.imgAssistantOptionIcon);
            }

        }

        /**
         * Holds the single text view of the description layout.
         */
        public class AlexaViewHolder extends ItemViewHolder {

            TextView descView;

            public AlexaViewHolder(View itemView) {
                super(itemView);

                descView = (TextView) itemView.findViewById(R.id.txtAlexaUsDesc);
            }

        }

        @Override
        protected HeaderInfo createHeader() {
            Context context = getApplicationContext();
            int contentMargin = (int)getSpacing(context);
            HeaderInfo headerInfo = new HeaderInfo(R.string.assistant_examples_desc, contentMargin, 64);
            return headerInfo;
        }

    }

}
