/*
 * Builds one list row per station of a single line. Each row shows the station name in quotes, its
 * namePshe, its code, a coloured point and connector strips above and below. The row count comes
 * from Constants.codes but the station data from StationController, so both must list the same
 * number of stations for the line. getView stores the row's point and strip views in fields before
 * calling the helpers that read them. On the transfer station, an arrow replaces the current
 * activity with the other line's list.
 */
package by.quanenia.lines;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import by.quanenia.minskmetro.Constants;
import by.quanenia.minskmetro.R;
import by.quanenia.models.Station;
import by.quanenia.models.StationController;

public class SetupListAdapter extends BaseAdapter {

    Context c;
    /**
     * This holds the row being bound. getView reassigns it before initPoint and setBack read it.
     */
    ImageView point;
    /**
     * The line index, 0 or 1. It indexes the Constants lists and picks the point colour in
     * initPoint.
     */
    byte line = 0;

    public SetupListAdapter(Context context, byte line) {
        mLayoutInflater = LayoutInflater.from(context);
        c = context;
        this.line = line;
    }

    @Override
    public int getCount() {
        return Constants.codes.get(line).length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private LayoutInflater mLayoutInflater;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the state set for an earlier station. Every property below is
        // therefore set or reset on each call, not only when the row is inflated.
        View view = convertView;
        if(view == null) {
            view = mLayoutInflater.inflate(R.layout.setup_list_item, null);
        }

        Station station = StationController.getLine(line).getStation(position);

        TextView stationTxt = (TextView) view.findViewById(R.id.name_of_station);
        stationTxt.setText("\"" + station.name + "\"");

        TextView number = (TextView) view.findViewById(R.id.number);
        point = (ImageView) view.findViewById(R.id.point);

        // initPoint must run before setBack. It resets the plain circle, then setBack swaps in the
        // transfer image for the transfer row; the other order would undo that swap.
        initPoint(view);
        initPsheName(view, station);
        number.setText(station.code);

        // These fields must be assigned before setBack, which colours them.
        lineTop = (LinearLayout) view.findViewById(R.id.topLine);
        lineBottom = (LinearLayout) view.findViewById(R.id.bottomLine);
        RelativeLayout itemBack = (RelativeLayout) view.findViewById(R.id.item_back);

        setBack(station, itemBack, view);

        if(position == 0){
            lineTop.setVisibility(View.INVISIBLE);
            lineBottom.setVisibility(View.VISIBLE);
        } else if (position == StationController.getLine(line).stations.size() -1){
            lineBottom.setVisibility(View.INVISIBLE);
            lineTop.setVisibility(View.VISIBLE);
        } else {
            lineBottom.setVisibility(View.VISIBLE);
            lineTop.setVisibility(View.VISIBLE);
        }


        return view;
    }

    LinearLayout lineTop;
    LinearLayout lineBottom;

    private void setBack(Station station, RelativeLayout itemBack, View view) {
        ImageView transfer = (ImageView) view.findViewById(R.id.transfer);
        TextView transferLine = (TextView) view.findViewById(R.id.transfer_line);

        if(station.line == Constants.MOSKOVSKAYA_LINE){
            lineTop.setBackgroundColor(Color.parseColor("#1004B6"));
            lineBottom.setBackgroundColor(Color.parseColor("#1004B6"));

            // The default background is set first and is replaced only on the transfer row.
            itemBack.setBackgroundResource(R.drawable.item_list_blue_selector);
            if(station.code.equals("116")) {
                itemBack.setBackgroundResource(R.drawable.item_list_blue_red_selector);
                point.setImageResource(R.drawable.blue_circle_right_trans);
                transferLine.setVisibility(View.VISIBLE);
                transferLine.setText(c.getResources().getString(R.string.liniya) + '-' + "2");
                transfer.setImageResource(R.drawable.arrow_blue_selector);
                transfer.setVisibility(View.VISIBLE);
                transfer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startLine((byte) Constants.AVTOZAVODSKAYA_LINE);
                    }
                });
            } else {
                transfer.setVisibility(View.INVISIBLE);
                transferLine.setVisibility(View.INVISIBLE);
            }
        } else if(station.line == Constants.AVTOZAVODSKAYA_LINE) {
            lineTop.setBackgroundColor(Color.parseColor("#F70000"));
            lineBottom.setBackgroundColor(Color.parseColor("#F70000"));

            itemBack.setBackgroundResource(R.drawable.item_list_red_selector);
            if(station.code.equals("216")) {
                itemBack.setBackgroundResource(R.drawable.item_list_red_blue_selector);
                point.setImageResource(R.drawable.red_circle_right_trans);
                transferLine.setVisibility(View.VISIBLE);
                transferLine.setText(c.getResources().getString(R.string.liniya) + '-' + "1");
                transfer.setImageResource(R.drawable.arrow_red_selector);
                transfer.setVisibility(View.VISIBLE);
                transfer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startLine((byte) Constants.MOSKOVSKAYA_LINE);
                    }
                });
            } else {
                transfer.setVisibility(View.INVISIBLE);
                transferLine.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void initPsheName(View view, Station station) {
        TextView psheName = (TextView) view.findViewById(R.id.pshe_name);
        psheName.setText(station.namePshe);
    }

    private void initPoint(View view) {
        switch (line){
            case Constants.MOSKOVSKAYA_LINE:
                point.setImageResource(R.drawable.blue_circle_right);
                break;
            case Constants.AVTOZAVODSKAYA_LINE:
                point.setImageResource(R.drawable.red_circle_right);
        }
    }

    /**
     * Finishing the host removes the previous line's list from the back stack. c must be an
     * Activity, or the cast throws ClassCastException.
     */
    private void startLine(byte line){
        Intent i = new Intent(c, LinesActivity.class);
        i.putExtra("line", line);
        c.startActivity(i);
        ((Activity)c).finish();
    }
}
