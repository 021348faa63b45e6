/*
 * Builds a static, process-wide list of two metro lines from parallel per-line arrays in
 * Constants, choosing each alternate name from one of two name tables according to a saved
 * preference. initLines must run before getLine or lines is read. Each call stores the context,
 * reads the preference, then replaces lines with a fresh list. Station i of line n takes index i
 * from every per-line array, so those arrays must have matching lengths.
 */
package by.quanenia.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import by.quanenia.minskmetro.Constants;

import java.util.ArrayList;

public class StationController {
    public static ArrayList<Line> lines;
    private static Context context;
    private static String transliteration;

    /**
     * Looks up by list position, so only 0 and 1 exist after initLines; any other value throws
     * IndexOutOfBoundsException.
     */
    public static Line getLine(byte line) {
        return lines.get(line);
    }

    public static void initLines(Context c) {
        context = c;
        lines = new ArrayList<Line>();
        transliteration = getPrefs();
        for (int lineNumber = 0; lineNumber < 2; lineNumber++) {
            Line line = new Line();
            line.name = Constants.namesOfLine.get(lineNumber);
            line.namePshe = getPsheName(lineNumber);
            for (int numberStation = 0; numberStation < Constants.codes.get(lineNumber).length; numberStation++) {
                Station station = new Station();
                station.code = Constants.codes.get(lineNumber)[numberStation];
                station.name = Constants.names.get(lineNumber)[numberStation];
                station.namePshe = getPsheName(lineNumber, numberStation);
                station.line = lineNumber;
                station.location = Constants.locations.get(lineNumber)[numberStation];
                station.sound = Constants.sounds.get(lineNumber)[numberStation];
                line.addStation(station);
            }
            lines.add(line);
        }
    }

    private static String getPsheName(int lineNumber) {
        // Any preference value other than "eng", including the default "bel", selects the Pshe
        // tables.
        return transliteration.equals("eng") ? Constants.namesOfLineTrans.get(lineNumber) : Constants.namesOfLinePshe.get(lineNumber);
    }

    private static String getPsheName(int lineNumber, int numberStation) {
        return transliteration.equals("eng") ? Constants.namesTrans.get(lineNumber)[numberStation] : Constants.namesPshe.get(lineNumber)[numberStation];
    }

    /**
     * The default preferences are shared app-wide, so whatever screen writes "TRANS" decides the
     * names built on the next initLines call.
     */
    private static String getPrefs() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString("TRANS", "bel");
    }
}
