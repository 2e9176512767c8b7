package com.dallenia.safepath.family.core.data.model;

/**
 * Where an uploaded file can be fetched. An empty FileUrl (no URL) stands for "nothing uploaded".
 */
public class FileUrl
{
    private String url;

    public String getUrl()
    {
        return url;
    }

    public void setUrl( final String url )
    {
        this.url = url;
    }
}
