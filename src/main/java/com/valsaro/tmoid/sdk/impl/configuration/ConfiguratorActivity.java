package com.valsaro.tmoid.sdk.impl.configuration;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Lists the SDK's server environments; choosing one loads its configuration file.
 */
public class ConfiguratorActivity extends Activity {

    @Inject
    IAMAgentStateHolder iamAgentStateHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection.create(this).getComponent().inject(this);

        final ConfigurationEnvironments[] environments = ConfigurationEnvironments.values();
        String[] names = new String[environments.length];
        for (int i = 0; i < environments.length; i++) {
            names[i] = environments[i].getName();
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            try {
                iamAgentStateHolder.getConfiguration().loadFromResource(this, environments[position]);
                finish();
            } catch (IOException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        setContentView(listView);
    }
}
