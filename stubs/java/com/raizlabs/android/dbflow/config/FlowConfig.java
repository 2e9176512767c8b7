// Stand-in for DBFlow's FlowConfig (com.raizlabs, not on Maven Central): the settings FlowManager starts with.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

public final class FlowConfig {
    public final Context context;
    public final boolean openDatabasesOnInit;

    private FlowConfig(Builder builder) {
        this.context = builder.context;
        this.openDatabasesOnInit = builder.openDatabasesOnInit;
    }

    public static final class Builder {
        private final Context context;
        private boolean openDatabasesOnInit;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder openDatabasesOnInit(boolean open) {
            this.openDatabasesOnInit = open;
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
