package by.quanenia.minskmetro;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;

public class Constants {
    /**
     * These indices are used as intent extras and as positions in every list below. They must stay
     * 0 and 1 to match the ArrayList order.
     */
    public static final int MOSKOVSKAYA_LINE = 0;
    public static final int AVTOZAVODSKAYA_LINE = 1;

    /**
     * Java runs static initializers in text order. Each private array must therefore stay above
     * the ArrayList that wraps it, or the list would wrap null.
     */
    private static String[] line1 = new String[]{
            "МАЛІНАЎКА",
            "ПЯТРОЎШЧЫНА",
            "МІХАЛОВА",
            "ГРУШАЎКА",
            "ІНСТЫТУТ КУЛЬТУРЫ",
            "ПЛОШЧА ЛЕНІНА",
            "КАСТРЫЧНІЦКАЯ",
            "ПЛОШЧА ПЕРАМОГІ",
            "ПЛОШЧА ЯКУБА КОЛАСА",
            "АКАДЭМІЯ НАВУК",
            "ПАРК ЧАЛЮСКІНЦАЎ",
            "МАСКОЎСКАЯ",
            "УСХОД",
            "БАРЫСАЎСКІ ТРАКТ",
            "УРУЧЧА"};
    private static String[] line2 = new String[]{
            "МАГІЛЁЎСКАЯ",
            "АЎТАЗАВОДСКАЯ",
            "ПАРТЫЗАНСКАЯ",
            "ТРАКТАРНЫ ЗАВОД",
            "ПРАЛЕТАРСКАЯ",
            "ПЕРШАМАЙСКАЯ",
            "КУПАЛАЎСКАЯ",
            "НЯМІГА",
            "ФРУНЗЕНСКАЯ",
            "МАЛАДЗЁЖНАЯ",
            "ПУШКІНСКАЯ",
            "СПАРТЫЎНАЯ",
            "КУНЦАЎШЧЫНА",
            "КАМЕННАЯ ГОРКА"};
    /**
     * The ArrayList holds references to line1 and line2 themselves, so a change to an array
     * element is also seen through names.
     */
    public static ArrayList<String[]> names = new ArrayList<String[]>(Arrays.asList(line1, line2));

    /**
     * These are Latin spellings with diacritics, in the same order and of the same length as line1
     * and line2.
     */
    private static String[] line1Pshe = new String[]{
            "MALINAŬKA",
            "PIATROŬŠČYNA",
            "MICHALOVA",
            "HRUŠAŬKA",
            "INSTYTUT KULTURY",
            "PLOŠČA LIENINA",
            "KASTRYČNICKAJA",
            "PLOŠČA PIERAMOHI",
            "PLOŠČA JAKUBA KOLASA",
            "AKADEMIJA NAVUK",
            "PARK ČALIUSKINCAŬ",
            "MASKOŬSKAJA",
            "USCHOD",
            "BARYSAŬSKI TRAKT",
            "URUČČA"};
    private static String[] line2Pshe = new String[]{
            "MAHILIOŬSKAJA",
            "AŬTAZAVODSKAJA",
            "PARTYZANSKAJA",
            "TRAKTARNY ZAVOD",
            "PRALETARSKAJA",
            "PERŠAMAISKAJA",
            "KUPALAŬSKAJA",
            "NIAMIHA",
            "FRUNZIENSKAJA",
            "MALADZIOŽNAJA",
            "PUŠKINSKAJA",
            "SPARTYŬNAJA",
            "KUNCAŬŠČYNA",
            "KAMENNAJA HORKA"};
    public static ArrayList<String[]> namesPshe = new ArrayList<String[]>(Arrays.asList(line1Pshe, line2Pshe));

    /**
     * A second Latin spelling for each station, in the same station order.
     */
    private static String[] line1Trans = new String[]{
            "MALINAUKA",
            "PIATROUSHCHYNA",
            "MEEHALOVA",
            "GRUSHAUKA",
            "INSTYTUT KULTURY",
            "PLOSHCHA LENINA",
            "KASTRYCHNICKAYA",
            "PLOSHCHA PERAMOGI",
            "PLOSHCHA YAKUBA KOLASA",
            "AKADEMIYA NAVUK",
            "PARK CHALUSKINTSAU",
            "MASKOUSKAYA",
            "USHOD",
            "BARYSAUSKI TRAKT",
            "URUČČA"};
    private static String[] line2Trans = new String[]{
            "MAGILIOUSKAYA",
            "AUTAZAVODSKAYA",
            "PARTYZANSKAYA",
            "TRAKTARNY ZAVOD",
            "PRALETARSKAYA",
            "PERSHAMAISKAYA",
            "KUPALAUSKAYA",
            "NIAMIGA",
            "FRUNZENSKAYA",
            "MALADZIOZHNAYA",
            "PUSHKINSKAYA",
            "SPARTYUNAYA",
            "KUNTSAUSHCHYNA",
            "KAMENNAYA HORKA"};
    public static ArrayList<String[]> namesTrans = new ArrayList<String[]>(Arrays.asList(line1Trans, line2Trans));

