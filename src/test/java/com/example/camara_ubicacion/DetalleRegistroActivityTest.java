/*
 * Each test inserts a row through dbRegistro, launches DetalleRegistroActivity with that row's id
 * in the "registroId" extra, and checks either the views filled from the row or the toast shown
 * when its photo path cannot be decoded.
 */
package com.example.camara_ubicacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.camara_ubicacion.db_truck_gps.dbRegistro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DetalleRegistroActivityTest {

    /**
     * The row id travels as an int extra, hence the cast from the long that insertarContacto
     * returns.
     */
    private DetalleRegistroActivity abrir(String ruta) {
        long id = new dbRegistro(RuntimeEnvironment.getApplication()).insertarContacto("2024-03-05", "14:05:09",
                "-33.45, -70.66", "", 12500, "", "1", "0", "", "", ruta, "", "c", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetalleRegistroActivity.class);
        intent.putExtra("registroId", (int) id);
        return Robolectric.buildActivity(DetalleRegistroActivity.class, intent).setup().get();
    }

    @Test
    public void muestraElRegistroConSuFoto() throws Exception {
        File foto = new File(RuntimeEnvironment.getApplication().getFilesDir(), "foto.png");
        MainActivityTest.escribirFoto(foto);
        DetalleRegistroActivity activity = abrir(foto.getAbsolutePath());

        // Expected formats: date and time joined by two spaces, coordinates wrapped as "( ... )",
        // and 12500 litres written "12.500 L" with a dot between thousands.
        assertEquals("2024-03-05  14:05:09", ((TextView) activity.findViewById(R.id.detalle_dia_registro)).getText().toString());
        assertEquals("( -33.45, -70.66 )", ((TextView) activity.findViewById(R.id.detalle_coordenadas)).getText().toString());
        assertEquals("12.500 L", ((TextView) activity.findViewById(R.id.detalle_litros)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.detalle_foto_registrada)).getDrawable()).getBitmap());
    }

    @Test
    public void avisaCuandoFaltaLaFoto() {
        // A path with no file behind it, so decoding fails and the activity reports it with a
        // toast.
        abrir("/no/existe.jpg");
        assertEquals("La imagen no se pudo cargar", ShadowToast.getTextOfLatestToast());
    }
}
