/*
 * Opens or creates the SQLite file truck.db, which holds one table of fuel records with location,
 * vehicle, user, sync state and service addresses. When the file on the device has an older
 * version, onUpgrade drops the table and builds it again, so every stored row is lost.
 */
package com.example.camara_ubicacion.db_truck_gps;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes the next open run onUpgrade.
     */
    private static final int DATABASE_VERSION =5;
    private static final String DATABASE_NAME="truck.db";

    public static final String TABLE_REGISTRO = "t_registros";

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Column order matters because dbRegistro reads by index: 0 id, 1 fecha, 2 hora, 3
        // ubicacion, 4 vehiculo, 5 litros, 6 usuario, 9 fecha_sync, 10 ip, 11 url, 13
        // id_compuesto. Only ultimo_intent may be null.
        sqLiteDatabase.execSQL("CREATE TABLE "+TABLE_REGISTRO+"(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha TEXT NOT NULL," +
                "hora TEXT NOT NULL," +
                "ubicacion TEXT NOT NULL, " +
                "vehiculo TEXT NOT NULL, " +
                "litros INTEGER NOT NULL, " +
                "usuario TEXT NOT NULL, "+
                "estado_registro TEXT NOT NULL, " +
                "estado_sync TEXT NOT NULL, " +
                "fecha_sync NOT NULL, " +
                "ip TEXT NOT NULL, " +
                "url TEXT NOT NULL,"+
                "url_servicio TEXT NOT NULL," +
                "id_compuesto TEXT NOT NULL," +
                "ultimo_intent TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase,int oldVersion, int newVersion) {


        sqLiteDatabase.execSQL("DROP TABLE "+TABLE_REGISTRO);
        onCreate(sqLiteDatabase);
    }

}
