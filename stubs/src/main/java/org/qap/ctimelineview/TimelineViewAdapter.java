/*
 * Stand-in for the org.qap.ctimelineview timeline library, which no registry reachable here serves:
 * a list adapter that shows each TimelineRow as its image over a line, beside its date (when set),
 * title and description, in views built in code.
 */
package org.qap.ctimelineview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;

public class TimelineViewAdapter extends ArrayAdapter<TimelineRow> {

    /** The flag is kept for the callers; this stand-in shows the rows in the order given. */
    public TimelineViewAdapter(Context context, int resource, ArrayList<TimelineRow> rows, boolean flag) {
        super(context, resource, rows);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimelineRow row = getItem(position);
        Context context = getContext();
        float dp = context.getResources().getDisplayMetrics().density;

        // Left column: the image, then the line down to the next row
        LinearLayout marker = new LinearLayout(context);
        marker.setOrientation(LinearLayout.VERTICAL);
        marker.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView image = new ImageView(context);
        image.setImageBitmap(row.image);
        marker.addView(image, new LinearLayout.LayoutParams((int) (row.imageSize * dp), (int) (row.imageSize * dp)));
        View line = new View(context);
        line.setBackgroundColor(row.bellowLineColor);
        marker.addView(line, new LinearLayout.LayoutParams((int) (row.bellowLineSize * dp), (int) (row.backgroundSize * dp / 2)));

        // Right column: date, title and description
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        if (row.date != null) {
            texts.addView(text(context, DateFormat.getDateTimeInstance().format(row.date), row.dateColor));
        }
        texts.addView(text(context, row.title, row.titleColor));
        texts.addView(text(context, row.description, row.descriptionColor));

        LinearLayout layout = new LinearLayout(context);
        layout.addView(marker, new LinearLayout.LayoutParams((int) (row.backgroundSize * dp), ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(texts);
        return layout;
    }

    private static TextView text(Context context, String value, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(color);
        return view;
    }
}
