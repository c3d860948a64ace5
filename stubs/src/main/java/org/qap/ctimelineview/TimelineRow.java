/*
 * Stand-in for the org.qap.ctimelineview timeline library, which no registry reachable here serves:
 * one row of the timeline, with only the members HistoryActivity calls. TimelineViewAdapter reads
 * the fields.
 */
package org.qap.ctimelineview;

import android.graphics.Bitmap;

import java.util.Date;

public class TimelineRow {

    Date date;
    String title;
    String description;
    Bitmap image;
    int bellowLineColor;
    int bellowLineSize;
    int imageSize;
    int backgroundSize;
    int dateColor;
    int titleColor;
    int descriptionColor;

    /** The caller passes 0; this stand-in has no use for the number. */
    public TimelineRow(int id) {
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setBellowLineColor(int color) {
        this.bellowLineColor = color;
    }

    public void setBellowLineSize(int size) {
        this.bellowLineSize = size;
    }

    public void setImageSize(int size) {
        this.imageSize = size;
    }

    public void setBackgroundSize(int size) {
        this.backgroundSize = size;
    }

    public void setDateColor(int color) {
        this.dateColor = color;
    }

    public void setTitleColor(int color) {
        this.titleColor = color;
    }

    public void setDescriptionColor(int color) {
        this.descriptionColor = color;
    }
}
