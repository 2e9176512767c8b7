/*
 * Presents the automation connection on an ItemListActivity screen with the same structure as the
 * assistant screen. The button differs: it opens an external web page through an ACTION_VIEW
 * intent instead of an in-app web view. createAdapter supplies eight rows that all use one layout.
 * createViewHolder maps view types 0 to 7 to an icon and a message string, and falls back to a
 * placeholder icon and an empty message for any other type. The toolbar works as a back button,
 * and the status bar is set to the automation grey.
 */
package com.telleria.circlehome.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.utils.AppLog;
import com.valsaro.familycontrols.R;

public class AutomationActivity extends ItemListActivity {

    private static final String TAG =
            AutomationActivity.class.getCanonicalName();

    @Override
    protected ItemInfo createItemInfo() {
        return new ItemInfo(R.string.automation_shortdesc,
                R.string.automation_longdesc,
                R.string.manage,
                R.drawable.ic_ifttt,
                -1,
                R.color.statusbarautomationgray);
    }

    @Override
    protected View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no target class set, the system picks an app that can view the https link,
                // such as a browser; if none exists, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://ifttt.com/circle"));
                startActivity(intent);
            }
        };
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new AutomationAdapter();
    }

    @Override
    protected void setupToolbar() {
        /* initialize toolbar */
        setActionBar(new ActionBarBuilder()
                .setTitle(R.string.automation)
        );

        setStatusBarColor(R.color.automationgray);

        toolbar.setOnClickListener(new View.OnClickListener() {
            // The whole toolbar acts as the back button.
            @Override
            public void onClick(View v) { AutomationActivity.this.onBackPressed(); }
        });
    }

    private class AutomationAdapter extends BaseListAdapter {

        protected AutomationAdapter() {

        }

        @Override
        public void loadItems() {
            // Adds the values 0 to 7, eight rows in all, the same range that createViewHolder
            // recognises.
            for (int i=0; i<8; i++) {
                items.add(i);
            }
        }

        @Override
        public ItemViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {

            // Every view type shares this one layout, so rows differ only in their icon and text.
            int resourceLayout = R.layout.item_automation_option;
            View view = inflater.inflate(resourceLayout, parent, false);

            AutomationViewHolder viewHolder = new AutomationViewHolder(view);

            int resourceId;
            int messageId;
            // Both ids are assigned in every branch, including default, so neither needs an
            // initial value. The default branch covers any type outside 0 to 7 with a placeholder
            // icon and empty text.
            switch (viewType) {
                case 0 : {
                    resourceId = R.drawable.ic_google_assistant;
                    messageId = R.string.automation_google_msg;
                    break;
                }
                case 1 : {
                    resourceId = R.drawable.ic_automatic;
                    messageId = R.string.automation_automatic_msg;
                    break;
                }
                case 2 : {
                    resourceId = R.drawable.ic_logitech_pop;
                    messageId = R.string.automation_pop_msg;
                    break;
                }
                case 3 : {
                    resourceId = R.drawable.ic_wemo;
                    messageId = R.string.automation_wemo_msg;
                    break;
                }
                case 4 : {
                    resourceId = R.drawable.ic_weather_underground;
                    messageId = R.string.automation_weatherug_msg;
                    break;
                }
                case 5 : {
                    resourceId = R.drawable.ic_textmessage;
                    messageId = R.string.automation_textmsg_msg;
                    break;
                }
                case 6 : {
                    resourceId = R.drawable.ic_life_360;
                    messageId = R.string.automation_life360_msg;
                    break;
                }
                case 7 : {
                    resourceId = R.drawable.ic_google_calendar;
                    messageId = R.string.automation_googlecalendar_msg;
                    break;
                }

                default: {
                    AppLog.warn(TAG, "onCreateViewHolder unrecognized viewtype");
                    resourceId = R.drawable.ic_radio_button_unchecked_black_24dp;
                    messageId = R.string.empty;
                    break;
                }

            }

            viewHolder.iconView.setImageResource(resourceId);
            viewHolder.nameView.setText(messageId);

            return viewHolder;
        }

        /**
         * Holds the name and icon views of the option layout, each looked up once by id.
         */
        public class AutomationViewHolder extends ItemViewHolder {

            TextView nameView;
            ImageView iconView;

            public AutomationViewHolder(View itemView) {
                super(itemView);

                nameView = (TextView) itemView.findViewById(R.id.txtAutomationOptionName);
                iconView = (ImageView) itemView.findViewById(R.id.imgAutomationOptionIcon);
            }
        }

        @Override
        protected HeaderInfo createHeader() {
            Context context = getApplicationContext();
            int contentMargin = (int)getSpacing(context);
            HeaderInfo headerInfo = new HeaderInfo(R.string.automation_examples_desc, contentMargin, 64);
            return headerInfo;
        }

    }

}
