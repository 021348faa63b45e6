/*
 * Shows the stations of one metro line as a list. It reads the line index from the launching
 * intent, fills the header with that line's names and colour, and binds a SetupListAdapter for the
 * rows. Tapping a row opens StationActivity with the line and the row position as byte extras. An
 * analytics session is opened in onStart and closed in onStop.
 */
package by.quanenia.lines;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import by.quanenia.minskmetro.Constants;
import by.quanenia.minskmetro.R;
import by.quanenia.models.StationController;
import by.quanenia.stations.StationActivity;

import com.flurry.android.FlurryAgent;

public class LinesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lines);

        // A missing extra falls back to MOSKOVSKAYA_LINE (0). The value is final so the click
        // listener can capture it. Any index other than 0 or 1 skips both switch cases, and
        // Constants.codes.get in the adapter would throw for it.
        final byte curLine = getIntent().getByteExtra("line", (byte) Constants.MOSKOVSKAYA_LINE);

        setNameOfLine(curLine);

        LinearLayout listBack = (LinearLayout) findViewById(R.id.list_back);
        TextView littleLine = (TextView) findViewById(R.id.text_line_little);

        // The label strip and the list background get the same line colour. The label is the
        // liniya string followed by -1 or -2.
        switch (curLine){
            case Constants.MOSKOVSKAYA_LINE:
                littleLine.setBackgroundColor(Color.parseColor("#0000ff"));
                littleLine.setText(getResources().getString(R.string.liniya) + "-" + "1");
                listBack.setBackgroundColor(Color.parseColor("#0000ff"));
                break;
            case Constants.AVTOZAVODSKAYA_LINE:
                littleLine.setBackgroundColor(Color.parseColor("#ff0000"));
                littleLine.setText(getResources().getString(R.string.liniya) + "-" + "2");
                listBack.setBackgroundColor(Color.parseColor("#ff0000"));
                break;
        }

        final ListView lineList = (ListView) findViewById(R.id.lineList);
        SetupListAdapter adapter = new SetupListAdapter(this, curLine);
        lineList.setAdapter(adapter);

        lineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), StationActivity.class);
                intent.putExtra("line", curLine);
                Log.i("Line to: ", Integer.toString(curLine));
                // The position is cast to byte, and no line has more than 15 rows. It is the
                // station index, because the adapter binds row n to station n.
                intent.putExtra("station", (byte) position);
                startActivity(intent);
            }
        });

    }

    private void setNameOfLine(byte curLine) {
        TextView nameLine = (TextView)findViewById(R.id.name_line);
        // The first title appends a fixed escaped suffix to the line's name. The second title
        // appends LINIYA to namePshe.
        nameLine.setText(StationController.getLine(curLine).name + " " + "\u041bI\u041dI\u042f");

        TextView nameLinePshe = (TextView)findViewById(R.id.name_of_line_pshe);
        nameLinePshe.setText(StationController.getLine(curLine).namePshe + " " + "LINIYA");

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The key comes from a string resource. The open event is logged after the session has
        // started.
        FlurryAgent.onStartSession(this, getResources().getString(R.string.FLURRY_KEY));

        FlurryAgent.logEvent("OPENED: LinesActivity");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
