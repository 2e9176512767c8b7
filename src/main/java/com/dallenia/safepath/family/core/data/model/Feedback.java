package com.dallenia.safepath.family.core.data.model;

/**
 * A user's rating of the app with an optional comment, as sent to the feedback route.
 */
public class Feedback
{
    private final int    rating;
    private final String comment;

    public Feedback( final int rating, final String comment )
    {
        this.rating = rating;
        this.comment = comment;
    }

    public int getRating()
    {
        return rating;
    }

    public String getComment()
    {
        return comment;
    }
}
