package com.meldetra.huinongbao.server.stub;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Part of the stand-in for the app's backend (stubs/server): the names of China's divisions (provinces, cities and
 * districts by their GB/T 2260 code), which the app posts as codes only (a supply's provinceId, cityId and areaId,
 * a quotation's provinceId and cityId). Read once at start from the national table the app ships
 * (src/main/res/raw/area.db, table AREA, written by tools/area-db.py), through the JDBC driver org.xerial:sqlite-jdbc
 * (a test dependency; Robolectric's Android SQLite is not ready before a test starts, where tests make the stand-in,
 * and its native runtime here has no library for Linux on Arm).
 */
public final class Divisions {
    /** The app's division table, from the project's root (Maven's working directory). */
    static final String FILE = "src/main/res/raw/area.db";
    /** Names by code. */
    private final Map<Long, String> names = new HashMap<>();

    Divisions() {
        File file = new File(FILE).getAbsoluteFile();
        if (!file.isFile()) {
            throw new IllegalStateException(file + " is not there: the stand-in runs from the project's root");
        }
        Properties readOnly = new Properties();
        readOnly.setProperty("open_mode", "1"); // SQLITE_OPEN_READONLY
        // the driver itself, not DriverManager: that may hold the driver of another class loader than Robolectric's
        try (Connection db = new org.sqlite.JDBC().connect("jdbc:sqlite:" + file.getPath(), readOnly);
             Statement query = db.createStatement();
             ResultSet rows = query.executeQuery("SELECT id, areaName FROM AREA")) {
            while (rows.next()) {
                names.put(rows.getLong(1), rows.getString(2));
            }
        } catch (SQLException e) {
            throw new IllegalStateException(file + ": " + e.getMessage(), e);
        }
    }

    /** The division's name, or null for a code it does not know (0: none chosen). */
    public String name(long code) {
        return names.get(code);
    }

    /**
     * The names of the divisions, largest first, as one text ("山东省烟台市龙口市"); a name the one before it
     * has already said is left out (a municipality's one city is named as the municipality). Empty when none is known.
     */
    public String fullName(long... codes) {
        StringBuilder text = new StringBuilder();
        String last = null;
        for (long code : codes) {
            String name = name(code);
            if (name != null && !name.equals(last)) {
                text.append(name);
                last = name;
            }
        }
        return text.toString();
    }
}
