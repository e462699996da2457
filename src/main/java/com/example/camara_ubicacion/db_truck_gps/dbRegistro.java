/*
 * Reads and writes fuel records in t_registros. Each method builds its own DbHelper from the
 * stored context, runs one insert, query or update, and closes the database before returning.
 * Queries copy cursor columns by position into Registros objects and fill only the fields that
 * method sets. Records count as unsynced when estado_sync holds "0". obtenerNoSincronizados
 * returns those records, and actualizarRegistros stamps them with the current time.
 */
package com.example.camara_ubicacion.db_truck_gps;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.example.camara_ubicacion.entidades.Registros;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class dbRegistro extends DbHelper {

    /**
     * The context is kept so that every method can open a fresh DbHelper.
     */
    Context context;

    public dbRegistro(@Nullable Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns the new row id. db.insert gives -1 when SQLite rejects the row, for example when a
     * null reaches a NOT NULL column. The result stays 0 when an exception is thrown before the
     * insert completes.
     */
    public long insertarContacto(String fecha, String hora, String ubicacion, String vehiculo, int litro, String usuario, String estado_registro, String estado_sync, String fecha_sync, String ip, String url, String url_servicio, String id_compuesto, String ultimo_intent) {

        long id = 0;

        try {

            DbHelper dbHelper = new DbHelper(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("fecha", fecha);
            values.put("hora", hora);
            values.put("ubicacion", ubicacion);
            values.put("vehiculo", vehiculo);
            values.put("litros", litro);
            values.put("usuario", usuario);
            values.put("estado_registro", estado_registro);
            values.put("estado_sync", estado_sync);
            values.put("fecha_sync", fecha_sync);
            values.put("ip", ip);
            values.put("url", url);
            values.put("url_servicio", url_servicio);
            values.put("id_compuesto", id_compuesto);
            values.put("ultimo_intent",ultimo_intent);

            id = db.insert(TABLE_REGISTRO, null, values);
            db.close();


        } catch (Exception ex) {
            ex.toString();

        }
        return id;
    }

    public ArrayList<Registros> mostrarRegistros() {

        DbHelper dbHelper = new DbHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ArrayList<Registros> listaRegistros = new ArrayList<>();
        Registros registros = null;
        Cursor cursorRegistros;

        // fecha and hora are TEXT, so they sort as strings. Newest comes first only when they are
        // stored in forms such as yyyy-MM-dd and HH:mm:ss.
        cursorRegistros = db.rawQuery("SELECT * FROM " + TABLE_REGISTRO + " ORDER BY fecha DESC, hora DESC", null);

        // When the table is empty, moveToFirst is false and an empty list is returned.
        if (cursorRegistros.moveToFirst()) {
            do {
                registros = new Registros();

                // Only id, fecha, hora, ubicacion and litros are read, so the list rows carry no
                // vehicle, user or sync data.
                registros.setId(cursorRegistros.getInt(0));
                registros.setFecha(cursorRegistros.getString(1));
                registros.setHora(cursorRegistros.getString(2));
                registros.setUbicacion(cursorRegistros.getString(3));
                registros.setLitros(cursorRegistros.getInt(5));
                listaRegistros.add(registros);
            } while (cursorRegistros.moveToNext());
        }

        cursorRegistros.close();
        db.close();

        return listaRegistros;
    }

    public ArrayList<Registros> obtenerNoSincronizados() {
        DbHelper dbHelper = new DbHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ArrayList<Registros> listaRegistros = new ArrayList<>();
        Registros registros = null;
        Cursor cursorRegistros;

        // estado_sync is TEXT, and the argument binds as the string "0". Rows holding any other
        // value are left out.
        String[] argumentos = {"0"}; // 0 para no sincronizados
        cursorRegistros = db.rawQuery("SELECT * FROM " + TABLE_REGISTRO + " WHERE estado_sync = ?", argumentos);

        if (cursorRegistros.moveToFirst()) {
            do {
                // The id is not read here. The records get their date, time, location, vehicle,
                // liters, user, sync time, ip, url and composite id, but not estado_registro,
                // estado_sync, url_servicio or ultimo_intent.
                registros = new Registros();
                registros.setFecha(cursorRegistros.getString(1));
                registros.setHora(cursorRegistros.getString(2));
                registros.setUbicacion(cursorRegistros.getString(3));
                registros.setVehiculo(cursorRegistros.getString(4));
                registros.setLitros(cursorRegistros.getInt(5));
                registros.setUsuario(cursorRegistros.getString(6));
                registros.setFecha_sync(cursorRegistros.getString(9));
                registros.setIp(cursorRegistros.getString(10));
                registros.setUrl(cursorRegistros.getString(11));
                registros.setId_compuesto(cursorRegistros.getString(13));
                listaRegistros.add(registros);
            } while (cursorRegistros.moveToNext());
        }

        // Asegúrate de cerrar el cursor y la base de datos después de su uso.
        if (cursorRegistros != null) {
            cursorRegistros.close();
        }
        db.close();

        return listaRegistros;
    }

    public void actualizarRegistros() {
        DbHelper dbHelper = new DbHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Crear un formato de fecha y hora para obtener solo la hora actual
        SimpleDateFormat solo_hora = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        // Only the time of day is stored, for example 14:05:09, with no date part even though the
        // column is named fecha_sync.
        String fechaSync = solo_hora.format(new Date());

        // Crear un objeto ContentValues para actualizar fecha_sync
        ContentValues values = new ContentValues();
        // Only fecha_sync changes. estado_sync is left as it is, so the same rows still match
        // obtenerNoSincronizados afterwards.
        values.put("fecha_sync", fechaSync);

        // Actualizar fecha_sync de todos los registros con estado_sync igual a 0
        db.update("t_registros", values, "estado_sync = ?", new String[]{"0"});
        db.close();

    }

    // Método para obtener el detalle del registro por su ID
    public Registros obtenerDetalle(int id) {
        DbHelper dbHelper = new DbHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Stays null, and null is returned, when no row has this id or the query throws.
        Registros registro = null;
        Cursor cursor = null;

        try {
            // Realiza una consulta para obtener todos los detalles del registro con el ID proporcionado
            cursor = db.rawQuery("SELECT * FROM t_registros WHERE id = ?", new String[]{String.valueOf(id)});

            // Si se encontró el registro, crear el objeto Registro con los datos obtenidos
            if (cursor.moveToFirst()) {
                // id is the primary key, so at most one row matches, and it fills the fields the
                // detail screen reads, including url.
                registro = new Registros();
                registro.setId(cursor.getInt(0));
                registro.setFecha(cursor.getString(1));
                registro.setHora(cursor.getString(2));
                registro.setUbicacion(cursor.getString(3));
                registro.setLitros(cursor.getInt(5));
                registro.setUrl(cursor.getString(11));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Asegúrate de que el cursor esté cerrado para liberar los recursos
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            // Closing in finally releases the database even when the query fails.
            db.close();
        }

        return registro;
    }

}
