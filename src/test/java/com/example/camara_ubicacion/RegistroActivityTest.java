/*
 * The first test inserts two rows on the same date and checks that RegistroActivity lists the
 * later time first, formats litres and hands the shown row's id to DetalleRegistroActivity. The
 * second drives the toolbar menu items.
 */
package com.example.camara_ubicacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.camara_ubicacion.db_truck_gps.dbRegistro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RegistroActivityTest {

    @Test
    public void listaLosRegistrosDelMasNuevoAlMasAntiguo() {
        dbRegistro db = new dbRegistro(RuntimeEnvironment.getApplication());
        // Inserted first with an earlier time, so it must end up in the second position.
        db.insertarContacto("2024-03-05", "09:00:00", "1, 2", "", 800, "", "1", "0", "", "", "", "", "a", null);
        long nuevo = db.insertarContacto("2024-03-05", "14:05:09", "1, 2", "", 12500, "", "1", "0", "", "", "", "", "b", null);

        RegistroActivity activity = Robolectric.buildActivity(RegistroActivity.class).setup().visible().get();
        RecyclerView lista = activity.findViewById(R.id.listaRegistros);
        // An explicit measure and layout make the RecyclerView create its child views under
        // Robolectric.
        lista.measure(0, 0);
        lista.layout(0, 0, 480, 800);

        assertEquals(2, lista.getChildCount());
        View fila = lista.getChildAt(0);
        assertEquals("2024-03-05", ((TextView) fila.findViewById(R.id.tvFecha)).getText().toString());
        assertEquals("14:05:09", ((TextView) fila.findViewById(R.id.tvHora)).getText().toString());
        // 12500 gives "12.500 L"; 800, below a thousand, gets no separator.
        assertEquals("12.500 L", ((TextView) fila.findViewById(R.id.tvLitro)).getText().toString());
        assertEquals("800 L", ((TextView) lista.getChildAt(1).findViewById(R.id.tvLitro)).getText().toString());

        fila.findViewById(R.id.btnDetalles).performClick();
        Intent detalle = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetalleRegistroActivity.class.getName(), detalle.getComponent().getClassName());
        // The extra carries the id of the newer row, the one shown first.
        assertEquals(nuevo, detalle.getIntExtra("registroId", -1));
    }

    @Test
    public void elMenuAbreElHistoricoSaleYVuelve() {
        RegistroActivity activity = Robolectric.buildActivity(RegistroActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // From RegistroActivity itself, historico opens another RegistroActivity.
        shadow.clickMenuItem(R.id.historico);
        assertEquals(RegistroActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        shadow.clickMenuItem(R.id.salir);
        assertTrue(activity.isFinishing());

        RegistroActivity otra = Robolectric.buildActivity(RegistroActivity.class).setup().get();
        // A fresh instance, since the first is already finishing.
        shadowOf(otra).clickMenuItem(android.R.id.home);
        assertTrue(otra.isFinishing());
    }
}