    /**
     * The line titles in three spellings, indexed by line like the station lists.
     */
    public static ArrayList<String> namesOfLine = new ArrayList<String>(Arrays.asList("МАСКОЎСКАЯ", "АЎТАЗАВОДСКАЯ"));
    public static ArrayList<String> namesOfLinePshe = new ArrayList<String>(Arrays.asList("MASKOŬSKAJA", "AŬTAZAVODSKAJA"));

    public static ArrayList<String> namesOfLineTrans = new ArrayList<String>(Arrays.asList("MASKOUSKAYA", "AUTAZAVODSKAYA"));

    private static String[] codes1 = new String[]{
            "110",
            "111",
            "112",
            "113",
            "114",
            "115",
            "116",
            "117",
            "118",
            "119",
            "120",
            "121",
            "122",
            "123",
            "124"
    };

    private static String[] codes2 = new String[]{
            "210",
            "211",
            "212",
            "213",
            "214",
            "215",
            "216",
            "217",
            "218",
            "219",
            "220",
            "221",
            "222",
            "223"
    };

    public static ArrayList<String[]> codes = new ArrayList<String[]>(Arrays.asList(codes1, codes2));

    /**
     * Latitude and longitude in degrees, one pair per station. Entry 6 here and entry 6 of the
     * second array differ by less than 0.001 degree in each coordinate.
     */
    private static LatLng[] locationsOfStation1 = new LatLng[]{
            new LatLng(53.849722, 27.474722),
            new LatLng(53.864722, 27.486111),
            new LatLng(53.876667, 27.496944),
            new LatLng(53.886667, 27.514722),
            new LatLng(53.885239, 27.539858),
            new LatLng(53.891667, 27.547967),
            new LatLng(53.901667, 27.560833),
            new LatLng(53.908964, 27.574492),
            new LatLng(53.915961, 27.583889),
            new LatLng(53.921619, 27.597144),
            new LatLng(53.924400, 27.613886),
            new LatLng(53.927975, 27.627350),
            new LatLng(53.934561, 27.651031),
            new LatLng(53.939167, 27.667222),
            new LatLng(53.945833, 27.689722)
    };

    private static LatLng[] locationsOfStation2 = new LatLng[]{
            new LatLng(53.861994, 27.674303),
            new LatLng(53.869044, 27.648647),
            new LatLng(53.874597, 27.630144),
            new LatLng(53.889825, 27.615056),
            new LatLng(53.889983, 27.586556),
            new LatLng(53.893889, 27.570278),
            new LatLng(53.901003, 27.561561),
            new LatLng(53.905833, 27.553889),
            new LatLng(53.905278, 27.539444),
            new LatLng(53.906389, 27.521111),
            new LatLng(53.909444, 27.495278),
            new LatLng(53.908333, 27.479167),
            new LatLng(53.906389, 27.455556),
            new LatLng(53.906944, 27.435278)
    };

    public static ArrayList<LatLng[]> locations = new ArrayList<LatLng[]>(Arrays.asList(locationsOfStation1, locationsOfStation2));

    static int[] sounds1 = new int[]{
            R.raw.pet, R.raw.pet, R.raw.mih, R.raw.gru, R.raw.ins,
            R.raw.len, R.raw.okt, R.raw.pob, R.raw.yak, R.raw.aka,
            R.raw.par, R.raw.mos, R.raw.vos, R.raw.bor, R.raw.uru
    };

    static int[] sounds2 = new int[]{
            R.raw.mogilevskaya, R.raw.avtozavodskaya, R.raw.part, R.raw.trzavod, R.raw.proletar,
            R.raw.pershamayskaya, R.raw.kupalovskaya, R.raw.nemiga, R.raw.frunzensk, R.raw.molod,
            R.raw.pushkinskaya, R.raw.sportivnaya, R.raw.kuncevschina, R.raw.kamennaya_gorka
    };

    /**
     * A single sound resource kept apart from the per-station lists.
     */
    public static int stanciya = R.raw.station;

    /**
     * Read it like the other lists: sounds.get(line)[station].
     */
    public static ArrayList<int[]> sounds = new ArrayList<int[]>(Arrays.asList(sounds1, sounds2));


}
