/*
 * Works on t_registros directly through DbHelper to read and reset fecha_sync. It checks that
 * creating the service stamps the pending row and keeps the synchronised one, and that one
 * INTERVALO of main-looper time stamps it again.
 */
package com.example.camara_ubicacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.example.camara_ubicacion.db_truck_gps.DbHelper;
import com.example.camara_ubicacion.db_truck_gps.dbRegistro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class servicioEnSegundoPlanoTest {

    /**
     * Used for raw reads and writes of t_registros next to dbRegistro.
     */
    private final SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();

    private String fechaSync(long id) {
        try (Cursor cursor = db.rawQuery("SELECT fecha_sync FROM t_registros WHERE id = ?", new String[]{String.valueOf(id)})) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    @Test
    public void sellaLosNoSincronizadosAlIniciarYCadaIntervalo() {
        dbRegistro registros = new dbRegistro(RuntimeEnvironment.getApplication());
        long pendiente = registros.insertarContacto("2024-03-05", "10:00:00", "1, 2", "", 100, "", "1", "0", "", "", "", "", "a", null);
        // Already synchronised with fecha_sync "08:00:00", a value the service must keep.
        long sincronizado = registros.insertarContacto("2024-03-05", "11:00:00", "1, 2", "", 100, "", "1", "1", "08:00:00", "", "", "", "b", null);

        Robolectric.buildService(servicioEnSegundoPlano.class).create().startCommand(0, 1);
        // The first pass ran inside create(), before the assertion.
        assertTrue(fechaSync(pendiente).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("08:00:00", fechaSync(sincronizado));

        ContentValues vacio = new ContentValues();
        vacio.put("fecha_sync", "");
        // Blanking the stamp shows that the next one comes from the repeated pass.
        db.update("t_registros", vacio, "id = ?", new String[]{String.valueOf(pendiente)});
        // Advancing the main looper by one minute runs the tarea that onCreate posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(fechaSync(pendiente).matches("\\d\\d:\\d\\d:\\d\\d"));
    }
}
