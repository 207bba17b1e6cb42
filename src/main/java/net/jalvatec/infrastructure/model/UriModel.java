/*
 * Mutable, serializable holder for a URI and its related parts: a type, a tag, options, extra text
 * and a map of query parameters. It can be filled in one step through the all-fields constructor,
 * or built empty and filled field by field with the setters. No field is checked or given a
 * default, so any getter may return null.
 */
package net.jalvatec.infrastructure.model;

import java.io.Serializable;
import java.util.HashMap;

public class UriModel implements Serializable {

    private String mUriType;
    private String mUriTag;
    private String mUri;
    private String mUriOptions;
    private String mUriExtra;
    private HashMap<String, String> mUriQueries;

    public UriModel() {
        // empty constructor
    }

    public UriModel(String mUriType, String mUriTag, String mUri, String mUriOptions,
            String mUriExtra, HashMap<String, String> mUriQueries) {
        this.mUriType = mUriType;
        this.mUriTag = mUriTag;
        this.mUri = mUri;
        this.mUriOptions = mUriOptions;
        this.mUriExtra = mUriExtra;
        // The query map is stored by reference, so later changes the caller makes to that map show
        // up here.
        this.mUriQueries = mUriQueries;
    }

    public String getUriType() {
        return mUriType;
    }

    public void setUriType(String uriType) {
        this.mUriType = uriType;
    }

    public String getUriTag() {
        return mUriTag;
    }

    public void setUriTag(String uriTag) {
        this.mUriTag = uriTag;
    }

    public String getUri() {
        return mUri;
    }

    public void setUri(String uriUri) {
        this.mUri = uriUri;
    }

    public String getUriOptions() {
        return mUriOptions;
    }

    public void setUriOptions(String uriOptions) {
        this.mUriOptions = uriOptions;
    }

    public String getUriExtra() {
        return mUriExtra;
    }

    public void setUriExtra(String uriExtra) {
        this.mUriExtra = uriExtra;
    }

    /**
     * Returns the stored map itself, so changes made through it alter this model's queries.
     */
    public HashMap<String, String> getUriQueries() {
        return mUriQueries;
    }

    /**
     * Replaces the whole map rather than merging entries into the existing one.
     */
    public void setUriQueries(HashMap<String, String> uriQueries) {
        this.mUriQueries = uriQueries;
    }
}
