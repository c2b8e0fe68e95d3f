/*
 * A HomeEvent that carries a NewsDetailData, set once at construction.
 */
package app.api;

import app.booking.item.NewsDetailData;

public final class ResultEvent extends HomeEvent {
    public final NewsDetailData data;

    public ResultEvent(NewsDetailData newsDetailData) {
        this.data = newsDetailData;
    }
}
