/*
 * Holds four environment strings: name, webview, brass and sitSes. They can be read but not
 * changed once built. Values come either straight from the constructor or from the nested Builder,
 * which turns nulls into empty strings.
 */
package com.valsaro.tmoid.sdk.impl.util;

public class Environment {

    private String name = "";
    private String webview = "";
    private String brass = "";
    private String sitSes = "";

    /**
     * Unlike the Builder, this constructor stores null arguments as given, so the getters can
     * return null.
     */
    public Environment(String name,
                       String webview,
                       String brass,
                       String sitSes) {
        this.name = name;
        this.webview = webview;
        this.brass = brass;
        this.sitSes = sitSes;
    }

    // Public static inner builder class
    public static class Builder {
        /**
         * The Builder fields start empty, so a value that is never set is built as "" and not as
         * null.
         */
        private String name = "";
        private String webview = "";
        private String brass = "";
        private String sitSes = "";

        // No-arg builder constructor
        public Builder() {}


        // Accessor method for each argument
        public Builder setName(String name) {
            // Null becomes "", and each setter returns this for chaining. For example, new
            // Builder().setName(null).build().getName() gives "".
            this.name = name == null  ? "" : name;
            return this;
        }

        public Builder setWebView(String webview) {
            this.webview = webview == null  ? "" : webview;
            return this;
        }

        public Builder setBrass(String brass) {
            this.brass = brass == null ? "" : brass;
            return this;
        }

        public Builder setSitSes(String sitSes) {
            this.sitSes = sitSes == null ? "" : sitSes;
            return this;
        }

        // return the finished object
        public Environment build() {
            // Each call makes a new Environment from the current builder values, so one builder
            // can build several.
            return new Environment(
                name, webview, brass, sitSes
            );
        }
    }

    public String getName() {
        return name;
    }

    public String getWebview() {
        return webview;
    }

    public String getBrass() {
        return brass;
    }

    public String getSitSes() {
        return sitSes;
    }
}
